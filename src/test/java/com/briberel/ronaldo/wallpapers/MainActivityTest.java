/*
 * Tests MainActivity: its tabs, the rate dialog driven by launch count and time, the one-time ads
 * notice, intent extras that lead to a store page, a social app or a wallpaper list, the drawer,
 * the back-press exit prompt, consent and the banner. State between launches lives in
 * SharedPreferences. The "apprater" file holds launch_count, date_firstlaunch and dontshowagain,
 * and the CONSENT file holds the consent and privacy-options statuses. Tests seed these before
 * launch() to pick a branch. A test may call launch() several times: each call builds a new
 * activity against the same stored preferences and the same list of shown dialogs.
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;

import adapter.TabPagerAdapter;
import com.briberel.ronaldo.wallpapers.activity.AboutUsActivity;
import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.activity.MainActivity;
import com.briberel.ronaldo.wallpapers.activity.SearchActivity;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Web prefix of the store listing; the tests append a package name to it.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";
    /**
     * The preferences file the consent and privacy statuses are read from, as the tests seed it.
     */
    static final String CONSENT = "com.briberel.ronaldo.wallpapers_preferences";

    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    static SharedPreferences prefs(String name) {
        return app().getSharedPreferences(name, 0);
    }

    static MainActivity launch(Intent extras) {
        return Robolectric.buildActivity(MainActivity.class, extras).setup().get();
    }

    static MainActivity launch() {
        return launch(null);
    }

    /**
     * Reads from the application shadow, so activities started from any context are seen. Each
     * call consumes one intent, oldest first, and returns null when none is left.
     */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Retargets the given extras intent at MainActivity and returns whatever the launch started
     * first.
     */
    static Intent launchAndGet(Intent extras) {
        launch(extras.setClass(app(), MainActivity.class));
        return started();
    }

    /** Makes startActivity fail for intents nothing resolves, and lets the given web url resolve. */
    static void onlyWebResolves(String url) {
        // With checkActivities on, startActivity throws ActivityNotFoundException for any intent
        // that nothing resolves, so the app's fallback branch runs.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "browser";
        info.activityInfo.name = "browser.Main";
        // Only an ACTION_VIEW intent for exactly this url resolves, to an invented browser
        // activity.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), info);
    }

    /** The latest rate dialog shown in this test, or null. */
    static Dialog rateDialog() {
        // The ads notice is skipped by keeping only dialogs that contain a rating bar. The last
        // match wins, and it may be one that is already dismissed.
        Dialog last = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.findViewById(R.id.ratingBar) != null) {
                last = d;
            }
        }
        return last;
    }

    /** Draws frames so the drawer's slide animation runs (Robolectric does not draw by itself). */
    static void settle(MainActivity main) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Thirty frames of 50 ms each give the drawer 1.5 seconds of animation time.
        for (int i = 0; i < 30; i++) {
            main.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainScreenHasToolbarTabsPagerAndSearch() {
        MainActivity main = launch();
        // The toolbar is installed as the support action bar, so a title set on the action bar
        // shows on the toolbar.
        main.getSupportActionBar().setTitle("t");
        assertEquals("t", ((Toolbar) main.findViewById(R.id.toolbar)).getTitle());
        assertEquals(4, main.tabLayout.getTabCount());
        String[] titles = {"Popular", "Players", "Teams", "Favorites"};
        for (int i = 0; i < 4; i++) {
            assertEquals(titles[i], main.tabLayout.getTabAt(i).getText());
        }
        TabPagerAdapter pager = (TabPagerAdapter) main.viewPager.getAdapter();
        assertEquals(4, pager.getItemCount());
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_search)));
        assertEquals(SearchActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void rateDialogOnThirdLaunchAfterAnHourLowRatingOptsOut() {
        // A stored count of 2 makes this the third launch, and a first-launch time of 1 ms lies
        // far more than an hour back, so the dialog shows.
        prefs("apprater").edit().putLong("launch_count", 2).putLong("date_firstlaunch", 1).commit();
        launch();
        Dialog dialog = rateDialog();
        assertTrue(dialog.isShowing());
        View send = dialog.findViewById(R.id.btnSend);
        // Send stays disabled and dimmed to 0.2 alpha until a rating is chosen.
        assertFalse(send.isEnabled());
        assertEquals(0.2f, send.getAlpha(), 0.001f);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3);
        assertTrue(send.isEnabled());
        assertEquals(1f, send.getAlpha(), 0.001f);
        // A rating of 3 starts nothing, closes the dialog and sets dontshowagain.
        send.performClick();
        assertNull(started());
        assertFalse(dialog.isShowing());
        assertTrue(prefs("apprater").getBoolean("dontshowagain", false));
        // The fourth launch still counts, but dontshowagain stops a new dialog: the latest rate
        // dialog is still the old, hidden one.
        launch();
        assertEquals(3, prefs("apprater").getLong("launch_count", 0));
        assertSame(dialog, rateDialog());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogNeedsThirdLaunchAndAnHour() {
        launch();
        // The first launch records its own time as date_firstlaunch.
        long first = prefs("apprater").getLong("date_firstlaunch", 0);
        assertTrue(first > System.currentTimeMillis() - 60_000);
        // The second launch sees an old date but a count below three. The third reaches count 3
        // but has the recent date put back, so neither condition alone shows the dialog.
        prefs("apprater").edit().putLong("date_firstlaunch", 1).commit();
        launch();
        prefs("apprater").edit().putLong("date_firstlaunch", first).commit();
        launch();
        assertEquals(3, prefs("apprater").getLong("launch_count", 0));
        assertNull(rateDialog());
    }

    @Test
    public void fiveStarsOpenStoreAtOnceWithWebFallback() {
        prefs("apprater").edit().putLong("launch_count", 2).putLong("date_firstlaunch", 1).commit();
        launch();
        // This is set after the launch so that the dialog already exists. The store-app intent
        // then fails and the web listing is opened instead.
        onlyWebResolves(STORE + "com.briberel.ronaldo.wallpapers");
        Dialog dialog = rateDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(5);
        assertEquals(STORE + "com.briberel.ronaldo.wallpapers", started().getDataString());
        assertFalse(dialog.isShowing());
        assertTrue(prefs("apprater").getBoolean("dontshowagain", false));
    }

    @Test
    public void adsNoticeOnceClosedByEitherButton() {
        launch();
        // On a first launch the latest dialog is the ads notice, which has a tvDesc view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog.findViewById(R.id.tvDesc));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnSend).performClick();
        assertFalse(dialog.isShowing());
        // Shows the notice again so that the close button can be tested as well.
        dialog.show();
        dialog.findViewById(R.id.btnClose).performClick();
        assertFalse(dialog.isShowing());
        // A second launch creates no new notice, so the latest dialog is the same object.
        launch();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void extrasOpenStoreInstagramOrList() {
        // A "rate" extra opens the market uri for that package, aimed at a fixed store package.
        Intent rate = launchAndGet(new Intent().putExtra("rate", "pkg.x"));
        assertEquals("market://details?id=pkg.x", rate.getDataString());
        assertEquals("com.android.vending", rate.getPackage());
        // The "rateApp" flag uses the app's own package name.
        assertEquals("market://details?id=com.briberel.ronaldo.wallpapers",
                launchAndGet(new Intent().putExtra("rateApp", true)).getDataString());
        // The "insta" uri is opened as given, aimed at the app's package.
        Intent insta = launchAndGet(new Intent().putExtra("insta", "ig://cr7"));
        assertEquals("ig://cr7", insta.getDataString());
        assertEquals("com.instagram.android", insta.getPackage());
        // The url and title extras are passed on to ListWallpActivity.
        Intent list = launchAndGet(new Intent().putExtra("url", "players/1").putExtra("title", "Goals"));
        assertEquals(ListWallpActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("players/1", list.getStringExtra("url"));
        assertEquals("Goals", list.getStringExtra("title"));
    }

    @Test
    public void extrasFallBackToWebWithoutStoreOrInstagramApp() {
        // When no store app resolves, the web listing for the same package is started.
        onlyWebResolves(STORE + "pkg.x");
        assertEquals(STORE + "pkg.x", launchAndGet(new Intent().putExtra("rate", "pkg.x")).getDataString());
        onlyWebResolves("https://ig.com/cr7");
        // When the app intent fails, the "instaWeb" url is opened with no package set.
        Intent web = launchAndGet(new Intent().putExtra("insta", "ig://cr7").putExtra("instaWeb", "https://ig.com/cr7"));
        assertEquals("https://ig.com/cr7", web.getDataString());
        assertNull(web.getPackage());
    }

    @Test
    public void drawerTogglesAndOpensAbout() {
        MainActivity main = launch();
        // The home item opens the drawer, and settle lets the slide finish before the state is
        // checked.
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        settle(main);
        assertTrue(main.drawerLayout.isDrawerOpen(GravityCompat.START));
        NavigationView nav = main.findViewById(R.id.nav_view);
        // The privacy item is hidden when no privacy status is stored.
        assertFalse(nav.getMenu().findItem(R.id.privacySetting).isVisible());
        // Choosing About starts AboutUsActivity and also closes the drawer.
        nav.getMenu().performIdentifierAction(R.id.about, 0);
        settle(main);
        assertEquals(AboutUsActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void privacyItemShownWhenRequiredAndOpensForm() {
        // With a stored privacy-options status of 3, the item is visible.
        prefs(CONSENT).edit().putInt("privacy_options_status", 3).commit();
        MainActivity main = launch();
        NavigationView nav = main.findViewById(R.id.nav_view);
        assertTrue(nav.getMenu().findItem(R.id.privacySetting).isVisible());
        // The item is handled, but after idling no activity has been started.
        assertTrue(nav.getMenu().performIdentifierAction(R.id.privacySetting, 0));
        idle();
        assertNull(started());
    }

    @Test
    public void backAsksToExitNoStaysYesExits() {
        MainActivity main = launch();
        // Back shows an exit dialog. Negative keeps the activity open, and the next back press
        // builds a new dialog.
        main.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(ask, again);
        again.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the positive click take effect. No further dialog appears, so the exit is
        // not asked again.
        idle();
        assertTrue(main.isFinishing());
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void consentUpdateStoresNotRequiredForUnknownStatus() throws Exception {
        // With nothing seeded, consent_status becomes 1 and no warning is logged under tag
        // "ContentValues".
        launch();
        SharedPreferences consent = prefs(CONSENT);
        waitFor(() -> consent.getInt("consent_status", 0) == 1);
        assertTrue(ShadowLog.getLogsForTag("ContentValues").isEmpty());
    }

    @Test
    public void consentRequiredLogsFormErrorAndShowsNoBanner() throws Exception {
        // With a stored consent status of 2, one warning with this exact text is logged and no
        // banner is created, even though a banner id is set.
        prefs(CONSENT).edit().putInt("consent_status", 2).commit();
        // The first storeConfig argument is the banner unit id, as the adUnitId check in the next
        // test shows.
        storeConfig("banner-test-unit", "", "", "");
        MainActivity main = launch();
        waitFor(() -> !ShadowLog.getLogsForTag("ContentValues").isEmpty());
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("ContentValues").get(0);
        assertEquals(Log.WARN, item.type);
        assertEquals("3: No available form can be built.", item.msg);
        assertNull(main.bannerAd);
        assertEquals(0, ((FrameLayout) main.findViewById(R.id.ad_view_container)).getChildCount());
    }

    @Test
    public void bannerShownWithConsentAndBannerIdAndFollowsLifecycle() {
        // A consent status of 1 together with a banner id adds the banner as the container's first
        // child.
        prefs(CONSENT).edit().putInt("consent_status", 1).commit();
        storeConfig("banner-test-unit", "", "", "");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs posted work so that the banner is created and loaded before the checks.
        idle();
        MainActivity main = controller.get();
        assertSame(main.bannerAd, ((FrameLayout) main.findViewById(R.id.ad_view_container)).getChildAt(0));
        assertEquals("banner-test-unit", main.bannerAd.adUnitId);
        assertTrue(main.bannerAd.loaded);
        // Pause, resume and destroy of the activity are forwarded to the banner.
        controller.pause();
        assertTrue(main.bannerAd.paused);
        controller.resume();
        assertFalse(main.bannerAd.paused);
        controller.pause().stop().destroy();
        assertTrue(main.bannerAd.destroyed);
    }
}
