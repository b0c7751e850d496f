/*
 * Shows the chat room list, filters it from a toolbar search field and keeps it current from app
 * broadcasts. While the activity is resumed, a receiver turns four broadcast actions into calls on
 * the inherited view model: new messages, online-status changes, message state updates and room
 * deletions. Search text and the data binding go to the same model. Every cast assumes mModel
 * holds a ChatRoomsViewModel.
 */
package elnoza.wahda.activities.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.BindingAdapter;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractDrawerActivity;
import elnoza.wahda.databinding.ChatRoomsLayoutBinding;
import elnoza.wahda.enums.MessageStateEnum;
import elnoza.wahda.services.rest.json.Message;
import elnoza.wahda.utils.Broadcaster;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.chat.ChatRoomsViewModel;

public class ChatRoomsActivity extends AbstractDrawerActivity implements SearchView.OnQueryTextListener{
    /**
     * Created afresh in each onResume and unregistered in onPause, so it only receives while the
     * screen is in the foreground.
     */
    private BroadcastReceiver mReceiver;
    ChatRoomsLayoutBinding binding;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu,menu);

        MenuItem searchItem = menu.findItem(R.id.searchBar);
        SearchView searchView = (SearchView) searchItem.getActionView();

        // Each keystroke then reaches onQueryTextChange, which filters the room lists.
        searchView.setOnQueryTextListener(this);
        return true;
    }

    /**
     * Lets the layout link a TabLayout to a ViewPager through the pager attribute. Passing true
     * makes the tabs rebuild whenever the pager's adapter changes.
     */
    @BindingAdapter("bind:pager")
    public static void bindViewPagerTabs(TabLayout tabLayout, ViewPager pager) {
        tabLayout.setupWithViewPager(pager, true);

    }
    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume. Unregistering a receiver that is not registered
        // throws, so the two callbacks must stay balanced.
        unregisterReceiver(mReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive before the view model exists are dropped.
                if (mModel != null) {
                    String action = intent.getAction();
                    // The filter below admits only these four actions, so the action is never null
                    // here.
                    if(action.equals("chat_activity_received")){
                        // The body extra is a JSON string, decoded into a Message before the model
                        // merges it into the lists.
                        String message =intent.getStringExtra("b_body");
                        ((ChatRoomsViewModel) mModel).fetchIncomingMessage(Message.fromJson(message));

                    }
                    else if(action.equals("user_online_status")){
                        ((ChatRoomsViewModel) mModel).refreshLists();
                    }
                    else if(action.equals("chat_activity_state")){
                        String stanzaId = intent.getStringExtra("stanza_id");
                        // The state extra must be the exact name of a MessageStateEnum constant,
                        // because valueOf throws for any other text.
                        String state = intent.getStringExtra("message_state");
                        ((ChatRoomsViewModel) mModel).fetchSeenState(stanzaId, MessageStateEnum.valueOf(state));

                    }
                    else if(action.equals("room_deleted_by_user")){
                        String roomStanzaId = intent.getStringExtra("stanza_id");
                        ((ChatRoomsViewModel)mModel).deleteRoom(roomStanzaId,getApplicationContext());
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("chat_activity_received");
        filter.addAction("user_online_status");
        filter.addAction("chat_activity_state");
        filter.addAction("room_deleted_by_user");
        // Only senders holding Broadcaster.PERMISSION can reach this receiver.
        registerReceiver(mReceiver, filter, Broadcaster.PERMISSION, null);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item is reported as handled, whatever the superclass decided.
        super.onOptionsItemSelected(item);
        return true;
    }

    @Override
    public AbstractViewModel getModel() {
        return new ChatRoomsViewModel(this, getLayoutId());
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_rooms_layout;
    }

    @Override
    public String getToolbarTitle()
    {
        return getString(R.string.cr_title);
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    @Override
    public void setDataBinder(ViewDataBinding binder)
    {
        // Keeps the typed binding for this screen and hands the same binder to the view model.
        binding = (ChatRoomsLayoutBinding) binder;
        ((ChatRoomsViewModel) mModel).setBinder(binder);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ((ChatRoomsViewModel) mModel).filter(newText);
        return true;
    }
}
