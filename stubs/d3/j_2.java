// Stand-in for the ad SDK class the app calls as d3.j_2 (ad load error).
package d3;

public class j_2 {

    /** Error code. */
    public final int a;
    /** Error message. */
    public final String b;

    public j_2(int code, String message) {
        a = code;
        b = message;
    }
}
