// Stand-in for the consent platform class the app calls as m6.f_2 (update failure listener).
package m6;

import android.util.Log;

public class f_2 implements k6.a_2.a_3 {

    @Override
    public void a(k6.e error) {
        Log.w("ConsentStandIn", "Consent update failed: " + error.a + ": " + error.b);
    }
}
