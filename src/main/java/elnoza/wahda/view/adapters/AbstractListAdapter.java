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

import elnoza.wahda.BR;
import elnoza.wahda.view.models.AbstractViewModel;

/**
 * Base of the list adapters: each row is the item model's own layout, bound with the item as both
 * the binding component and the "model" variable. The adapter observes the list, so the models
 * can change it in place and the list view follows.
 *
 * @param <T> the item model
 */
public abstract class AbstractListAdapter<T extends AbstractViewModel> extends BaseAdapter {

    protected final ObservableArrayList<T> mItems;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public AbstractListAdapter(ObservableArrayList<T> items) {
        mItems = items != null ? items : new ObservableArrayList<>();
        mItems.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<T>>() {
            @Override
            public void onChanged(ObservableList<T> sender) {
                refresh();
            }

            @Override
            public void onItemRangeChanged(ObservableList<T> sender, int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeInserted(ObservableList<T> sender, int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeMoved(ObservableList<T> sender, int fromPosition, int toPosition, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<T> sender, int positionStart, int itemCount) {
                refresh();
            }
        });
    }

    /**
     * The list may change on any thread; the list view is told on the main one.
     */
    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        } else {
            mMainHandler.post(this::notifyDataSetChanged);
        }
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Every row is inflated anew: a row's binding keeps the item it was made with as its component.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        T item = getItem(position);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), item.getLayoutId(), parent, false, item);
        binding.setVariable(BR.model, item);
        onBind(binding, item, position);
        binding.executePendingBindings();
        return binding.getRoot();
    }

    /**
     * Called with each new row binding before its first pass; nothing by default.
     */
    protected void onBind(ViewDataBinding binding, T item, int position) {
    }
}
