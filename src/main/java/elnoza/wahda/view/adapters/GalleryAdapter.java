/*
 * Feeds gallery item models to a RecyclerView. Each holder is an empty FrameLayout, and each bind
 * clears it and inflates the item's own layout into it, with the item as both binding component
 * and "model" variable.
 */
package elnoza.wahda.view.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import elnoza.wahda.BR;
import elnoza.wahda.view.models.chat.GalleryItemView;

/**
 * Thumbnails of a gallery, one gallery_item_layout per item.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {

    /**
     * No list callback is registered here, so changes to this list reach the RecyclerView only
     * through its notify methods.
     */
    private final ObservableArrayList<GalleryItemView> mItems;

    public GalleryAdapter(ObservableArrayList<GalleryItemView> items) {
        // A null list becomes an empty one, so getItemCount then gives 0.
        mItems = items == null ? new ObservableArrayList<>() : items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(new FrameLayout(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The item is its own image component, so each bind builds the cell for that item.
        GalleryItemView item = mItems.get(position);
        FrameLayout cell = (FrameLayout) holder.itemView;
        // A recycled cell still holds the previous item's view; without clearing, the new row
        // would sit beside it.
        cell.removeAllViews();
        // Passing true attaches the row's root to the cell, so nothing else has to add it.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(cell.getContext()), item.getLayoutId(), cell, true, item);
        binding.setVariable(BR.model, item);
        binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(FrameLayout view) {
            super(view);
        }
    }
}
