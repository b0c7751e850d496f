package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.chat.ContactItemModelView;

/**
 * The contact list: app contacts and device-only contacts, one contact_item_layout row each.
 */
public class ContactsAdapter extends AbstractListAdapter<ContactItemModelView> {

    public ContactsAdapter(ObservableArrayList<ContactItemModelView> contacts) {
        super(contacts);
    }
}
