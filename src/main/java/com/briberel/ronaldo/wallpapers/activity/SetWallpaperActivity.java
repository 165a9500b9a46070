/*
 * Shows one wallpaper passed in through intent extras and lets the user preview, favorite, report,
 * download or apply it. onCreate copies the extras into a Wallp, wires every button to onClick,
 * sets the favorite icon from the repository, makes config-driven calls when a stored AppConfig
 * exists, and builds a bottom dialog for the download gate before calling showWallpaper. onClick
 * routes each button by its view id. Applying goes from setWallpaper to downloadImage to
 * WallpaperDownloadTask, whose bitmap is handed to WallpaperApplyRunnable. Downloading goes to
 * ImageDownloader, either directly or after a storage permission grant that arrives in
 * onRequestPermissionsResult.
 */
package com.briberel.ronaldo.wallpapers.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.AppConfig;
import com.briberel.ronaldo.wallpapers.model.Wallp;
import com.briberel.ronaldo.wallpapers.model.WallpDao;

import d3.g_2;

import database.AppDatabase;
import database.FavoriteRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;

import k3.s2_2;

import reward.UnlockRewardListener;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import task.WallpaperApplyRunnable;

import app.wallpapers.ui.AppSettingsOpener;
import app.wallpapers.ui.ClickDispatcher;
import app.wallpapers.ui.ReportClickListener;
import app.wallpapers.ui.ReportReasonListener;
import ui.RewardedInterstitialLoadCallback;
import app.wallpapers.ui.SetWallpaperInitCallback;
import app.wallpapers.ui.VideoAdLoadCallback;
import app.wallpapers.ui.VideoDownloadClickListener;

import app.promo.AdBannerFactory;
import app.promo.ImageDownloader;
import app.promo.AdListener;
import app.promo.RateAppHelper;

public class SetWallpaperActivity extends AppCompatActivity implements View.OnClickListener, Serializable {
    public static final int INITIAL_STATE = 0;
    /**
     * Built in onCreate from the intent extras and read by nearly every click handler, so onCreate
     * finishes the activity before any view wiring when the id extra is missing.
     */
    public Wallp wallpaper;

    public ProgressDialog progressDialog;

    public ViewFlipper flipper;
    public Dialog reportDialog;
    public Dialog adDialog;
    public String reportBody;
    public boolean pendingDownload;
    public ImageButton favoriteButton;
    public String reportMessage;

    public FavoriteRepository favoriteRepository;
    /**
     * Read by the download button: when it is non-null the ad dialog is shown instead of starting
     * the download. Nothing in this class assigns it.
     */
    public u3.b_2 rewardedAd;
    public FrameLayout adContainer;
    public ImageDownloader downloader;
    public ImageView fullWallpaperView;

    public boolean rewardEarned;
    /**
     * Assigned inside the container's posted callback, so it stays null until that runs; onPause,
     * onResume and onDestroy skip it while it is null.
     */
    public g_2 bannerAd;
    /**
     * Read by setWallpaper: when it is non-null, its d method takes over with an
     * UnlockRewardListener instead of starting the download. Nothing in this class assigns it.
     */
    public v3.a_2 rewardedInterstitialAd;
    public AppConfig appConfig;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        // Created before the id check so the field exists even on the early finish, but it is
        // filled with its layout only near the end of onCreate.
        adDialog = new Dialog(this);

        // shared repository instance for favorite wallpapers
        if (FavoriteRepository.instance == null) {
            FavoriteRepository.instance = new FavoriteRepository(this);
        }
        favoriteRepository = FavoriteRepository.instance;
        downloader = new ImageDownloader(this);
        // Without the id extra the activity closes at once, and the return keeps the rest of
        // onCreate from touching views or a null wallpaper.
        if (getIntent().hasExtra("id")) {
            wallpaper = new Wallp();
            wallpaper.setImage(getIntent().getStringExtra("image"));
            wallpaper.setImage_m(getIntent().getStringExtra("image_m"));
            wallpaper.setThumb(getIntent().getStringExtra("thumb"));
            wallpaper.setStatus(getIntent().getStringExtra("status"));

            String titleCategory = getIntent().getStringExtra("titleCategory");
            String selectedImage = getIntent().getStringExtra("image");
            // Takes the image value from its last slash on, keeping the slash: an image ending in
            // /img/42.jpg with category Goals gives "Report this image id (/42.jpg) Category :
            // Goals".
            reportMessage = "Report this image id (" +
                    selectedImage.substring(selectedImage.lastIndexOf("/")) +
                    ")";
            reportMessage += " Category : " + titleCategory;
        } else {
            finish();
            return;
        }

