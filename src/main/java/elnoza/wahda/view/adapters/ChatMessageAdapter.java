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

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

/**
 * Rows of a conversation. Each message is drawn with the layout its item model names (own, received
 * or group message, each as text or file), and the adapter follows the changes of the bound list.
 */
public class ChatMessageAdapter extends BaseAdapter {

    /**
     * The six row layouts; a row's view type is its layout's index here.
     */
    private static final int[] LAYOUTS = {
            R.layout.chat_message_owner_item_layout,
            R.layout.chat_message_recipient_item_layout,
            R.layout.chat_message_group_item_layout,
            R.layout.file_message_owner_item_layout,
            R.layout.file_message_recipient_item_layout,
            R.layout.file_message_group_item_layout
    };

    private final ObservableArrayList<ChatMessageItemModelView> mItems;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ChatMessageAdapter(ObservableArrayList<ChatMessageItemModelView> items) {
        mItems = items == null ? new ObservableArrayList<>() : items;
        mItems.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<ChatMessageItemModelView>>() {
            @Override
            public void onChanged(ObservableList<ChatMessageItemModelView> sender) {
                refresh();
            }

            @Override
            public void onItemRangeChanged(ObservableList<ChatMessageItemModelView> sender, int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeInserted(ObservableList<ChatMessageItemModelView> sender, int positionStart, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeMoved(ObservableList<ChatMessageItemModelView> sender, int fromPosition, int toPosition, int itemCount) {
                refresh();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<ChatMessageItemModelView> sender, int positionStart, int itemCount) {
                refresh();
            }
        });
    }

    private void refresh() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            notifyDataSetChanged();
        } else {
            mHandler.post(this::notifyDataSetChanged);
        }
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
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        int layoutId = mItems.get(position).getLayoutId();
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The item is the binding component of its row, so a row is built for its own item and
        // not recycled for another one.
        ChatMessageItemModelView item = mItems.get(position);
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), item.getLayoutId(), parent, false, item);
        binding.setVariable(23, item);
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
