// Stand-in for the ad SDK class the app calls as androidx.fragment.app.s_2 (full-screen content
// callback).
package androidx.fragment.app;

public abstract class s_2 {

    /** Not called by the stand-in. */
    public void e() {
    }

    /** Dismissed. */
    public void f() {
    }

    /** Failed to show. */
    public void i() {
    }

    /** Impression. */
    public void j() {
    }

    /** Shown. */
    public void l() {
    }
}
