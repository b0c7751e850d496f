package elnoza.wahda.view.adapters;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import elnoza.wahda.view.models.chat.EmojiGridItemView;

/**
 * Cells of one emoji page. A null list, as the first binding pass may hand over, shows no cells.
 */
public class EmojiGridAdapter extends BaseAdapter {

    private final ObservableArrayList<EmojiGridItemView> mItems;

    public EmojiGridAdapter(ObservableArrayList<EmojiGridItemView> items) {
        mItems = items == null ? new ObservableArrayList<>() : items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EmojiGridItemView item = mItems.get(position);
        ViewDataBinding binding = convertView == null ? null : DataBindingUtil.getBinding(convertView);
        if (binding == null) {
            binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), item.getLayoutId(), parent, false, item);
        }
        binding.setVariable(23, item);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
