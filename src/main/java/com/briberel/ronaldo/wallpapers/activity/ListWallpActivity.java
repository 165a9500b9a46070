/*
 * Shows a three-column grid of wallpapers for the title and URL passed in the launching intent.
 * onCreate reads the extras and builds the grid with a span lookup. Only when the local database
 * already holds an app config row does it run an init call and post creation of a banner ad. It
 * then shows the flipper's first child and requests page 0 of the URL, with a
 * WallpaperListCallback built on this activity receiving the result. The scroll listener and
 * refresh handler are also given this activity, and its paging fields page, isLoading and
 * isLastPage are public so they can reach them. Pause, resume and destroy are forwarded to the
 * banner when one exists.
 */
package com.briberel.ronaldo.wallpapers.activity;

import adapter.WallpaperAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiService;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.AppConfig;

import app.promo.AdBannerFactory;

import d3.g_2;

import database.AppDatabase;

import k3.s2_2;

import java.io.Serializable;
import java.util.ArrayList;

import app.wallpapers.ui.ListWallpInitCallback;
import app.wallpapers.ui.WallpaperListCallback;

public class ListWallpActivity extends AppCompatActivity implements Serializable {

    public static final int DEFAULT_VALUE = 0;
    public String title = null;
    public String url;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    public WallpaperAdapter adapter;

    /**
     * Raw list, replaced with a fresh empty list on each onCreate.
     */
    public ArrayList wallpapers;
    public AppConfig appConfig;
    public AppDatabase appDatabase;
    public GridLayoutManager gridLayoutManager;
    public FrameLayout adContainer;
    public g_2 bannerAd;
    public Button refreshButton;
    /**
     * The first request always asks for page 0.
     */
    public int page = DEFAULT_VALUE;
    public boolean isLoading = false;
    public boolean isLastPage = false;
    public ViewFlipper viewFlipper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_wallp);

        // title and url are read only when a title extra is present; without it url stays null and
        // is still passed to getWallpapers.
        if (getIntent().hasExtra("title")) {
            this.title = getIntent().getStringExtra("title");
            this.url = getIntent().getStringExtra("url");
        }

        wallpapers = new ArrayList<>();
        recyclerView = findViewById(R.id.listWallpRv);
        progressBar = findViewById(R.id.progress);
        viewFlipper = findViewById(R.id.viewFtWallp);
        refreshButton = findViewById(R.id.btn_refresh);

        // Three columns; the span lookup decides per position how many of them an item takes.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setSpanSizeLookup(new app.wallpapers.ui.ListWallpLayoutCallback(this));

        recyclerView.setLayoutManager(gridLayoutManager);

        adContainer = findViewById(R.id.ad_view_container);

        appDatabase = AppDatabase.getInstance(this);
        // A zero row count in the app config table counts as first run, in which case appConfig
        // stays null, no init call is made and no banner is created.
        boolean isFirstRun = appDatabase.daoSession.getAppConfigDao().count() == 0;

        if (!isFirstRun) {
            appConfig = appDatabase.getAppConfig();
            s2_2.c().d(this, new ListWallpInitCallback());

            // An empty banner id skips the banner, leaving bannerAd null for the lifecycle
            // methods.
            if (!appConfig.getBannerId().isEmpty()) {
                // post runs the creation later on the UI thread, so bannerAd is still null if a
                // lifecycle method runs before then.
                adContainer.post(() -> bannerAd = AdBannerFactory.createBanner(this, adContainer, getWindowManager(), appConfig.getBannerId()));
            }
        }

        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LayoutInflater minflater = getLayoutInflater();
        View mcustomView;
        mcustomView = minflater.inflate(R.layout.custom_action_bar, null);

        // The single int argument is the gravity for the custom view, here 0.
        getSupportActionBar().setCustomView(mcustomView, new ActionBar.LayoutParams(0));

        // Looked up after setCustomView, so the views of the inflated custom bar are already
        // attached.
        TextView titleActionBar = findViewById(R.id.actionBarTitle);
        titleActionBar.setText(this.title);


        viewFlipper.setDisplayedChild(0);
        // Only page 0 is requested here; the scroll listener added next gets this activity and the
        // layout manager for later pages.
        ApiService.getInstance().getWallpapers(url, page).enqueue(new WallpaperListCallback(this));

        recyclerView.addOnScrollListener(new app.wallpapers.ui.EndlessScrollListener(ListWallpActivity.this, gridLayoutManager));

        refreshButton.setOnClickListener(new app.wallpapers.ui.ClickDispatcher(this, 0));

    }


    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        // bannerAd stays null when no banner was set up, so every lifecycle call is
        // guarded.
        if (bannerAd != null) {
            bannerAd.c();
        }
        // The banner's c() runs before super.onPause(), while in onResume d() runs after
        // super.onResume() and in onDestroy a() runs before super.onDestroy().
        super.onPause();
    }


    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.d();
        }
    }


    @Override
    public final void onDestroy() {
        if (bannerAd != null) {
            bannerAd.a();
        }
        super.onDestroy();
    }
}
