/*
 * Drives the contacts screen. The list is loaded lazily from the local contacts store, narrowed by
 * filter, and shown through bindList, whose click handler records the tapped row in
 * mSelectedPosition. Local rows open the SMS app. Other rows open an edit panel whose actions
 * (delete, ban, start chat, voice or video call) read the contact at mSelectedPosition from
 * contactList(). Delete and ban send a server request on a new thread and change the store and
 * list only after a successful response, while the panel is toggled at once.
 */
package elnoza.wahda.view.models.chat;

import android.content.Context;
import android.content.Intent;
import android.databinding.ObservableArrayList;
import android.databinding.ViewDataBinding;
import android.net.Uri;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import elnoza.wahda.BR;
import elnoza.wahda.R;
import elnoza.wahda.activities.chat.ChatActivity;
import elnoza.wahda.activities.chat.ChatRoomsActivity;
import elnoza.wahda.activities.contact.ContactActivity;
import elnoza.wahda.activities.video.VideoNotificationActivity;
import elnoza.wahda.data.Database;
import elnoza.wahda.databinding.ContactLayoutBinding;
import elnoza.wahda.services.rest.AbstractCallback;
import elnoza.wahda.services.rest.request.BanContactRequest;
import elnoza.wahda.services.rest.request.DeleteContactRequest;
import elnoza.wahda.services.rest.response.BaseResponse;
import elnoza.wahda.utils.Alerts;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.adapters.ContactsAdapter;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.components.ListBindingComponent;

import org.apache.commons.collections4.CollectionUtils;

/**
 * Contact screen model: binds the contact list, remembers the tapped row in mSelectedPosition and
 * runs the edit panel actions on that row.
 */
public class ContactViewModel extends AbstractViewModel implements ListBindingComponent {

    /**
     * Set by setBinder; the click handler and showHideEditView dereference it, so setBinder must
     * run before either.
     */
    private ContactLayoutBinding mBinder;
    /**
     * Zero when the no-argument constructor is used.
     */
    private int mLayoutId;

    private ObservableArrayList<ContactItemModelView> mLocalContactList;
    /**
     * Null until contactList() first runs; filter swaps in a new list instead of editing this one.
     */
    ObservableArrayList<ContactItemModelView> mContactList;

    public ContactViewModel() {
    }

    public ContactViewModel(int layoutId) {
        mLayoutId = layoutId;
    }

    @Override
    public void setBinder(ViewDataBinding binder) {
        this.mBinder = (ContactLayoutBinding) binder;
    }

    @Override
    public String getModelId() {
        return ChatViewModel.class.getName();
    }

    @Override
    public int getLayoutId() {
        return mLayoutId;
    }

