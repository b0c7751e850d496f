package elnoza.wahda.view.adapters;

import android.databinding.ObservableArrayList;

import elnoza.wahda.view.models.chat.EmojiGridItemView;

/**
 * Cells of one emoji page. A null list, as the first binding pass may hand over, shows no cells.
 */
public class EmojiGridAdapter extends AbstractListAdapter<EmojiGridItemView> {

    public EmojiGridAdapter(ObservableArrayList<EmojiGridItemView> items) {
        super(items);
    }
}
