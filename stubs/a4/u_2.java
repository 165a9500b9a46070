// Stand-in for the consent platform class the app calls as a4.u_2 (form provider).
package a4;

public class u_2 {

    public s4.o u;
    public s4.d_2 t = new s4.d_2();
}
