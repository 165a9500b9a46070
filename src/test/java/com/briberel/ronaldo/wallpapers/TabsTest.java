/*
 * Drives the four tabs of MainActivity, which are popular, players, teams and favorites at
 * positions 0 to 3. Each tab is reached by moving the pager and waiting for its fragment to
 * attach. Tests then wait on the fragment's public state: the loading and lastPage flags, the
 * adapter and the displayed ViewFlipper child. Reading those assertions, child 1 holds the list, 2
 * the error and 3 the empty view. The controller field is shared by every tab call in one test, so
 * all tabs live in the same activity unless the field is cleared.
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.CategoryFragment;
import app.gallery.CategoryNextPageCallback;
import app.gallery.FavoriteWallpFragment;
import app.gallery.TeamFragment;
import app.gallery.TeamNextPageCallback;
import app.gallery.TopWallpFragment;
import app.gallery.TopWallpNextPageCallback;
import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.activity.MainActivity;
import com.briberel.ronaldo.wallpapers.model.Wallp;
import database.AppDatabase;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import retrofit2.Response;

/** The four tabs of the main screen, each loaded through the pager as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /**
     * Built lazily by tab and kept for the rest of the test. Setting it to null makes the next tab
     * call build a fresh MainActivity, which fetches again.
     */
    ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        start();
    }

    <T extends Fragment> T tab(int position) throws Exception {
        if (controller == null) {
            controller = Robolectric.buildActivity(MainActivity.class).setup();
        }
        MainActivity main = controller.get();
        main.viewPager.setCurrentItem(position, false);
        // Finds the fragment by the tag "f" plus its position. Waiting first keeps tab from
        // returning null before the pager has attached the fragment.
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
        return (T) main.getSupportFragmentManager().findFragmentByTag("f" + position);
    }

    static int shown(ViewFlipper flipper) {
        return flipper.getDisplayedChild();
    }

    @Test
    public void popularTabLoadsPagesUntilTheLast() throws Exception {
        TopWallpFragment top = tab(0);
        // With the server's six-item pages, the 8 expected items arrive as a page of 6 and then a
        // page of 2. The loader should stop once lastPage is set.
        waitFor(() -> top.lastPage);
        assertEquals(1, shown(top.viewFlipper));
        assertEquals(8, top.adapter.getItemCount());
        assertFalse(top.loading);
    }

    @Test
    public void emptyNextPageEndsLoading() throws Exception {
        TopWallpFragment top = tab(0);
        waitFor(() -> top.lastPage);
        CategoryFragment players = tab(1);
        waitFor(() -> players.adapter != null);
        TeamFragment teams = tab(2);
        waitFor(() -> teams.adapter != null);
        // Marks each tab as if a next-page request were in flight. Each callback is then given a
        // successful empty page with a null call. Afterwards every loading flag must be cleared
        // and the popular list must stay at 8 items.
        top.loading = players.loading = teams.loading = true;
        new TopWallpNextPageCallback(top).onResponse(null, Response.success(new ArrayList<>()));
        new CategoryNextPageCallback(players).onResponse(null, Response.success(new ArrayList<>()));
        new TeamNextPageCallback(teams).onResponse(null, Response.success(new ArrayList<>()));
        assertFalse(top.loading || players.loading || teams.loading);
        assertTrue(top.lastPage);
        assertEquals(8, top.adapter.getItemCount());
    }

    @Test
    public void popularTabShowsErrorAndEmptyChildren() throws Exception {
        catalogueFile("top.json", null);
        TopWallpFragment failed = tab(0);
        // A null top.json must end on the error child (2). An empty array, [], loaded in a new
        // activity, must end on the empty child (3).
        waitFor(() -> shown(failed.viewFlipper) == 2);
        catalogueFile("top.json", "[]");
        controller = null;
        TopWallpFragment empty = tab(0);
        waitFor(() -> shown(empty.viewFlipper) == 3);
        assertEquals(app().getString(R.string.title_Favorite), empty.emptyText.getText().toString());
    }

    @Test
    public void playersAndTeamsOpenTheirWallpaperList() throws Exception {
        CategoryFragment players = tab(1);
        waitFor(() -> players.adapter != null);
        assertEquals(3, players.adapter.getItemCount());
        TeamFragment teams = tab(2);
        waitFor(() -> teams.adapter != null);
        assertEquals(2, teams.adapter.getItemCount());
        // Waits until row 0 is laid out before reading its title and clicking it. The click should
        // start ListWallpActivity carrying that team's title and its "lists/red-team" path.
        waitFor(() -> teams.recyclerView.findViewHolderForAdapterPosition(0) != null);
        RecyclerView.ViewHolder row = teams.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Red Team", ((TextView) row.itemView.findViewById(R.id.title)).getText().toString());
        row.itemView.performClick();
        Intent list = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(ListWallpActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("Red Team", list.getStringExtra("title"));
        assertEquals("lists/red-team", list.getStringExtra("url"));
    }

    @Test
    public void playersAndTeamsRetryAfterAnError() throws Exception {
        // The original JSON is read before nulling both files, so it can be written back before
        // the retry buttons are clicked.
        String categories = new String(java.nio.file.Files.readAllBytes(catalogue.resolve("categories.json")));
        String teamsJson = new String(java.nio.file.Files.readAllBytes(catalogue.resolve("teams.json")));
        catalogueFile("categories.json", null);
        catalogueFile("teams.json", null);
        CategoryFragment players = tab(1);
        waitFor(() -> shown(players.viewFlipper) == 2);
        TeamFragment teams = tab(2);
        waitFor(() -> shown(teams.viewFlipper) == 2);
        catalogueFile("categories.json", categories);
        catalogueFile("teams.json", teamsJson);
        players.retryButton.performClick();
        teams.retryButton.performClick();
        // The retries must succeed and bring both tabs back to the list child, with 3 players and
        // 2 teams.
        waitFor(() -> shown(players.viewFlipper) == 1 && shown(teams.viewFlipper) == 1);
        assertEquals(3, players.adapter.getItemCount());
        assertEquals(2, teams.adapter.getItemCount());
    }

    @Test
    public void favoritesTabReloadsOnResume() throws Exception {
        FavoriteWallpFragment favorites = tab(3);
        waitFor(() -> shown(favorites.viewFlipper) == 3);
        assertEquals(app().getString(R.string.title_Favorite), favorites.emptyText.getText().toString());
        Wallp wallp = new Wallp();
        wallp.setImage("a.png");
        wallp.setImage_m("a.png");
        wallp.setThumb("a.png");
        wallp.setStatus("active");
        // A wallpaper inserted directly through the DAO is expected to appear as the single
        // favorite.
        AppDatabase.getInstance(app()).daoSession.getWallpDao().insert(wallp);
        // The checks below run straight after resume without waitFor, so the favorites reload is
        // expected to finish within the resume call.
        controller.pause().resume();
        assertEquals(1, shown(favorites.viewFlipper));
        assertEquals(1, favorites.adapter.getItemCount());
    }
}
