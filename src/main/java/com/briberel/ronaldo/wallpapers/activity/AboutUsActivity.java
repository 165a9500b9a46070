/*
 * Shows an about screen with two buttons: rate hands off to RateAppHelper.openStore, and contact
 * opens an email draft addressed to the app's email string resource with the app name as subject.
 * onCreate routes both buttons to this activity's own onClick, which picks the action by view id.
 * It also turns on the action bar's up arrow, which onOptionsItemSelected turns into a back press.
 */
package com.briberel.ronaldo.wallpapers.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.briberel.ronaldo.wallpapers.R;

import androidx.appcompat.app.AppCompatActivity;

import app.promo.RateAppHelper;

public class AboutUsActivity extends AppCompatActivity implements View.OnClickListener {
    public Button rateButton;
    public Button contactButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        rateButton = findViewById(R.id.btnRateUs);
        contactButton = findViewById(R.id.btnContactUs);
        ((TextView) findViewById(R.id.tvAbout)).setText("Version 2.5.1");

        rateButton.setOnClickListener(this);
        contactButton.setOnClickListener(this);
        // getSupportActionBar() is used without a null check, so the activity's theme must supply
        // an action bar.
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0f);
    }

    @Override
    public void onClick(View v) {
        // Both buttons share one listener, so the view id picks the action; any other id falls to
        // default and does nothing.
        switch (v.getId()) {
            case R.id.btnRateUs:
                RateAppHelper.openStore(this);
                break;
            case R.id.btnContactUs:
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                // ACTION_SENDTO with a bare mailto: URI offers only apps that handle mailto; the
                // recipient comes from EXTRA_EMAIL, which takes a String array.
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {getString(R.string.email)});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                startActivity(emailIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Home in the action bar acts as back, matching setDisplayHomeAsUpEnabled(true).
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
