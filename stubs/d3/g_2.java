// Stand-in for the ad SDK class the app calls as d3.g_2 (banner ad view).
package d3;

import android.content.Context;

public class g_2 extends i_2 {

    public String adUnitId;
    public f_2 adSize;
    public boolean loaded;

    public g_2(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(f_2 adSize) {
        this.adSize = adSize;
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    /** "Loads" the banner: nothing is fetched, it only marks itself loaded. */
    public void b(e request) {
        loaded = true;
    }
}
