/*
 * Sets up a new one-to-one chat, a secure chat, a group chat, or adds members to an existing group
 * chat. The mode comes from boolean intent extras and is copied into a ChatViewModel. onCreate
 * hands the three flags and the room JID to the model before the title is set. The toolbar's add
 * action opens AddMemberActivity with the secure-chat flag. The done action either adds members to
 * the given room or creates a new room, depending on the add-member flag.
 */
package elnoza.wahda.activities.chat;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import java.util.HashMap;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.chat.ChatViewModel;

public class AddNewChatActivity extends AbstractCompatActivity {
    boolean mIsSecureChat;
    boolean mIsGroupChat;
    boolean mIsAddMemberToGroupChat;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each flag defaults to false when its key is absent, but the extras bundle itself has to
        // be present.
        mIsSecureChat = getIntent().getExtras().getBoolean("isSecureChat", false);
        mIsGroupChat = getIntent().getExtras().getBoolean("isGroupChat", false);
        mIsAddMemberToGroupChat = getIntent().getExtras().getBoolean("isAddMemberToChat", false);
        // Null when the caller supplies no roomJid.
        String roomJid = getIntent().getExtras().getString("roomJid", null);
        ((ChatViewModel)mModel).setSecureChat(mIsSecureChat);
        ((ChatViewModel)mModel).setGroupChat(mIsGroupChat);
        ((ChatViewModel)mModel).setAddMemberToChat(mIsAddMemberToGroupChat);
        ((ChatViewModel)mModel).setRoomJid(roomJid);
        // Title precedence is secure, then group, then add-member. For example, isSecureChat and
        // isGroupChat both true show anc_secure_title, and all three false give anc_title.
        // getToolbarTitle repeats the same chain, so the two must change together.
        getSupportActionBar().setTitle(mIsSecureChat ? R.string.anc_secure_title : mIsGroupChat ? R.string.anc_group_title : mIsAddMemberToGroupChat ? R.string.anc_member_title: R.string.anc_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        return new ChatViewModel(getLayoutId());
    }

    @Override
    public String getToolbarTitle() {
        return getString(mIsSecureChat ? R.string.anc_secure_title : mIsGroupChat ? R.string.anc_group_title : mIsAddMemberToGroupChat ? R.string.anc_member_title: R.string.anc_title);
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    /**
     * Only the model keeps the binding, because this activity has no binder field of its own.
     */
    @Override
    public void setDataBinder(ViewDataBinding binder) {
        ((ChatViewModel)mModel).setBinder(binder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                Animations.backToActivity();
                break;
            case R.id.add_action:
                // The double-brace HashMap is an anonymous subclass filled in its initializer. It
                // carries only isSecureChat, which is read again from the intent rather than from
                // mIsSecureChat.
                Animations.showSubActivity(AddMemberActivity.class, this.getClass(), new HashMap<String, Object>(){{
                    put("isSecureChat", getIntent().getExtras().getBoolean("isSecureChat", false));
                }});
                break;
            case R.id.done_action:
                // In add-member mode the selection goes to the room set by setRoomJid; otherwise a
                // new room is created.
                if(mIsAddMemberToGroupChat) {
                    ((ChatViewModel) mModel).addMemberToChat();
                } else {
                    ((ChatViewModel) mModel).createRoom();
                }
                break;
        }

        // Returns true even for ids not listed, so every item counts as handled.
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_new_chat_layout;
    }
}
