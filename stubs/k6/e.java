// Stand-in for the consent platform class the app calls as k6.e (consent error).
package k6;

public class e {

    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public e(int code, String message) {
        a = code;
        b = message;
    }
}
