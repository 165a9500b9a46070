// Stand-in for the consent platform class the app calls as k6.c_2 (update success listener).
package k6;

public interface c_2 {

    void h();
}
