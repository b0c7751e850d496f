/*
 * Holds one chosen contact's id and name for a grid cell in grid_item_layout. The name is bindable
 * for the cell, and the id is what ChatViewModel matches on to remove the cell when that contact
 * is unchecked. Neither field changes after construction.
 */
package elnoza.wahda.view.models.chat;

import android.databinding.Bindable;

import elnoza.wahda.R;
import elnoza.wahda.view.models.AbstractViewModel;

/**
 * One chosen contact in the grid above the contact list of the new chat screen.
 */
public class ChatGridItemModelView extends AbstractViewModel {

    private long userId;
    private String username;

    /**
     * Leaves userId at 0 and username null.
     */
    public ChatGridItemModelView() {
    }

    public ChatGridItemModelView(long userId, String username) {
        this.userId = userId;
        this.username = username;
    }

    public long getUserId() {
        return userId;
    }

    @Bindable
    public String getUsername() {
        return username;
    }

    @Override
    public String getModelId() {
        return ChatGridItemModelView.class.getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.grid_item_layout;
    }
}
