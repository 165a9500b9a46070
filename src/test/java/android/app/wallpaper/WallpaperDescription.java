// Test-only stand-in: Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 (SDK 36)
// class in its fields and method signatures, so on SDK 35 WallpaperManager could not even be
// initialised (NoClassDefFoundError). The shadow only calls getCropHints() on a stored
// description, and nothing on SDK 35 stores one.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {

    public SparseArray<Rect> getCropHints() {
        return new SparseArray<>();
    }
}
