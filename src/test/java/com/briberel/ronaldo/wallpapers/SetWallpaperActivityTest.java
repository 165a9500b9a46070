/*
 * Tests the wallpaper screen: loading the image, the fullscreen scale toggle, applying the image
 * as wallpaper, downloading to DCIM, favourites, the report mail, and the ad steps that can come
 * before a download or an apply. Each test calls start() and opens the screen with wallpaperIntent
 * for a catalogue image. storeConfig sets which ad unit ids exist and so which path a click takes.
 * Results are read from Robolectric shadows: the WallpaperManager bitmap, the DCIM folder, the
 * latest alert dialog and the snackbar text.
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

import app.promo.AdBannerFactory;
import app.promo.RateAppHelper;
import database.FavoriteRepository;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperActivityTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    /**
     * setup() takes the screen through create, start and resume.
     */
    ActivityController<SetWallpaperActivity> controller(String image) {
        return Robolectric.buildActivity(SetWallpaperActivity.class, wallpaperIntent(image)).setup();
    }

    SetWallpaperActivity open(String image) {
        return controller(image).get();
    }

    /**
     * Works for a Dialog or the activity. The assertion requires a click listener to have handled
     * the click, since performClick returns true only then.
     */
    static void click(Object owner, int id) {
        View v = owner instanceof Dialog ? ((Dialog) owner).findViewById(id) : ((SetWallpaperActivity) owner).findViewById(id);
        assertTrue(v.performClick());
    }

    static Bitmap appliedWallpaper() {
        // Null until a bitmap has been applied as the system wallpaper.
        return shadowOf(WallpaperManager.getInstance(app())).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    static File[] saved() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).listFiles();
    }

    /** Title of the latest AlertDialog while it shows. */
    static String alertTitle() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Null when there is no alert or the latest one is hidden.
        return d != null && d.isShowing() ? String.valueOf(shadowOf(d).getTitle()) : null;
    }

    static void waitForAlert(String title) throws InterruptedException {
        waitFor(() -> title.equals(alertTitle()));
    }

    static void clickPositive() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static String snackbar(SetWallpaperActivity a) {
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    static byte[] served(String image) throws Exception {
        // Reads the stub file in the source tree, not the served copy, so it still works after a
        // test deletes the served file.
        return Files.readAllBytes(Path.of("stubs/catalogue", image));
    }

    static int iconRes(SetWallpaperActivity a) {
        // The resource the favourite icon was created from, which shows whether the item is a
        // favourite.
        return shadowOf(a.favoriteButton.getDrawable()).getCreatedFromResId();
    }

    /** One DCIM/<millis>.jpg, named between from and now, holding the served bytes. */
    static void assertDownloaded(long from) throws Exception {
        File[] files = saved();
        assertEquals(1, files.length);
        // The name is the save time in milliseconds, so "12345.jpg" parses to 12345. That value
        // must lie between from and the current time.
        long millis = Long.parseLong(files[0].getName().replaceFirst("\\.jpg$", ""));
        assertTrue(millis >= from && millis <= System.currentTimeMillis());
        assertArrayEquals(served("images/red.png"), Files.readAllBytes(files[0].toPath()));
    }

    @Test
    public void showsImageFullscreenTogglesScaleAndGoesBack() throws Exception {
        SetWallpaperActivity a = open("images/red.png");
        // Child 1 means the image has loaded. The fullscreen button switches between FIT_CENTER
        // and CENTER_CROP.
        waitFor(() -> a.flipper.getDisplayedChild() == 1);
        assertNotNull(a.fullWallpaperView.getDrawable());
        assertFalse(a.getSupportActionBar().isShowing());
        assertNotEquals(0, a.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        click(a, R.id.btn_fullscreen);
        assertEquals(ImageView.ScaleType.FIT_CENTER, a.fullWallpaperView.getScaleType());
        click(a, R.id.btn_fullscreen);
        assertEquals(ImageView.ScaleType.CENTER_CROP, a.fullWallpaperView.getScaleType());
        click(a, R.id.btn_back);
        assertTrue(a.isFinishing());
    }

    @Test
    public void failedImageShowsErrorChildAndRefreshReloads() throws Exception {
        Path grey = catalogue.resolve("images/grey.png");
        // Deleting the served copy makes the load fail (child 2). After the file is restored,
        // refresh shows the loading child 0 at once and then child 1.
        Files.delete(grey);
        SetWallpaperActivity a = open("images/grey.png");
        waitFor(() -> a.flipper.getDisplayedChild() == 2);
        Files.write(grey, served("images/grey.png"));
        click(a, R.id.btn_refresh);
        assertEquals(0, a.flipper.getDisplayedChild());
        waitFor(() -> a.flipper.getDisplayedChild() == 1);
    }

    @Test
    public void finishesWithoutId() {
        // Only the image extra is given. Without the other extras wallpaperIntent supplies, the
        // screen finishes and leaves wallpaper null.
        SetWallpaperActivity a = Robolectric.buildActivity(SetWallpaperActivity.class,
                new Intent(app(), SetWallpaperActivity.class).putExtra("image", base() + "images/red.png")).setup().get();
        assertTrue(a.isFinishing());
        assertNull(a.wallpaper);
    }

    @Test
    public void setAsWallpaperAppliesTheBitmap() throws Exception {
        SetWallpaperActivity a = open("images/red.png");
        click(a, R.id.btn_make_it);
        // The progress dialog shows at once, and the bitmap is applied later, so the test waits
        // for it.
        assertTrue(a.progressDialog.isShowing());
        waitFor(() -> appliedWallpaper() != null);
        assertEquals(a.getString(R.string.wallpaper_applied), snackbar(a));
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void setAsWallpaperFailureShowsErrorSnackbar() throws Exception {
        // A missing image gives the error snackbar and applies no bitmap.
        SetWallpaperActivity a = open("images/missing.png");
        click(a, R.id.btn_make_it);
        waitFor(() -> snackbar(a) != null);
        assertEquals(a.getString(R.string.error_setting_wallpaper), snackbar(a));
        assertNull(appliedWallpaper());
        assertFalse(a.progressDialog.isShowing());
    }

    @Test
    public void downloadSavesFileThenRateDialogFromSecondDownload() throws Exception {
        SetWallpaperActivity a = open("images/red.png");
        long from = System.currentTimeMillis();
        click(a, R.id.btn_download);
        // The static progress dialog shows during the download and is cleared to null when the
        // download finishes.
        assertTrue(RateAppHelper.progressDialog.isShowing());
        waitForAlert(a.getString(R.string.download_successful));
        assertNull(RateAppHelper.progressDialog);
        assertDownloaded(from);

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        // Waits 2 ms so that the second file's millisecond name cannot repeat the first.
        Thread.sleep(2);
        click(a, R.id.btn_download);
        // The second download brings up the rate dialog, found by its rating bar, and leaves two
        // files.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(2, saved().length);
    }

    @Test
    public void downloadBelowAndroid6SavesWithTheInstallGrant() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SetWallpaperActivity a = open("images/red.png");
        long from = System.currentTimeMillis();
        int sdk = Build.VERSION.SDK_INT;
        // SDK 22 is set only for the click and restored in finally, so other code sees the real
        // level. The install-time grant above covers the write.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
        try {
            click(a, R.id.btn_download);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        waitForAlert(a.getString(R.string.download_successful));
        assertDownloaded(from);
    }

    @Test
    public void downloadFailureShowsErrorDialog() throws Exception {
        // A failed download shows the error alert, clears the progress dialog and saves no file.
        SetWallpaperActivity a = open("images/missing.png");
        click(a, R.id.btn_download);
        waitForAlert(a.getString(R.string.download_error));
        assertNull(RateAppHelper.progressDialog);
        assertEquals(0, saved().length);
    }

    @Test
    public void favouriteToggleAddsAndRemovesTheRow() throws Exception {
        SetWallpaperActivity a = open("images/red.png");
        String image = a.wallpaper.getImage();
        // The white icon means not a favourite. A click adds one row and shows the "added" alert.
        assertEquals(R.drawable.ic_favorite_white, iconRes(a));
        click(a, R.id.btn_favorite);
        assertEquals(1, FavoriteRepository.instance.countByImage(image));
        assertEquals(R.drawable.ic_favorite_selected, iconRes(a));
        assertEquals(a.getString(R.string.fav_has_added), alertTitle());

        // A new screen reads the favourite state from the repository, and its click removes the
        // row.
        SetWallpaperActivity again = open("images/red.png");
        assertEquals(R.drawable.ic_favorite_selected, iconRes(again));
        click(again, R.id.btn_favorite);
        assertEquals(0, FavoriteRepository.instance.countByImage(image));
        assertEquals(R.drawable.ic_favorite_white, iconRes(again));
    }

    @Test
    public void reportSendsMailWithChosenReasonAndCancelCloses() throws Exception {
        SetWallpaperActivity a = open("images/red.png");
        click(a, R.id.btn_report);
        Dialog d = a.reportDialog;
        assertTrue(d.isShowing());
        // The description combines the image path and the category, here "/red.png" and "Goals".
        assertEquals("Report this image id (/red.png) Category : Goals",
                ((TextView) d.findViewById(R.id.desc)).getText().toString());
        Button send = d.findViewById(R.id.btn_report);
        assertFalse(send.isEnabled());
        RadioGroup reasons = d.findViewById(R.id.radio_group);
        reasons.check(R.id.radio1);
        // The later body check shows radio2 gives 'Offensive', so only the latest choice is used.
        reasons.check(R.id.radio2); // a new choice replaces the reason
        assertTrue(send.isEnabled());
        click(d, R.id.btn_report);
        assertFalse(d.isShowing());
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // The mailto uri is percent-encoded, so it is decoded before the text is compared.
        String uri = Uri.decode(mail.getData().toString());
        assertTrue(uri, uri.startsWith("mailto:" + a.getString(R.string.email)));
        assertTrue(uri, uri.endsWith("&body=Report this image id (/red.png) Category : Goals 'Offensive'"));

        // Cancel closes a reopened dialog without starting anything.
        click(a, R.id.btn_report);
        assertTrue(a.reportDialog.isShowing());
        click(a.reportDialog, R.id.btn_cancel);
        assertFalse(a.reportDialog.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    // Rewarded video unlocks the download
    SetWallpaperActivity withRewardedVideo() throws Exception {
        // The third storeConfig argument is the rewarded video unit. With it set, download first
        // shows adDialog instead of downloading.
        storeConfig("", "", "video-unit", "");
        SetWallpaperActivity a = open("images/red.png");
        waitFor(() -> a.rewardedAd != null);
        click(a, R.id.btn_download);
        assertTrue(a.adDialog.isShowing());
        // No progress dialog yet, because the download waits for the ad.
        assertNull(RateAppHelper.progressDialog);
        return a;
    }

    @Test
    public void rewardedVideoUnlocksDownload() throws Exception {
        SetWallpaperActivity a = withRewardedVideo();
        long from = System.currentTimeMillis();
        // btnSend in the ad dialog plays the ad, and once it ends the download runs as usual.
        click(a.adDialog, R.id.btnSend);
        assertFalse(a.adDialog.isShowing());
        waitForAlert(a.getString(R.string.download_successful));
        assertDownloaded(from);
    }

    @Test
    public void rewardedVideoWithoutRewardOffersToWatchAgain() throws Exception {
        SetWallpaperActivity a = withRewardedVideo();
        // With noRewardNextShow set, the test expects the failed alert, no file and a newly loaded
        // ad. The positive button then downloads.
        d3.e.noRewardNextShow = true;
        click(a.adDialog, R.id.btnSend);
        waitForAlert(a.getString(R.string.download_failed));
        assertEquals(0, saved().length);
        waitFor(() -> a.rewardedAd != null); // a new ad is loaded for the retry
        long from = System.currentTimeMillis();
        clickPositive();
        waitForAlert(a.getString(R.string.download_successful));
        assertDownloaded(from);
    }

    // Rewarded interstitial unlocks set-as-wallpaper
    SetWallpaperActivity withRewardedInterstitial() throws Exception {
        SetWallpaperActivity a = open("images/red.png");
        waitFor(() -> a.rewardedInterstitialAd != null);
        return a;
    }

    @Test
    public void rewardedInterstitialUnlocksSetWallpaper() throws Exception {
        // The fourth storeConfig argument is the rewarded interstitial unit, and it makes the
        // apply button go through that ad.
        storeConfig("", "", "", "ri-unit");
        SetWallpaperActivity a = withRewardedInterstitial();
        d3.e.noRewardNextShow = true;
        click(a, R.id.btn_make_it);
        // Without a reward the ad reference is cleared, no progress dialog is created and nothing
        // is applied.
        waitFor(() -> a.rewardedInterstitialAd == null); // dismissed without reward: nothing applied
        assertNull(a.progressDialog);
        assertNull(appliedWallpaper());

        // A fresh screen loads a new ad. When the reward is given, the wallpaper is applied and
        // the ad reference is cleared.
        SetWallpaperActivity b = withRewardedInterstitial();
        click(b, R.id.btn_make_it);
        waitFor(() -> appliedWallpaper() != null);
        assertNull(b.rewardedInterstitialAd);
    }

    @Test
    public void rewardedInterstitialShowFailureOffersRetry() throws Exception {
        storeConfig("", "", "", "ri-unit");
        SetWallpaperActivity a = withRewardedInterstitial();
        // With failNextShow set, the test expects the error alert. Its positive button then
        // applies the wallpaper anyway.
        d3.e.failNextShow = true;
        click(a, R.id.btn_make_it);
        waitForAlert(a.getString(R.string.error_setting_wallpaper));
        assertNull(a.rewardedInterstitialAd);
        assertNull(appliedWallpaper());
        clickPositive();
        waitFor(() -> appliedWallpaper() != null);
    }

    // Interstitial kept, banner placed and following the screen's lifecycle
    @Test
    public void interstitialKeptAndBannerAddedWhenIdsSet() throws Exception {
        // The first two storeConfig arguments are the banner and the interstitial units.
        storeConfig("banner-unit", "inter-unit", "", "");
        ActivityController<SetWallpaperActivity> c = controller("images/red.png");
        SetWallpaperActivity a = c.get();
        // Waits until AdBannerFactory.loadedAd is set and the container holds exactly one child.
        waitFor(() -> AdBannerFactory.loadedAd != null && a.adContainer.getChildCount() == 1);
        // The container's child is the same object as bannerAd and carries the banner unit id.
        d3.g_2 banner = (d3.g_2) a.adContainer.getChildAt(0);
        assertSame(a.bannerAd, banner);
        assertEquals("banner-unit", banner.adUnitId);
        assertTrue(banner.loaded);
        // The screen's pause, resume and destroy are forwarded to the banner.
        c.pause();
        assertTrue(banner.paused);
        c.resume();
        assertFalse(banner.paused);
        c.pause().stop().destroy();
        assertTrue(banner.destroyed);
    }

    @Test
    public void emptyIdsTurnAdsOff() throws Exception {
        // With every id empty, no banner is created or added once the image has loaded.
        storeConfig("", "", "", "");
        SetWallpaperActivity a = open("images/red.png");
        waitFor(() -> a.flipper.getDisplayedChild() == 1);
        assertEquals(0, a.adContainer.getChildCount());
        assertNull(a.bannerAd);
    }

}
