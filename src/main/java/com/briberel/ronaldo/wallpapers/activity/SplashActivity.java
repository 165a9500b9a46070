package com.briberel.ronaldo.wallpapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.briberel.ronaldo.wallpapers.R;

import api.ApiService;

import database.AppDatabase;

import f.h_2;

import ui.SplashConfigCallback;

/**
 * Entry screen: it goes fullscreen, prepares the intent for MainActivity and fetches the app
 * config, which the callback handles.
 */
public class SplashActivity extends h_2 {

    public AppDatabase appDatabase;
    public Intent mainIntent;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        D().f();
        appDatabase = AppDatabase.getInstance(this);
        mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        // Carries over any extras the splash was started with, so they reach MainActivity.
        if (getIntent().getExtras() != null) {
            mainIntent.putExtras(getIntent().getExtras());
        }
        ApiService.getClient().getAppConfig().k(new SplashConfigCallback(this));
    }

}
