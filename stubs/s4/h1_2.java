// Stand-in for the consent platform class the app calls as s4.h1_2 (consent update task).
package s4;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs on the consent executor and posts the result to the main looper. There, as no consent
 * server exists, an unknown status (0) is stored as "not required" (1), then success.h() runs.
 */
public class h1_2 implements Runnable {

    private final SharedPreferences prefs;
    private final k6.c_2 success;

    public h1_2(i1_2 handler, Activity activity, k6.d_2 params, k6.c_2 success,
            m6.f_2 failure) {
        this.prefs = a_2.a(activity).b;
        this.success = success;
    }

    @Override
    public void run() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (prefs.getInt(e1_2.STATUS, 0) == 0) {
                prefs.edit().putInt(e1_2.STATUS, 1).commit();
            }
            success.h();
        });
    }
}
