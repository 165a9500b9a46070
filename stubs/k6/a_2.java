// Stand-in for the consent platform class the app calls as k6.a_2 (holder of the form listener).
package k6;

public interface a_2 {

    /** Form result listener: null when all went well, else the error. */
    interface a_3 {

        void a(e error);
    }
}
