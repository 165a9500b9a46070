// Stand-in for the consent platform class the app calls as s4.a_2 (consent entry point).
package s4;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One instance per application context. The consent state lives in the default-style prefs
 * file "<package name>_preferences" (mode private), keys "consent_status" and
 * "privacy_options_status" (see e1_2).
 */
public class a_2 {

    private static a_2 instance;

    private final Context app;
    /** The consent prefs. */
    public final SharedPreferences b;
    private final e1_2 consent;
    private final n_2 form = new n_2();

    private a_2(Context app) {
        this.app = app;
        b = app.getSharedPreferences(app.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        consent = new e1_2(this);
    }

    public static synchronized a_2 a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.app != app) {
            instance = new a_2(app);
        }
        return instance;
    }

    /** Consent information. */
    public e1_2 b() {
        return consent;
    }

    /** Consent form holder. */
    public n_2 c() {
        return form;
    }
}
