/*
 * Row model for one emoji grid cell: it holds the icon string exposed to data binding, inflates
 * emoji_grid_item_layout, and uses its runtime class name as model id.
 */
package elnoza.wahda.view.models.chat;

import android.databinding.Bindable;

import elnoza.wahda.R;
import elnoza.wahda.view.models.AbstractViewModel;

public class EmojiGridItemView extends AbstractViewModel {

    private String icon;

    public EmojiGridItemView() {
    }

    public EmojiGridItemView(String icon) {
        this.icon = icon;
    }

    @Bindable
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    @Override
    public String getModelId() {
        return this.getClass().getName();
    }

    @Override
    public int getLayoutId() {
        return R.layout.emoji_grid_item_layout;
    }
}
