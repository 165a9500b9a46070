/*
 * Tests four small parts in isolation. Recent queries come back as suggestions from the app's
 * provider. AdvertisingIdProxy is checked against a local Binder, MainThreadExecutor against the
 * main looper, and ElevationOverlaySettings against an activity's theme. Each test builds its own
 * inputs, and none of them calls start().
 */
package com.briberel.ronaldo.wallpapers;

import static com.briberel.ronaldo.wallpapers.AppHarness.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;
import android.content.SearchRecentSuggestionsProvider;
import android.provider.SearchRecentSuggestions;

import app.adid.AdvertisingIdProxy;
import app.theme.ElevationOverlaySettings;
import app.thread.MainThreadExecutor;
import com.briberel.ronaldo.wallpapers.activity.AboutUsActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The suggestions provider, the advertising id proxy, the UI-thread executor, the overlay settings. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {

    /**
     * The same authority is used to save queries and to build the suggestion uri, so both reach
     * the same provider.
     */
    static final String AUTHORITY = "com.briberel.ronaldo.wallpapers.helper.SearchRonaldoProvider";

    @Test
    public void recentSearchesComeBackAsSuggestions() throws Exception {
        // saveRecentQuery writes on a background thread, so the query is repeated through waitFor
        // until a row appears.
        new SearchRecentSuggestions(app(), AUTHORITY, SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES).saveRecentQuery("goals", null);
        Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
        List<String> found = new ArrayList<>();
        waitFor(() -> {
            // The first selection argument carries the typed prefix "go", which has to match the
            // saved "goals".
            try (Cursor c = app().getContentResolver().query(uri, null, null, new String[]{"go"}, null)) {
                while (c.moveToNext()) {
                    found.add(c.getString(c.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1)));
                }
            }
            return !found.isEmpty();
        });
        assertEquals("goals", found.get(0));
    }

    @Test
    public void advertisingIdIsReadOverTheBinder() throws Exception {
        boolean[] remoteError = {false};
        // The local Binder checks the interface token on each call. It answers code 1 with an id
        // string, echoes back the int the proxy sent for code 2, and replies 0 to any other code.
        Binder peer = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                data.enforceInterface("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                if (remoteError[0]) {
                    // writeException makes the proxy's side rethrow a SecurityException instead of
                    // reading a value.
                    reply.writeException(new SecurityException("not allowed"));
                    return true;
                }
                reply.writeNoException();
                if (code == 1) {
                    reply.writeString("id-42");
                } else {
                    reply.writeInt(code == 2 ? data.readInt() : 0);
                }
                return true;
            }
        };
        AdvertisingIdProxy proxy = new AdvertisingIdProxy(peer);
        // The assertions show what the proxy derives from these replies: the id string, limit
        // tracking true, and an id that is not valid.
        assertEquals("id-42", proxy.getAdvertisingId());
        assertTrue(proxy.isLimitAdTrackingEnabled());
        assertFalse(proxy.isAdIdValid());
        remoteError[0] = true;
        assertThrows(SecurityException.class, proxy::getAdvertisingId);
    }

    @Test
    public void executorRunsTasksOnTheUiThreadInOrder() throws Exception {
        List<String> ran = new ArrayList<>();
        // The worker posts two tasks and ends. Nothing has run yet because the paused main looper
        // has not been idled. Idling then runs both tasks in posting order, and each one records
        // that it ran on the main looper.
        Thread worker = new Thread(() -> {
            for (String name : new String[]{"first", "second"}) {
                MainThreadExecutor.INSTANCE.execute(() -> ran.add(name + (Looper.myLooper() == Looper.getMainLooper())));
            }
        });
        worker.start();
        worker.join();
        assertTrue(ran.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("firsttrue", "secondtrue"), ran);
    }

    @Test
    public void overlaySettingsComeFromTheAppTheme() {
        // A real activity supplies the app theme that the settings are read from.
        AboutUsActivity themed = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        ElevationOverlaySettings settings = new ElevationOverlaySettings(themed);
        // Under this theme the overlay is off, the surface colour is white, the overlay colour is
        // set and the density equals the display's.
        assertFalse(settings.overlayEnabled);
        assertEquals(Color.WHITE, settings.surfaceColor);
        assertNotEquals(0, settings.overlayColor);
        assertEquals(themed.getResources().getDisplayMetrics().density, settings.density, 0f);
    }
}
