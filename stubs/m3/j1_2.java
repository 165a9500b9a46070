// Stand-in for the consent platform class the app calls as m3.j1_2 (form loaded listener).
package m3;

import android.app.Activity;

/** No form is ever built by the stand-in, so this listener is never called. */
public class j1_2 {

    public j1_2(Activity activity, k6.a_2.a_3 listener) {
    }
}
