// Stand-in for the ad SDK class the app calls as n3.b_2 (full-screen ad load callback).
package n3;

public abstract class b_2 {

    /** Loaded: the argument is the new ad (n3.a_2, u3.b_2 or v3.a_2). */
    public void k(Object ad) {
    }

    /** Load failed. */
    public void g(d3.j_2 error) {
    }
}
