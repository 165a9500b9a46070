package app.theme;

import android.content.Context;

import com.briberel.ronaldo.wallpapers.R;

import x5.b_2;

public final class ElevationOverlaySettings {
    /**
     * Math.round returns 5 here, so DEFAULT_ELEVATION_DP is 5.
     */
    public static final int DEFAULT_ELEVATION_DP = (int) Math.round(5.1000000000000005d);
    public final float density;
    public final boolean overlayEnabled;
    public final int overlayColor;
    public final int accentColor;
    public final int surfaceColor;

    public ElevationOverlaySettings(Context context) {
        this.overlayEnabled = b_2.b(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = a0.a_2.p(context, R.attr.elevationOverlayColor, 0);
        this.accentColor = a0.a_2.p(context, R.attr.elevationOverlayAccentColor, 0);
        this.surfaceColor = a0.a_2.p(context, R.attr.colorSurface, 0);
        // Display density in pixels per dp; for example, 5 dp at density 2.0 is 10 px.
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
