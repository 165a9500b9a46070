// Stand-in for the consent platform class the app calls as s4.e1_2 (consent information).
package s4;

public class e1_2 {

    /** Consent status key: 0 unknown, 1 not required, 2 required, 3 obtained. */
    static final String STATUS = "consent_status";
    /** Privacy options key: 1 not required (the default), 3 required. */
    static final String PRIVACY_OPTIONS = "privacy_options_status";

    /** Holds the consent prefs in its field b. */
    public final a_2 a;
    public final i1_2 b = new i1_2();
    public final Object d = new Object();
    public boolean f;
    public k6.d_2 h;

    e1_2(a_2 owner) {
        a = owner;
    }

    /** Whether ads may be requested: stored consent status 1 or 3. */
    public boolean a() {
        int status = a.b.getInt(STATUS, 0);
        return status == 1 || status == 3;
    }

    /** Privacy options requirement status: 3 required, 1 not required. */
    public int b() {
        return a.b.getInt(PRIVACY_OPTIONS, 1);
    }
}
