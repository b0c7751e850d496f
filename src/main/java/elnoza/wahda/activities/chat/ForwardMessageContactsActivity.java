/*
 * Lets the user pick chat targets for forwarding one message. Flags for secure and group chat come
 * from the launching intent and are copied into a ChatViewModel in onCreate. The toolbar then
 * offers three actions: going back, adding a member, or finishing, which passes the message extra
 * to the model's forwardMessage.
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

public class ForwardMessageContactsActivity extends AbstractCompatActivity{
    boolean mIsSecureChat, mIsGroupChat;

    @Override
    public AbstractViewModel getModel() {
        return new ChatViewModel(getLayoutId());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() is null when the intent carries no extras, so this screen must be started
        // with a bundle. Missing keys fall back to false.
        mIsSecureChat = getIntent().getExtras().getBoolean("isSecureChat", false);
        mIsGroupChat = getIntent().getExtras().getBoolean("isGroupChat", false);
        ((ChatViewModel) mModel).setSecureChat(mIsSecureChat);
        ((ChatViewModel) mModel).setGroupChat(mIsGroupChat);
        getSupportActionBar().setTitle(R.string.fl_title);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.

        getMenuInflater().inflate(R.menu.add_menu, menu);
        return true;
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.fl_title);
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.add_new_chat_layout;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        ((ChatViewModel)mModel).setBinder(binder);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                Animations.backToActivity();
                break;
            case R.id.add_action:
                // Only the secure-chat flag is passed on. The double-brace map is an anonymous
                // HashMap subclass that holds a reference to this activity.
                Animations.showSubActivity(AddMemberActivity.class, getClass(),new HashMap<String, Object>() {{
                    put("isSecureChat", getIntent().getExtras().getBoolean("isSecureChat", false));
                }});
                break;
            case R.id.done_action:
                ((ChatViewModel)mModel).forwardMessage(this, getIntent().getExtras().getString("message", null));
                break;
        }

        // Every item, including unhandled ones, is reported as consumed.
        return true;
    }
}
