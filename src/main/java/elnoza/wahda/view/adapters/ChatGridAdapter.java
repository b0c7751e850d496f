package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.chat.ChatGridItemModelView;

/**
 * The chosen contacts shown above the contact list (grid_item_layout).
 */
public class ChatGridAdapter extends AbstractListAdapter<ChatGridItemModelView> {
    public ChatGridAdapter(ObservableArrayList<ChatGridItemModelView> items) {
        super(items);
    }
}
