/*
 * Starts AboutUsActivity through setup (create, start, resume), then checks the version text, the
 * intent from the rate button and the mail intent from the contact button. Last, it checks that
 * the Up item finishes the activity.
 */
package com.briberel.ronaldo.wallpapers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.briberel.ronaldo.wallpapers.activity.AboutUsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class AboutUsActivityTest {

    @Test
    public void showsVersionRatesMailsAndGoesBack() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("Version 2.5.1", ((TextView) about.findViewById(R.id.tvAbout)).getText().toString());

        about.findViewById(R.id.btnRateUs).performClick();
        // Consumes a recorded start, so the mail check below reads the intent from its own click.
        Intent store = shadowOf(about).getNextStartedActivity();
        assertEquals("market://details?id=com.briberel.ronaldo.wallpapers", store.getDataString());
        // The explicit package pins the store intent to one app instead of a chooser.
        assertEquals("com.android.vending", store.getPackage());

        about.findViewById(R.id.btnContactUs).performClick();
        Intent mail = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:", mail.getDataString());
        // Mail apps read EXTRA_EMAIL as a String[] (see Intent.EXTRA_EMAIL)
        assertArrayEquals(new String[] {about.getString(R.string.email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

        // android.R.id.home is the Up item; the activity must report it handled and call finish.
        assertTrue(about.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(about.isFinishing());
    }
}
