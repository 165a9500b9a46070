// Stand-in for the consent platform class the app calls as s4.j_2 (form loader).
package s4;

public class j_2 {

    /** There is no form UI here, so loading always fails with code 3. */
    public void b(m3.j1_2 loaded, m_2 failed) {
        failed.k(new d1_2(3, "No available form can be built.").a());
    }
}
