/*
 * Checks that the splash screen stores the fetched app config, hides its action bar, runs full
 * screen and hands its "title" extra on to MainActivity, including when the config fetch fails.
 * Each test uses launch, which blocks until the splash is finishing.
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.briberel.ronaldo.wallpapers.activity.MainActivity;
import com.briberel.ronaldo.wallpapers.activity.SplashActivity;

import database.AppDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * Builds the splash with a "title" extra of "Goals" and waits for isFinishing, so the next
     * started activity and the stored config can be read straight away.
     */
    SplashActivity launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(app(), SplashActivity.class).putExtra("title", "Goals")).setup().get();
        waitFor(splash::isFinishing);
        return splash;
    }

    @Test
    public void storesConfigAndOpensMainWithExtras() throws Exception {
        SplashActivity splash = launch();
        assertFalse(splash.getSupportActionBar().isShowing());
        assertNotEquals(0, splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Goals", next.getStringExtra("title"));
        assertEquals("banner-test-unit", AppDatabase.getInstance(app()).getAppConfig().getBannerId());
    }

    @Test
    public void configWithoutSomeIdsIsStored() throws Exception {
        // The replaced config.json has only bannerId, so getVideoId is expected to come back null.
        catalogueFile("config.json", "{\"bannerId\":\"b\"}");
        launch();
        assertEquals("b", AppDatabase.getInstance(app()).getAppConfig().getBannerId());
        assertNull(AppDatabase.getInstance(app()).getAppConfig().getVideoId());
    }

    @Test
    public void failedFetchStillGoesOn() throws Exception {
        // With config.json set to null, the splash must still open MainActivity, and no config row
        // is expected in the database.
        catalogueFile("config.json", null);
        Intent next = shadowOf(launch()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertNull(AppDatabase.getInstance(app()).getAppConfig());
    }
}
