/*
 * Main screen: it sets up a toolbar with a navigation drawer, four swipeable tabs and an optional
 * bottom banner, then reacts to launch extras and stored preferences. onCreate does all of the
 * setup in one pass. It starts a background update on consentInformation and builds the banner
 * only when consentInformation.a() is true and a stored AppConfig has a non-empty banner id. It
 * then wires the tabs and drawer, may open another screen from the launch intent, counts launches
 * for a rating prompt and shows a one-time bottom dialog. The lifecycle methods forward destroy,
 * pause and resume to bannerAd once it exists, and the two menus route to search, about and the
 * privacySetting handler.
 */
package com.briberel.ronaldo.wallpapers.activity;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.AppConfig;

import adapter.TabPagerAdapter;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;

import app.promo.RateAppHelper;
import app.wallpapers.ui.ConsentUpdateListener;
import app.promo.AdBannerFactory;
import app.wallpapers.ui.ClickDispatcher;
import app.wallpapers.ui.ConsentFormShownListener;
import app.wallpapers.ui.MainActivityInitCallback;

import database.AppDatabase;

import d3.g_2;

import java.util.ArrayList;

import k3.s2_2;

import m6.f_2;

import s4.e1_2;
import s4.h1_2;
import s4.i1_2;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	public static final int DEFAULT_FLAG = 0;
	public String[] tabTitles;
	public ViewPager2 viewPager;
	/**
	 * Registered with the back-press dispatcher in onCreate; it can reach the default back
	 * handling through callSuperOnBackPressed.
	 */
	public ExitBackCallback backPressCallback;
	public DrawerLayout drawerLayout;
	public TabLayout tabLayout;
	public ActionBarDrawerToggle drawerToggle;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	public AppConfig appConfig;
	public e1_2 consentInformation;
	/**
	 * Stays null until the task posted in onCreate runs. It also stays null when
	 * consentInformation.a() is false, no AppConfig is stored or the banner id is empty.
	 */
	public g_2 bannerAd;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		consentInformation = s4.a_2.a(this).b();
		// Tab position indexes this array in the TabLayoutMediator, so the pager adapter must not
		// expose more than these four pages.
		tabTitles = new String[]{getString(R.string.popular), getString(R.string.players),
				getString(R.string.teams), getString(R.string.favorits)};
		tabLayout = findViewById(R.id.tabs);
		viewPager = findViewById(R.id.view_pager);
		drawerLayout = findViewById(R.id.drawer);
		drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
		// The "apprater" file holds the rating-prompt state: dontshowagain, launch_count and
		// date_firstlaunch.
		prefs = getSharedPreferences("apprater", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		backPressCallback = new ExitBackCallback(this);
		k6.d_2.a_2 paramsBuilder = new k6.d_2.a_2();
		paramsBuilder.a = false;
		k6.d_2 requestParameters = new k6.d_2(paramsBuilder);
		ConsentUpdateListener consentUpdateListener = new ConsentUpdateListener(this);
		f_2 updateFailureListener = new f_2();
		// Request a consent information update on the consent executor
		synchronized (consentInformation.d) {
			// The flag is written while holding the lock object d, and the task is submitted only
			// after h has been given the parameters.
			consentInformation.f = true;
		}
		consentInformation.h = requestParameters;
		i1_2 requestHandler = consentInformation.b;
		h1_2 updateTask = new h1_2(requestHandler, this, requestParameters, consentUpdateListener, updateFailureListener);
		// The task runs on executor c, so onCreate continues without waiting for its result.
		requestHandler.c.execute(updateTask);

		if (consentInformation.a()) {
			// s2_2.c().d is called once with no callback, and a second time with
			// MainActivityInitCallback only when an AppConfig is found.
			s2_2.c().d(this, null);
			appConfig = AppDatabase.getInstance(this).getAppConfig();
			FrameLayout adContainerView = findViewById(R.id.ad_view_container);
			if (appConfig != null) {
				s2_2.c().d(this, new MainActivityInitCallback());
				if (!appConfig.getBannerId().isEmpty()) {
					// post queues the banner creation on the UI thread to run after onCreate
					// returns, so bannerAd is still null for the rest of this method.
					adContainerView.post(() -> bannerAd = AdBannerFactory.createBanner(this, adContainerView, getWindowManager(), appConfig.getBannerId()));
				}
			}
		}
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, tabTitles);
		viewPager.setAdapter(tabPagerAdapter);

		// Attach the tabs to the pager
		new TabLayoutMediator(tabLayout, viewPager, (tab, position) -> tab.setText(tabTitles[position])).attach();

		drawerLayout.addDrawerListener(drawerToggle);
		drawerToggle.syncState();
		// Non-null because the toolbar was installed as the action bar just above.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		NavigationView navigationView = findViewById(R.id.nav_view);
		navigationView.setNavigationItemSelectedListener(this);
		// Passing null turns off tinting, so the drawer icons keep their own colours.
		navigationView.setItemIconTintList(null);
		Menu menu = navigationView.getMenu();
		for (int i = 0; i < menu.size(); i++) {
			MenuItem menuItem = menu.getItem(i);
			if (menuItem.getItemId() == R.id.privacySetting) {
				// The item is visible only while consentInformation.b() returns 3; it is hidden
				// for any other value.
				boolean isPrivacyRequired = consentInformation.b() == 3;
				menuItem.setVisible(isPrivacyRequired);
			}
		}

		if (!isFinishing()) {
			getOnBackPressedDispatcher().addCallback(this, backPressCallback);
		}
		if (getIntent().getExtras() != null) {
			// A "rateApp" key with no "rate" value falls back to this app's own package name as
			// the id.
			if (getIntent().getExtras().containsKey("rate") || getIntent().getExtras().containsKey("rateApp")) {
				try {
					String uriStr = "market://details?id=" + getIntent().getExtras().getString("rate", getPackageName());
					Intent rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriStr));
					rateIntent.setPackage("com.android.vending");
					startActivity(rateIntent);
				} catch (ActivityNotFoundException anfe) {
					String urlStr = getString(R.string.store_url) + getIntent().getExtras().getString("rate", getPackageName());
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr)));
				}
			} else if (getIntent().getExtras().containsKey("insta")) {
				Intent instaIntent;
				try {
					instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("insta").toString()));
					instaIntent.setPackage("com.instagram.android");
					startActivity(instaIntent);
				} catch (ActivityNotFoundException anfe) {
					// The web fallback reads a separate "instaWeb" extra.
					instaIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getExtras().get("instaWeb").toString()));
					startActivity(instaIntent);
				}
			} else if (getIntent().getExtras().containsKey("url")) {
				Intent intent = new Intent(this, ListWallpActivity.class);
				intent.putExtra("title", getIntent().getExtras().get("title").toString());
				intent.putExtra("url", getIntent().getExtras().get("url").toString());
				startActivity(intent);
			}
		}
		if (!prefs.getBoolean("dontshowagain", false)) {
			// The count is raised before the check, so the first launch stores 1 and the third
			// stores 3.
			long launch_count = prefs.getLong("launch_count", 0) + 1;
			prefsEditor.putLong("launch_count", launch_count);

			Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
			if (date_firstLaunch == 0) {
				date_firstLaunch = System.currentTimeMillis();
				prefsEditor.putLong("date_firstlaunch", date_firstLaunch);
			}

			// Ask for a rating from the third launch on, at least an hour after the first one
			if (launch_count >= 3) {
				// 1000 * 60 * 60 is 3,600,000 ms. With a first launch at time T, a third launch
				// before T + 3,600,000 gets no prompt, and each later launch checks again.
				if (System.currentTimeMillis() >= date_firstLaunch + (1000 * 60 * 60)) {
					// The helper gets the same editor, so anything it puts is written together
					// with the counters by the commit below.
					RateAppHelper.showRateDialog(this, prefsEditor);
				}
			}

			// commit writes synchronously. It runs even when no dialog was shown, which keeps the
			// launch count advancing.
			prefsEditor.commit();
		}
		Dialog dialog = new Dialog(this);
		SharedPreferences sharedpreferences = getSharedPreferences("adsDialog", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedpreferences.edit();
		// Shown only once. The flag is saved before show(), so it stays set even if the activity
		// is recreated before the dialog is closed.
		if (!sharedpreferences.getBoolean("adsDialog", false)) {
			dialog.setContentView(R.layout.alert_dialog_ads);
			ImageButton closeButton = dialog.findViewById(R.id.btnClose);
			Button sendBtn = dialog.findViewById(R.id.btnSend);
			closeButton.setOnClickListener(v -> dialog.dismiss());
			sendBtn.setOnClickListener(new ClickDispatcher(dialog, 3));
			// The dialog is not cancelable, so back and outside taps do not close it; only the
			// close button or the send button's ClickDispatcher can.
			dialog.setCancelable(false);
			WindowManager.LayoutParams params = new WindowManager.LayoutParams();
			params.copyFrom(dialog.getWindow().getAttributes());
			// A full-width window with a transparent background and bottom gravity lets the layout
			// appear as a sheet along the bottom edge.
			params.width = WindowManager.LayoutParams.MATCH_PARENT;
			dialog.getWindow().setAttributes(params);
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			dialog.getWindow().setGravity(Gravity.BOTTOM);
			editor.putBoolean("adsDialog", true);
			editor.apply();
			dialog.show();
		}
	}


	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.toolbar_menu, menu);
		return true;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean toggleHandled;
		if (item != null && item.getItemId() == android.R.id.home) {
			drawerToggle.onOptionsItemSelected(item);
			toggleHandled = true;
		} else {
			toggleHandled = false;
		}
		// Returns early only when the home item was handed to the drawer toggle and the string
		// resource matches this literal. In every other case control falls through to the search
		// check and then to the superclass.
		if (toggleHandled && "com.briberel.ronaldo.wallpapers".equals(getString(R.string.id))) {
			return true;
		}
		if (item.getItemId() == R.id.action_search) {
			startActivity(new Intent(MainActivity.this, SearchActivity.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final boolean onNavigationItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.about) {
			startActivity(new Intent(this, AboutUsActivity.class));
		} else if (item.getItemId() == R.id.privacySetting) {
			// Calls s4.a_2 with a ConsentFormShownListener. As with every other item, the drawer
			// is closed and the selection is reported as handled.
			s4.a_2.a(this).c().b(this, new ConsentFormShownListener());
		}
		drawerLayout.closeDrawer(GravityCompat.START);
		return true;
	}

	@Override
	public final void onDestroy() {
		// bannerAd is not assigned in onCreate, so every lifecycle call checks for null.
		if (bannerAd != null) bannerAd.a();
		super.onDestroy();
	}

	@Override
	public final void onPause() {
		if (bannerAd != null) bannerAd.c();
		super.onPause();
	}

	@Override
	public final void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.d();
		}
	}

	/**
	 * super.onBackPressed can only be called from inside this class, so this static bridge gives
	 * outside code a way to run the default back behaviour.
	 */
	public static void callSuperOnBackPressed(MainActivity activity) {
		activity.superOnBackPressed();
	}

	private void superOnBackPressed() {
		super.onBackPressed();
	}
}
