/*
 * Supplies the emoji board pages to a ViewPager. Each position gets an EmojiFragment built from
 * that page's layout, and its tab title is the string at the same index of TITLES.
 */
package elnoza.wahda.view.fragments.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import elnoza.wahda.R;
import elnoza.wahda.view.fragments.EmojiFragment;

/**
 * The eight tabbed pages of the emoji board; each tab is titled with an emoji of its page.
 */
public class EmojiPagerAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this array, and getPageTitle reads TITLES with the same position,
     * so TITLES needs an entry for every index here.
     */
    private static final int[] PAGES = {
            R.layout.emoji_smile_fragment_layout,
            R.layout.emoji_nature_fragment_layout,
            R.layout.emoji_food_fragment_layout,
            R.layout.emoji_activity_fragment_layout,
            R.layout.emoji_travel_fragment_layout,
            R.layout.emoji_object_fragment_layout,
            R.layout.emoji_symbols_fragment_layout,
            R.layout.emoji_flags_fragment_layout
    };
    private static final String[] TITLES = {"😀", "🐶", "🍔", "⚽", "🚗", "💡", "❤", "🏁"};

    public EmojiPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it holds no fragment for the position yet, so
        // returning a new instance on each call is expected.
        return EmojiFragment.newInstance(PAGES[position]);
    }

    @Override
    public int getCount() {
        return PAGES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
