/*
 * Runs the whole app once in Robolectric and prints what each screen shows. It calls start() to
 * serve the catalogue, builds SplashActivity and waits for it to finish, then builds MainActivity
 * from the intent the splash started, so the main screen gets the same extras a real launch would.
 * The splash has to finish first, because its started intent and the stored app config exist only
 * after it has run. Each pager tab is then selected in turn. The test waits for that tab's
 * fragment, looked up by tag "f" plus its position, and for the fragment's adapter before it
 * prints the items.
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.CategoryFragment;
import app.gallery.TeamFragment;
import app.gallery.TopWallpFragment;
import com.briberel.ronaldo.wallpapers.activity.MainActivity;
import com.briberel.ronaldo.wallpapers.activity.SplashActivity;
import com.briberel.ronaldo.wallpapers.model.Category;
import com.briberel.ronaldo.wallpapers.model.Wallp;
import database.AppDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): serves the sample catalogue with the API stand-in, starts the
 * app at SplashActivity in Robolectric and follows it into MainActivity, printing what it shows.
 * Not part of the test run (its name matches no test pattern).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void run() throws Exception {
        start();
        System.out.println("API stand-in serving stubs/catalogue at " + base());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("SplashActivity: fullscreen, action bar shown: " + splash.getSupportActionBar().isShowing());
        // getNextStartedActivity returns null until the splash has started MainActivity, so the
        // test polls until the splash is finishing.
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Stored config, banner id: " + AppDatabase.getInstance(app()).getAppConfig().getBannerId());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        System.out.println(main.getClass().getSimpleName() + " \"" + main.getSupportActionBar().getTitle() + "\", tabs:");
        for (int i = 0; i < main.tabLayout.getTabCount(); i++) {
            System.out.println("  [" + main.tabLayout.getTabAt(i).getText() + "]");
        }
        TopWallpFragment top = (TopWallpFragment) main.getSupportFragmentManager().findFragmentByTag("f0");
        // Waits until the first tab has loaded its last page, so the printed item count is
        // complete.
        waitFor(() -> top.lastPage);
        System.out.println("Tab \"" + main.tabTitles[0] + "\": " + top.adapter.getItemCount() + " wallpapers");
        for (Object item : top.adapter.items) {
            System.out.println("  " + ((Wallp) item).getThumb());
        }
        for (int tab = 1; tab <= 2; tab++) {
            // The fragments for tabs 1 and 2 are created only once their page is selected, so each
            // one is awaited by tag before it is read.
            main.viewPager.setCurrentItem(tab, false);
            String tag = "f" + tab;
            waitFor(() -> main.getSupportFragmentManager().findFragmentByTag(tag) != null);
            Object fragment = main.getSupportFragmentManager().findFragmentByTag(tag);
            // The adapter stays null until the fragment's data has arrived.
            waitFor(() -> adapter(fragment) != null);
            System.out.println("Tab \"" + main.tabTitles[tab] + "\":");
            // Tab 1 holds a CategoryFragment and tab 2 a TeamFragment, and both list Category
            // items.
            for (Object item : tab == 1 ? ((CategoryFragment) fragment).adapter.items : ((TeamFragment) fragment).adapter.items) {
                System.out.println("  " + ((Category) item).getTitle() + " -> " + ((Category) item).getUrl());
            }
        }
    }

    /**
     * Returns the adapter field of either fragment type. Any object that is not a CategoryFragment
     * is cast to TeamFragment, so another type throws ClassCastException.
     */
    static RecyclerView.Adapter adapter(Object fragment) {
        return fragment instanceof CategoryFragment ? ((CategoryFragment) fragment).adapter : ((TeamFragment) fragment).adapter;
    }
}
