/*
 * Supplies the three chat room pages to a ViewPager. A position indexes both tables: getItem
 * builds a ChatRoomsFragment from that page's layout id, and getPageTitle reads that page's title
 * from the activity's string resources.
 */
package elnoza.wahda.view.fragments.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import elnoza.wahda.R;
import elnoza.wahda.activities.AbstractCompatActivity;
import elnoza.wahda.view.fragments.ChatRoomsFragment;

/**
 * The chat rooms pages: messages, secret and groups.
 */
public class ChatRoomsPagerAdapter extends FragmentPagerAdapter {

    /**
     * LAYOUTS and TITLES are parallel: entry i of each belongs to page i, so both must keep the
     * same length and order.
     */
    private static final int[] LAYOUTS = {R.layout.messages_fragment_layout, R.layout.secret_fragment_layout, R.layout.groups_fragment_layout};
    private static final int[] TITLES = {R.string.cr_tab_messages, R.string.cr_tab_secret, R.string.cr_tab_groups};

    private final AbstractCompatActivity mActivity;

    public ChatRoomsPagerAdapter(FragmentManager fm, AbstractCompatActivity activity) {
        super(fm);
        mActivity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return ChatRoomsFragment.newInstance(LAYOUTS[position]);
    }

    @Override
    public int getCount() {
        return LAYOUTS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mActivity.getString(TITLES[position]);
    }
}
