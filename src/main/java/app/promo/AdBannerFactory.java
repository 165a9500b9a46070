package app.promo;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import d3.e;
import d3.f_2;
import d3.g_2;
import n3.a_2;

public final class AdBannerFactory {

    // Variabel statis untuk menyimpan iklan yang berhasil dimuat
    public static a_2 loadedAd;

    // Fungsi untuk membuat dan menampilkan banner iklan
    public static g_2 createBanner(AppCompatActivity activity, FrameLayout bannerContainer, WindowManager windowManager, String adUnitId) {
        // Membuat objek banner
        g_2 adView = new g_2(activity);

        // Menetapkan ID unit iklan
        adView.setAdUnitId(adUnitId);

        // Membersihkan kontainer banner dan menambahkan iklan baru
        bannerContainer.removeAllViews();
        // The container is cleared first, so repeated calls leave only the newest banner in it.
        bannerContainer.addView(adView);

        // Mengatur ukuran iklan (adaptive untuk ukuran layar yang berbeda)
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Width in dp, truncated. For example, 1080 px at density 2.75 gives 392.
        int adWidth = (int) (widthPixels / density);

        // Menentukan ukuran iklan adaptif berdasarkan lebar layar
        f_2 adSize = f_2.i;

        Context context = activity;
        if (activity.getApplicationContext() != null) {
            context = activity.getApplicationContext();
        }
        int screenHeightDp;
        DisplayMetrics displayMetrics;
        Resources resources = context.getResources();
        // -1 marks missing resources, display metrics or configuration; that case uses the preset
        // f_2.k instead of a computed size.
        if (resources == null || (displayMetrics = resources.getDisplayMetrics()) == null || resources.getConfiguration() == null) {
            screenHeightDp = -1;
        } else {
            screenHeightDp = Math.round(displayMetrics.heightPixels / displayMetrics.density);
        }
        if (screenHeightDp == -1) {
            adSize = f_2.k;
        } else {
            // The height cap is 15% of the screen height, at most 90. A 640 dp screen gives 96, so
            // the cap is 90.
            int maxHeight = Math.min(90, Math.round(screenHeightDp * 0.15f));
            // The base height scales with width per tier, then is clamped to the cap but never
            // below 50, even when the cap is smaller. For example, 392 dp gives round(392/320*50)
            // = 61.
            int adHeight = Math.max(Math.min(adWidth > 655 ? Math.round((adWidth / 728.0f) * 90.0f) : adWidth > 632 ? 81 : adWidth > 526 ? Math.round((adWidth / 468.0f) * 60.0f) : adWidth > 432 ? 68 : Math.round((adWidth / 320.0f) * 50.0f), maxHeight), 50);
            adSize = new f_2(adWidth, adHeight);
        }
        adSize.d = true;
        adView.setAdSize(adSize);

        // Membuat permintaan iklan dan memuat iklan
        e.a_2 adRequestBuilder = new e.a_2();
        e adRequest = new e(adRequestBuilder);
        adView.b(adRequest);

        return adView;
    }
}
