/*
 * Gives ViewPager2 one fragment per tab. The page count is the length of the titles array, so the
 * titles passed in decide how many pages exist.
 */
package adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.gallery.CategoryFragment;
import app.gallery.FavoriteWallpFragment;
import app.gallery.TeamFragment;
import app.gallery.TopWallpFragment;

/**
 * The main screen's pages, in tab order: popular, players, teams, favorites.
 */
public class TabPagerAdapter extends FragmentStateAdapter {

    public final String[] titles;

    public TabPagerAdapter(FragmentActivity activity, String[] titles) {
        super(activity);
        this.titles = titles;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new TopWallpFragment();
            case 1:
                return new CategoryFragment();
            case 2:
                return new TeamFragment();
            // Position 3 with four titles lands here; any extra title would get another favourites
            // page.
            default:
                return new FavoriteWallpFragment();
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }
}
