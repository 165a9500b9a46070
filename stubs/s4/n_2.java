// Stand-in for the consent platform class the app calls as s4.n_2 (consent form holder).
package s4;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public class n_2 {

    /** Its a() returns a new a4.u_2. */
    public final a1_2 a = a4.u_2::new;
    /** The form data: always null here, since no form can be built. */
    public final AtomicReference<o> c = new AtomicReference<>();

    /** Privacy options form: none is available, so code 3 is posted to the listener. */
    public void b(Activity activity, k6.a_2.a_3 listener) {
        k6.e error = new d1_2(3, "No available form can be built.").a();
        new Handler(Looper.getMainLooper()).post(() -> listener.a(error));
    }
}
