/*
 * Shows a fullscreen splash with no action bar and prepares an intent for MainActivity that
 * carries any extras this activity was launched with. It then starts an asynchronous config
 * request whose result goes to SplashConfigCallback, which is given this activity.
 */
package com.briberel.ronaldo.wallpapers.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import com.briberel.ronaldo.wallpapers.R;

import api.ApiService;

import database.AppDatabase;

import androidx.appcompat.app.AppCompatActivity;

import ui.SplashConfigCallback;

public class SplashActivity extends AppCompatActivity {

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
        getSupportActionBar().hide();
        appDatabase = AppDatabase.getInstance(this);
        mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        // Extras are copied only when present, so a plain launch passes none on.
        if (getIntent().getExtras() != null) {
            mainIntent.putExtras(getIntent().getExtras());
        }
        ApiService.getInstance().getAppConfig().enqueue(new SplashConfigCallback(this));
    }

}
