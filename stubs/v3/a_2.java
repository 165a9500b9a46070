// Stand-in for the ad SDK class the app calls as v3.a_2 (rewarded interstitial ad).
package v3;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.s_2;

public class a_2 {

    public s_2 callback;

    public static void b(Context context, String unitId, d3.e request, n3.b_2 callback) {
        d3.e.load(unitId, new a_2(), callback);
    }

    /** Sets the full-screen content callback. */
    public void c(s_2 callback) {
        this.callback = callback;
    }

    /** Shows the ad; see d3.e.show for the callback order. */
    public void d(Activity activity, d3.o_2 reward) {
        d3.e.show(callback, reward);
    }
}
