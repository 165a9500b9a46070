package com.briberel.ronaldo.wallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import apiserver.CatalogueServer;
import app.promo.AdBannerFactory;
import app.promo.RateAppHelper;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;
import com.briberel.ronaldo.wallpapers.model.AppConfig;
import com.squareup.picasso.Picasso;
import com.sun.net.httpserver.HttpServer;
import database.AppDatabase;
import database.FavoriteRepository;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/** Test helper: the API stand-in on a fresh copy of the sample catalogue, and waiting for the app. */
public final class AppHarness {

    static HttpServer server;
    static Path catalogue;

    /** Serves a fresh copy of stubs/catalogue (one server per run) and clears the app's statics. */
    public static void start() throws IOException {
        if (server == null) {
            catalogue = Files.createTempDirectory("catalogue");
            server = CatalogueServer.start(catalogue.toFile(), 0);
            System.setProperty("wallpapers.api.url", base());
        }
        try (Stream<Path> old = Files.walk(catalogue)) {
            old.sorted(Comparator.reverseOrder()).filter(p -> !p.equals(catalogue)).forEach(p -> p.toFile().delete());
        }
        Path sample = new File("stubs/catalogue").toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Files.copy(p, catalogue.resolve(sample.relativize(p).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        AppDatabase.instance = null;
        FavoriteRepository.instance = null;
        AdBannerFactory.loadedAd = null;
        RateAppHelper.progressDialog = null;
        d3.e.resetTestKnobs();
        // A fresh Picasso per test: an earlier test's request still in flight can't hold this one's.
        try {
            Field singleton = Picasso.class.getDeclaredField("singleton");
            singleton.setAccessible(true);
            singleton.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String base() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    /** Writes (or, with null, deletes) a catalogue file. */
    public static void catalogueFile(String path, String json) throws IOException {
        if (json == null) {
            Files.delete(catalogue.resolve(path));
        } else {
            Files.write(catalogue.resolve(path), json.getBytes());
        }
    }

    public static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    public static void storeConfig(String banner, String interstitial, String video, String rewardedInterstitial) {
        AppDatabase.getInstance(app()).daoSession.getAppConfigDao().insert(new AppConfig(null, banner, interstitial, video, rewardedInterstitial));
    }

    /** The extras WallpaperAdapter hands to the wallpaper screen. */
    public static Intent wallpaperIntent(String image) {
        return new Intent(app(), SetWallpaperActivity.class).putExtra("id", 1L).putExtra("image", base() + image)
                .putExtra("image_m", base() + image).putExtra("thumb", base() + image).putExtra("status", "active")
                .putExtra("titleCategory", "Goals");
    }

    /** Runs the main looper (and lets the network, Picasso and background tasks work) until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; !done.getAsBoolean(); i++) {
            if (i > 300) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
