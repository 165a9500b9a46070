/*
 * Tests the category wallpaper list and the search screen against the catalogue that start()
 * serves afresh before each test. catalogueFile changes served files between loads, which lets a
 * test force several items, a failed load and then a recovery. The viewFlipper's displayed child
 * is the state under check: a successful load shows child 1 and a failed one shows child 2.
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.activity.SearchActivity;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;
import com.briberel.ronaldo.wallpapers.model.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The wallpaper list of a category and the search screen. */
@RunWith(RobolectricTestRunner.class)
public class ListAndSearchTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * Opens the list the way the app does, with title and url extras. The url is relative to the
     * catalogue, and these tests pair url "lists/many" with the served file "lists/many.json".
     */
    static ListWallpActivity list(String title, String url) {
        return Robolectric.buildActivity(ListWallpActivity.class,
                new Intent(app(), ListWallpActivity.class).putExtra("title", title).putExtra("url", url)).setup().get();
    }

    @Test
    public void listShowsTitleAndOpensAWallpaper() throws Exception {
        ListWallpActivity list = list("Goals", "lists/goals");
        assertEquals("Goals", ((TextView) list.findViewById(R.id.actionBarTitle)).getText().toString());
        // The adapter is assigned only after the first page has loaded.
        waitFor(() -> list.adapter != null);
        assertEquals(1, list.viewFlipper.getDisplayedChild());
        // The test waits until row 0 is laid out, because findViewHolderForAdapterPosition returns
        // null before that.
        waitFor(() -> list.recyclerView.findViewHolderForAdapterPosition(0) != null);
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("Goals", open.getStringExtra("titleCategory"));
        // The image extra is absolute: base() followed by the image path from the catalogue.
        assertTrue(open.getStringExtra("image").startsWith(base() + "images/"));
        // The home item is consumed and closes the list.
        assertTrue(list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(list.isFinishing());
    }

    @Test
    public void listPagesOnScrollUntilTheLast() throws Exception {
        // Builds a JSON array of 8 identical wallpapers, joined by commas after the first entry.
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < 8; i++) {
            json.append(i == 0 ? "" : ",").append("{\"image\":\"images/red.png\",\"thumb\":\"images/red.png\"}");
        }
        catalogueFile("lists/many.json", json + "]");
        ListWallpActivity list = list("Many", "lists/many");
        waitFor(() -> list.isLastPage);
        assertEquals(8, list.adapter.getItemCount());
        // All 8 items arrive in one load: the last-page flag is set while page is still 1 and no
        // load is running.
        assertEquals(1, list.page);
        assertFalse(list.isLoading);
    }

    @Test
    public void listRetriesAfterAnError() throws Exception {
        // Nothing is served at "lists/later" yet, so the first load fails and child 2 is shown.
        ListWallpActivity list = list("Later", "lists/later");
        waitFor(() -> list.viewFlipper.getDisplayedChild() == 2);
        catalogueFile("lists/later.json", "[{\"image\":\"images/red.png\"}]");
        // The refresh button retries the same url, which now finds the file written just above.
        list.refreshButton.performClick();
        waitFor(() -> list.adapter != null);
        assertEquals(1, list.viewFlipper.getDisplayedChild());
    }

    @Test
    public void searchFiltersCategoriesIgnoringCase() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> search.categoryAdapter != null);
        // The served categories file holds three categories.
        assertEquals(3, search.categoryAdapter.getItemCount());
        ((EditText) search.findViewById(R.id.et_search)).setText("GOAL");
        assertEquals(1, search.categoryAdapter.getItemCount());
        assertEquals("Goals", ((Category) search.filteredCategories.get(0)).getTitle());
        ((EditText) search.findViewById(R.id.et_search)).setText("");
        assertEquals(3, search.categoryAdapter.getItemCount());
    }

    @Test
    public void searchRefreshesAfterAnError() throws Exception {
        // Keeps the original file so that it can be served again after the forced failure.
        String categories = new String(java.nio.file.Files.readAllBytes(catalogue.resolve("categories.json")));
        catalogueFile("categories.json", null);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> search.viewFlipper.getDisplayedChild() == 2);
        catalogueFile("categories.json", categories);
        search.refreshButton.performClick();
        waitFor(() -> search.viewFlipper.getDisplayedChild() == 1);
        assertEquals(3, search.categoryAdapter.getItemCount());
    }
}
