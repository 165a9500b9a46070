// Stand-in for the consent platform class the app calls as k6.d_2 (request parameters).
package k6;

public class d_2 {

    final boolean a;

    public d_2(a_2 builder) {
        a = builder.a;
    }

    /** Parameters builder. */
    public static class a_2 {

        public boolean a;
    }
}
