/*
 * Shows one contact's details with actions to chat, call, video call, ban and delete, each carried
 * out by the inherited view model cast to ContactViewModel. A toolbar search field feeds that
 * model's filter. The click methods take a View, the signature used for layout click handlers. Ban
 * and delete ask for confirmation in an AlertDialog before the model acts, and any toolbar item or
 * the back key leaves through Animations.backToActivity.
 */
package elnoza.wahda.activities.contact;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.SearchView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.databinding.ContactLayoutBinding;
import elnoza.wahda.utils.Animations;
import elnoza.wahda.view.models.AbstractViewModel;
import elnoza.wahda.view.models.chat.ContactViewModel;

public class ContactActivity extends AbstractCompatActivity implements SearchView.OnQueryTextListener{
    /**
     * Set in setDataBinder. The click handlers read views from it, so they rely on that call
     * having happened.
     */
    private ContactLayoutBinding mBinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle(getString(R.string.conct_title));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu,menu);

        MenuItem searchItem = menu.findItem(R.id.searchBar);
        SearchView searchView = (SearchView) searchItem.getActionView();

        searchView.setOnQueryTextListener(this);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every item leaves the screen, not only the up arrow.
        Animations.backToActivity();
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView default, since filtering happens on each
        // text change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        ((ContactViewModel) mModel).filter(newText);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so the shared animation helper
        // decides how the screen closes.
        Animations.backToActivity();
    }

    public void onHideMessageEdit(View v){
        // Toggles the edit row and slides the four action rows by staggered values, the largest
        // for the call row and the smallest for the delete row.
        Animations.visibility(mBinder.cEditLayout);
        Animations.translationY(mBinder.cCallLayout, 200, -40);
        Animations.translationY(mBinder.cStartLayout, 120, -30);
        Animations.translationY(mBinder.cBanLayout, 80, -20);
        Animations.translationY(mBinder.cDeleteLayout, 40, -10);
    }

    public void startChat(View v){
        ((ContactViewModel) mModel).createRoom();
    }

    public void call(View v){
        ((ContactViewModel) mModel).call();
    }

    public void videocall(View v){
        ((ContactViewModel) mModel).videocall();
    }

    public void banUser(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // The button label decides the path. When it reads the ban text, the user confirms first;
        // with any other label, banContact runs at once with no dialog.
        if(mBinder.cBanUnbanText.getText().equals(getString(R.string.c_ed_ban))) {
            builder.setMessage(R.string.c_ban_user_dialog_body)
                    .setTitle(R.string.c_ban_user_dialog_title)
                    .setPositiveButton(R.string.set_confirm, (DialogInterface dialog, int which) -> {
                        ((ContactViewModel) mModel).banContact(getBaseContext());
                        // Both buttons cancel the dialog, which also dismisses it.
                        dialog.cancel();
                    })
                    .setNegativeButton(R.string.set_cancel, (DialogInterface dialog, int which) -> {
                        dialog.cancel();
                    });
            builder.show();
        }
        else{
            ((ContactViewModel) mModel).banContact(getBaseContext());
        }
    }

    public void deleteUser(View v){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        // Deletion always goes through this confirmation. The negative button only closes the
        // dialog.
        builder.setMessage(R.string.c_delete_user_dialog_body)
                .setTitle(R.string.c_delete_user_dialog_title)
                .setPositiveButton(R.string.set_confirm, (DialogInterface dialog, int which) -> {
                    ((ContactViewModel) mModel).deleteContact(getBaseContext());
                    dialog.cancel();
                })
                .setNegativeButton(R.string.set_cancel, (DialogInterface dialog, int which) -> {
                    dialog.cancel();
                });
        builder.show();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.conct_title);
    }

    @Override
    public AbstractViewModel getModel() {
        return new ContactViewModel(getLayoutId());
    }

    @Override
    public String getToolbarSubtitle() {
        return "";
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_layout;
    }

    @Override
    public void setDataBinder(ViewDataBinding binder) {
        this.mBinder = (ContactLayoutBinding) binder;
        ((ContactViewModel) mModel).setBinder(binder);
    }

}