        ImageButton fullscreenButton = findViewById(R.id.btn_fullscreen);
        Button refreshButton = findViewById(R.id.btn_refresh);
        fullWallpaperView = findViewById(R.id.fullWallpaper);
        reportDialog = new Dialog(SetWallpaperActivity.this);
        flipper = findViewById(R.id.flipersetWallp);
        favoriteButton = findViewById(R.id.btn_favorite);
        Button setWallpaperButton = findViewById(R.id.btn_make_it);
        ImageButton reportButton = findViewById(R.id.btn_report);
        ImageButton buttonDownload = findViewById(R.id.btn_download);
        ImageButton backButton = findViewById(R.id.btn_back);
        buttonDownload.setOnClickListener(this);
        setWallpaperButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        reportButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        // A count of zero for this image means it is not a favorite, so the outline icon is shown;
        // any other count shows the selected icon.
        favoriteButton.setImageResource(favoriteRepository.countByImage(wallpaper.getImage()) == 0 ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_selected);
        AppDatabase appDatabase = AppDatabase.getInstance(this);
        adContainer = findViewById(R.id.ad_view_container);
        // The config-driven calls below run only when a config row is stored and loads; with no
        // row, none of them are made and the ad fields stay as they are.
        if (appDatabase.daoSession.getAppConfigDao().count() != 0L) {
            appConfig = appDatabase.getAppConfig();
            if (appConfig != null) {
                s2_2.c().d(this, new SetWallpaperInitCallback());
                // Each id is tested on its own, so an empty string skips only that one call and
                // the others still run.
                if (!appConfig.getInterstitialId().isEmpty()) {
                    n3.a_2.b(this, appConfig.getInterstitialId(), new d3.e(new d3.e.a_2()), new AdListener());
                }
                if (!appConfig.getVideoId().isEmpty()) {
                    u3.b_2.b(this, appConfig.getVideoId(), new d3.e(new d3.e.a_2()), new VideoAdLoadCallback(this));
                }
                if (!appConfig.getRewardedInterstitialAd().isEmpty()) {
                    v3.a_2.b(this, appConfig.getRewardedInterstitialAd(), new d3.e(new d3.e.a_2()), new RewardedInterstitialLoadCallback(this));
                }
                if (!appConfig.getBannerId().isEmpty()) {
                    // Posted to the container, so it runs on a later pass of the main loop after
                    // onCreate returns, and bannerAd stays null until then.
                    adContainer.post(() -> bannerAd = AdBannerFactory.createBanner(this, adContainer, getWindowManager(), appConfig.getBannerId()));
                }
            }
        }
        // This dialog gates the download behind the watch-ad button. Because setCancelable(false)
        // is set below, back presses and outside taps do not close it; the close button dismisses
        // it.
        adDialog.setContentView(R.layout.alert_dialog_ads);
        ImageButton closeButton = adDialog.findViewById(R.id.btnClose);
        Button loadBtn = adDialog.findViewById(R.id.btnSend);
        TextView titleTv = adDialog.findViewById(R.id.tvTitle);
        TextView descTv = adDialog.findViewById(R.id.tvDesc);
        closeButton.setOnClickListener(v -> adDialog.dismiss());

        titleTv.setText(R.string.unlock_wallpaper);
        descTv.setText(R.string.title_importance_of_ads);
        loadBtn.setText(R.string.watch_ad);
        loadBtn.setOnClickListener(new VideoDownloadClickListener(this));

        adDialog.setCancelable(false);
        // Copies the window's current attributes first so that only the width changes; with BOTTOM
        // gravity and a transparent background, the dialog spans the full screen width along the
        // bottom edge.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(adDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        adDialog.getWindow().setAttributes(lp);
        adDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        adDialog.getWindow().setGravity(Gravity.BOTTOM);

