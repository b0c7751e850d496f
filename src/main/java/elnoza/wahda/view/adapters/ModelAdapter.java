package elnoza.wahda.view.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elnoza.wahda.view.models.AbstractViewModel;

/**
 * Shows the item models of an observable list, each with its own layout and as its own binding
 * component, and follows the changes the models make to the list in place. A null list shows
 * nothing.
 */
public class ModelAdapter<T extends AbstractViewModel> extends BaseAdapter {

    protected final ObservableArrayList<T> mItems;

    public ModelAdapter(ObservableArrayList<T> items) {
        mItems = items;
        if (items != null) items.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) { refresh(); }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int start, int count) { refresh(); }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int start, int count) { refresh(); }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int from, int to, int count) { refresh(); }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int start, int count) { refresh(); }
        });
    }

    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) notifyDataSetChanged();
        else new Handler(Looper.getMainLooper()).post(this::notifyDataSetChanged);
    }

    @Override
    public int getCount() {
        return mItems == null ? 0 : mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), item.getLayoutId(), parent, false, item);
        binding.setVariable(23, item);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
