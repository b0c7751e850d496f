package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.R;
import elnoza.wahda.view.models.chat.ChatMessageItemModelView;

/**
 * Rows of a conversation. Each message is drawn with the layout its item model names: own,
 * received or group message, each as text or as file.
 */
public class ChatMessageAdapter extends AbstractListAdapter<ChatMessageItemModelView> {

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

    public ChatMessageAdapter(ObservableArrayList<ChatMessageItemModelView> items) {
        super(items);
    }

    @Override
    public int getViewTypeCount() {
        return LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        int layoutId = getItem(position).getLayoutId();
        for (int i = 0; i < LAYOUTS.length; i++) {
            if (LAYOUTS[i] == layoutId) {
                return i;
            }
        }
        return 0;
    }
}
