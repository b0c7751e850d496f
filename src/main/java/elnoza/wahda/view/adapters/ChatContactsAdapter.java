package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.chat.ChatViewItemModelView;

/**
 * The contacts to pick from on the new chat and forward screens (add_new_chat_item_layout).
 */
public class ChatContactsAdapter extends AbstractListAdapter<ChatViewItemModelView> {
    public ChatContactsAdapter(ObservableArrayList<ChatViewItemModelView> items) {
        super(items);
    }
}
