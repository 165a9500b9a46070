// Stand-in for the consent platform class the app calls as s4.a1_2 (provider).
package s4;

public interface a1_2 {

    Object a();
}