        showWallpaper();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_refresh:
                showWallpaper();
                break;
            case R.id.btn_fullscreen:
                // Toggles between the two scale types; any starting type other than CENTER_CROP
                // switches to CENTER_CROP.
                fullWallpaperView.setScaleType(fullWallpaperView.getScaleType() == ImageView.ScaleType.CENTER_CROP ?
                        ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                break;
            case R.id.btn_make_it:
                setWallpaper();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_favorite:
                // Works as a toggle: a zero count inserts this Wallp and marks the icon, while any
                // other count deletes the matching rows and clears the icon.
                if (favoriteRepository.countByImage(wallpaper.getImage()) == 0L) {
                    favoriteRepository.daoSession.getWallpDao().insert(wallpaper);
                    favoriteButton.setImageResource(R.drawable.ic_favorite_selected);
                    if (!isFinishing()) {
                        new AlertDialog.Builder(this)
                                .setIcon(R.drawable.ic_check)
                                .setTitle(R.string.fav_has_added)
                                .setNegativeButton(R.string.close, null)
                                .create()
                                .show();
                    }
                } else {
                    // rawQuery only prepares the statement, and moveToNext makes it run before the
                    // cursor is closed. The image string is bound as the LIKE pattern, so rows
                    // whose Image column matches it are removed.
                    Cursor cursor = favoriteRepository.daoSession.getDatabase()
                            .rawQuery("DELETE FROM Wallpaper WHERE " + WallpDao.Properties.Image.columnName + " LIKE ?",
                                    new String[]{wallpaper.getImage()});
                    cursor.moveToNext();
                    cursor.close();
                    favoriteButton.setImageResource(R.drawable.ic_favorite_white);
                }
                break;
            case R.id.btn_report:
                // The layout is set again on each click, so the views, listeners and disabled send
                // button are fresh every time; ReportReasonListener is given the send button,
                // which starts disabled.
                if (!isFinishing()) {
                    reportDialog.setContentView(R.layout.dialog_report);
                    RadioGroup radioGroup = reportDialog.findViewById(R.id.radio_group);
                    TextView description = reportDialog.findViewById(R.id.desc);
                    Button btnCancel = reportDialog.findViewById(R.id.btn_cancel);
                    Button btnSend = reportDialog.findViewById(R.id.btn_report);
                    btnSend.setEnabled(false);
                    description.setText(reportMessage);
                    radioGroup.setOnCheckedChangeListener(new ReportReasonListener(this, btnSend));
                    btnCancel.setOnClickListener(new ClickDispatcher(this, 1));
                    btnSend.setOnClickListener(new ReportClickListener(0,this));
                    reportDialog.show();
                }
                break;
            case R.id.btn_download:
                // a loaded rewarded ad puts the download behind the ad dialog
                if (rewardedAd != null) {
                    adDialog.show();
                } else {
                    // Below Android 6 and on Android 6 to 10, the storage permission is checked,
                    // and a request with code 1 continues in onRequestPermissionsResult; from
                    // Android 11 on, the download starts without any check.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(SetWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            // The name argument is the current millisecond count as a decimal
                            // string, so repeated downloads pass different values.
                            downloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) { // Android 11+
                        downloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
                    } else { // Android 6 - 10
                        if (ContextCompat.checkSelfPermission(SetWallpaperActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                        } else {
                            downloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Child 0 shows while Picasso loads the medium image; success switches to child 1 and failure
     * to child 2. The refresh button calls this method again to retry.
     */
    public final void showWallpaper() {
        flipper.setDisplayedChild(0);
        Picasso.with(getApplicationContext())
                .load(wallpaper.getImage_m())
                .into(fullWallpaperView, new Callback() {
                    @Override
                    public void onSuccess() {
                        flipper.setDisplayedChild(1);
                    }

                    @Override
                    public void onError() {
                        flipper.setDisplayedChild(2);
                    }
                });
        // Hides the action bar and sets fullscreen on every call, including each retry.
        getSupportActionBar().hide();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
    }

    /**
     * The progress dialog is created once and reused. It is shown only while the activity is not
     * finishing, but the task starts either way.
     */
    public final void downloadImage() {
        if (!isFinishing()) {
            String prepareYourWallpaper = getString(R.string.loading);
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
            }
            progressDialog.setMessage(prepareYourWallpaper);
            progressDialog.show();
        }
        new WallpaperDownloadTask().execute(new String[]{wallpaper.getImage()});
    }

    /**
     * A raw AsyncTask: its params arrive as Object[] and are cast back to the String[] built in
     * downloadImage, whose first element is the full image URL.
     */
    public final class WallpaperDownloadTask extends AsyncTask {
        public InputStream inputStream;
        public HttpURLConnection connection;

        @Override
        public final Object doInBackground(Object[] params) {
            String[] paramArray = (String[]) params;
            try {
                // Any IOException, from a malformed URL through the read, returns null, and
                // onPostExecute reports that with the error snackbar.
                URL url = new URL(paramArray[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                inputStream = connection.getInputStream();
                return BitmapFactory.decodeStream(inputStream);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Disconnects and closes the stream on every path. downloadImage creates a fresh
                // task each time, so these fields never carry over between runs.
                if (connection != null) {
                    connection.disconnect();
                }
                try {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public final void onPostExecute(Object result) {
            // A null result covers both a failed connection and data that BitmapFactory could not
            // decode.
            Bitmap bitmapImage = (Bitmap) result;
            if (bitmapImage != null) {
                try {
                    // onPostExecute already runs on the main thread, so runOnUiThread runs the
                    // runnable at once, and any exception it throws reaches this catch.
                    runOnUiThread(new WallpaperApplyRunnable(SetWallpaperActivity.this, WallpaperManager.FLAG_SYSTEM, bitmapImage));
                } catch (Exception e) {
                    e.printStackTrace();
                    Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.error_setting_wallpaper), Snackbar.LENGTH_LONG).show();
                }
            } else {
                Snackbar.make(findViewById(R.id.rootLayout), getString(R.string.error_setting_wallpaper), Snackbar.LENGTH_LONG).show();
            }
            // Dismissed after either outcome, but only while it is showing and the activity is not
            // finishing, since the task can end after the activity closes.
            if (progressDialog != null && progressDialog.isShowing() && !isFinishing()) {
                progressDialog.dismiss();
            }
        }
    }

    public final void setWallpaper() {
        // If a rewarded interstitial is ready it is shown and the listener carries on. Otherwise the
        // download starts at once and the loaded interstitial is shown if an interstitial id is
        // configured.
        if (rewardedInterstitialAd != null) {
            // The activity and an UnlockRewardListener are passed in, and neither downloadImage
            // nor the interstitial is started on this branch.
            rewardedInterstitialAd.d(this, new UnlockRewardListener(this));
        } else {
            downloadImage();
            if (appConfig != null && !appConfig.getInterstitialId().isEmpty() &&
                    AdBannerFactory.loadedAd != null) {
                AdBannerFactory.loadedAd
                        .e(this);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // An empty result array, which the platform returns when the request is
                // interrupted, counts as denied and leads to the settings dialog.
                if ((grantResults.length > 0)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    // On a grant, the same ImageDownloader call that the click handler would have
                    // made runs here, with a new millisecond name.
                    downloader.downloadImage(this, wallpaper.getImage(), System.currentTimeMillis() + "");
                } else {
                    if (!isFinishing()) {
                        new AlertDialog.Builder(SetWallpaperActivity.this)
                                .setIcon(R.drawable.ic_info)
                                .setTitle(R.string.need_permission)
                                .setMessage(R.string.permission_settings)
                                .setNegativeButton(R.string.setting, new AppSettingsOpener(SetWallpaperActivity.this))
                                .create()
                                .show();
                    }
                }
                return;
        }
    }

    @Override
    public final void onDestroy() {
        // bannerAd's a, c and d are called on destroy, pause and resume, each only after the
        // posted creation has set the field.
        if (bannerAd != null) {
            bannerAd.a();
        }
        RateAppHelper.dismissProgressDialog(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        if (bannerAd != null) {
            bannerAd.c();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.d();
        }
    }
}