    @Override
    public void bindList(ListView listView, Object object, Context context) {

        // The bound object must be an ObservableArrayList of contact rows or this cast fails.
        ContactsAdapter adapter = new ContactsAdapter((ObservableArrayList<ContactItemModelView>) object);

        listView.setAdapter(adapter);
        ContactViewModel model = this;

        listView.setOnItemClickListener((adapterView, view, position, id) -> {
            ContactItemModelView contact = adapter.getItem(position);

            // The adapter position is later used as an index into contactList(), so it points at
            // the same contact only while the adapter shows that list.
            mSelectedPosition = position;

            // Local contacts get the SMS app's compose screen addressed to their phone number, and
            // no edit panel opens.
            if (contact.isLocal()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contact.getPhoneNumber(), null));
                context.startActivity(intent);
            } else {

                // The toggle is labelled for the opposite of the current state, so a banned
                // contact shows the unban text.
                model.mBinder.cBanUnbanText.setText(context.getString(contact.isBan() ? R.string.c_ed_unban : R.string.c_ed_ban));

                model.showHideEditView();
            }

        });
    }

    public ObservableArrayList<ContactItemModelView> contactList() {

        // Loads once; later calls return the cached list, including one replaced by filter.
        if (mContactList == null)
            mContactList = Database.contacts().modelContact();

        return mContactList;
    }

    /**
     * Filters a fresh copy from the store each time, so a new search is not narrowed by the
     * previous one. Usernames match ignoring case while phone numbers match exactly; e.g. search
     * "AN" keeps a user "Dana". An empty search keeps every contact, and a null search throws on
     * toLowerCase.
     */
    public void filter(String search) {

        List<ContactItemModelView> buff = Database.contacts().modelContact();

        CollectionUtils.filter(buff, contact -> contact.getUsername().toLowerCase().contains(search.toLowerCase()) || contact.getPhoneNumber().contains(search));

        mContactList = new ObservableArrayList<ContactItemModelView>() {
            {
                addAll(buff);
            }
        };

        // Notifying all properties makes bindings re-read contactList(), which now returns the
        // replaced list.
        notifyPropertyChanged(BR._all);
    }

    /**
     * Defaults to 0 and is not range-checked; every panel action assumes a row was tapped in
     * bindList first.
     */
    int mSelectedPosition;

    public void deleteContact(Context context) {

        ContactViewModel model = this;

        new Thread(() -> {

            // The contact is read on the worker thread; the response handler later removes the row
            // at mSelectedPosition as it stands when the response arrives.
            ContactItemModelView contact = model.contactList().get(mSelectedPosition);

            DeleteContactRequest request = new DeleteContactRequest(context, contact.getPhoneNumber());
            request.setRunBackground(true);
            request.send(new AbstractCallback<BaseResponse>(request, context) {
                @Override
                public void onSuccess(BaseResponse response) {

                    // Store and list change only on a successful response; otherwise an error
                    // alert is shown.
                    if (response.isSuccess()) {
                        Database.contacts().deleteContact(contact.getUserId());
                        model.mContactList.remove(model.mSelectedPosition);
                    } else
                        Alerts.error(R.string.toast_server_error);
                }
            });
        }).start();

        // Runs right away, without waiting for the request to finish.
        showHideEditView();
    }

    public void banContact(Context context) {

        ContactViewModel model = this;

        new Thread(() -> {

            // The same ban request is sent whether or not the contact is already banned; on
            // success the row's ban flag is flipped from the value read here.
            ContactItemModelView contact = model.contactList().get(mSelectedPosition);

            BanContactRequest request = new BanContactRequest(context, contact.getPhoneNumber());
            request.setRunBackground(true);
            request.send(new AbstractCallback<BaseResponse>(request, context) {
                @Override
                public void onSuccess(BaseResponse response) {

                    if (response.isSuccess()) {
                        Database.contacts().banContact(contact.getUserId());
                        model.mContactList.get(model.mSelectedPosition).setBan(!contact.isBan());
                    } else
                        Alerts.error(R.string.toast_server_error);
                }
            });
        }).start();

        showHideEditView();
    }

    /**
     * Starts a chat: a room holding only the selected user id is added to the message store, and
     * its id is handed to ChatActivity under "roomId", with ChatRoomsActivity as the parent.
     */
    public void createRoom() {

        ContactItemModelView contact = contactList().get(mSelectedPosition);

        ArrayList<Long> userIds = new ArrayList<Long>() {
            {
                add(contact.getUserId());

            }
        };

        // The panel is toggled before navigating away.
        showHideEditView();

        Class<ChatActivity> chatClass = ChatActivity.class;
        Class<ChatRoomsActivity> homeClass = ChatRoomsActivity.class;

        Long roomId = Database.messages().addRoom(userIds, false, "");

        Animations.showSubActivity(chatClass, homeClass, new HashMap<String, Object>() {{
            put("roomId", roomId);
        }});
    }

    /**
     * Opens the call screen as the caller for a voice call, passing the contact's jid under the
     * key "phoneNumber". Unlike createRoom, this does not toggle the edit panel.
     */
    public void call() {

        Class<VideoNotificationActivity> videoNotificationActivityClass = VideoNotificationActivity.class;
        Class<ContactActivity> contactActivityClass = ContactActivity.class;
        ContactItemModelView contact = contactList().get(mSelectedPosition);

        Animations.showSubActivity(videoNotificationActivityClass, contactActivityClass, new HashMap<String, Object>() {{
            put("phoneNumber", contact.getJid());
            put("amICalling", true);
            put("isVideoCall", false);
        }});
    }

    /**
     * Same as call except that isVideoCall is true.
     */
    public void videocall() {

        Class<VideoNotificationActivity> videoNotificationActivityClass = VideoNotificationActivity.class;
        Class<ContactActivity> contactActivityClass = ContactActivity.class;
        ContactItemModelView contact = contactList().get(mSelectedPosition);

        Animations.showSubActivity(videoNotificationActivityClass, contactActivityClass, new HashMap<String, Object>() {{
            put("phoneNumber", contact.getJid());
            put("amICalling", true);
            put("isVideoCall", true);
        }});
    }

    /**
     * Called both when a row is tapped and after each panel action. The four action rows get
     * values that step down from the call row (200, -40) to the delete row (40, -10).
     */
    public void showHideEditView() {

        Animations.visibility(mBinder.cEditLayout);

        Animations.translationY(mBinder.cCallLayout, 200, -40);
        Animations.translationY(mBinder.cStartLayout, 120, -30);
        Animations.translationY(mBinder.cBanLayout, 80, -20);
        Animations.translationY(mBinder.cDeleteLayout, 40, -10);
    }

    /**
     * The model is its own list binding component, so bind:items on this screen goes through
     * bindList here.
     */
    @Override
    public ListBindingComponent getListBindingComponent() {
        return this;
    }
}
