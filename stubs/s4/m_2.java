// Stand-in for the consent platform class the app calls as s4.m_2 (form load failure listener).
package s4;

public class m_2 {

    private final k6.a_2.a_3 listener;

    public m_2(k6.a_2.a_3 listener) {
        this.listener = listener;
    }

    public void k(k6.e error) {
        listener.a(error);
    }
}
