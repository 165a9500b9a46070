// Stand-in for the consent platform class the app calls as s4.f0_2 (thread checks).
package s4;

import android.os.Looper;

public class f0_2 {

    /** Throws unless called on the main thread. */
    public static void a() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the main thread");
        }
    }
}
