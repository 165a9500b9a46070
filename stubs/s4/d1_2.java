// Stand-in for the consent platform class the app calls as s4.d1_2 (error builder).
package s4;

public class d1_2 {

    private final int code;
    private final String message;

    public d1_2(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public k6.e a() {
        return new k6.e(code, message);
    }
}
