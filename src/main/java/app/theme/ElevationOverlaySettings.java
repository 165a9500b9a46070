/*
 * Reads the elevation-overlay theme values from a Context once, at construction: whether the
 * overlay is on, its color, its accent color, the surface color and the screen density, all kept
 * in final fields. Color attributes missing from the theme fall back to 0, and the flag falls back
 * to false.
 */
package app.theme;

import android.content.Context;

import com.briberel.ronaldo.wallpapers.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public final class ElevationOverlaySettings {
    /**
     * Math.round gives 5 here, which is cast to int.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005d);
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;

    public ElevationOverlaySettings(Context context) {
        this.overlayEnabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
