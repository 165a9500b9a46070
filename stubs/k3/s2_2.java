// Stand-in for the ad SDK class the app calls as k3.s2_2 (SDK initialization).
package k3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class s2_2 {

    private static final s2_2 INSTANCE = new s2_2();

    public static s2_2 c() {
        return INSTANCE;
    }

    /** Initializes; a non-null listener gets a() posted to the main looper. */
    public void d(Context context, i3.b_2 listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(listener::a);
        }
    }
}
