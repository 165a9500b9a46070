// Stand-in for the consent platform class the app calls as s4.o (consent form data).
package s4;

public class o {
}
