package task;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Build;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;

/**
 * Applies the fetched bitmap as wallpaper; which is the WallpaperManager flag (the caller
 * passes FLAG_SYSTEM), used from Android 7 on. A failure is thrown to the caller, which shows
 * the error Snackbar.
 */
public final class WallpaperApplyRunnable implements Runnable {

    public final SetWallpaperActivity activity;
    public final int which;
    public final Bitmap bitmap;

    public WallpaperApplyRunnable(SetWallpaperActivity activity, int which, Bitmap bitmap) {
        this.activity = activity;
        this.which = which;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        try {
            WallpaperManager manager = WallpaperManager.getInstance(activity);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                manager.setBitmap(bitmap, null, true, which);
            } else {
                manager.setBitmap(bitmap);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Snackbar.make(activity.findViewById(R.id.rootLayout), activity.getString(R.string.wallpaper_applied), Snackbar.LENGTH_LONG).show();
    }
}
