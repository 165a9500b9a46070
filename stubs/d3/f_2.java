// Stand-in for the ad SDK class the app calls as d3.f_2 (banner ad size).
package d3;

public class f_2 {

    /** 320x50 banner. */
    public static final f_2 i = new f_2(320, 50);
    /** Invalid (0x0) size. */
    public static final f_2 k = new f_2(0, 0);

    final int width;
    final int height;
    public boolean d;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
