// Stand-in for the ad SDK class the app calls as n3.a_2 (interstitial ad).
package n3;

import android.app.Activity;
import android.content.Context;

public class a_2 {

    public static void b(Context context, String unitId, d3.e request, b_2 callback) {
        d3.e.load(unitId, new a_2(), callback);
    }

    /** Shows the ad (nothing visible; it has no full-screen callback to report to). */
    public void e(Activity activity) {
        d3.e.show(null, null);
    }
}
