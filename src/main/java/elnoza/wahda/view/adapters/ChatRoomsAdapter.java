/*
 * Feeds chat room item models to a list view; the base adapter builds each row and refreshes when
 * the list changes.
 */
package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.chat.ChatRoomItemModelView;

/**
 * The rows of the chat list (chat_room_item_layout).
 */
public class ChatRoomsAdapter extends AbstractListAdapter<ChatRoomItemModelView> {
    public ChatRoomsAdapter(ObservableArrayList<ChatRoomItemModelView> items) {
        super(items);
    }
}
