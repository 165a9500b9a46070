// Stand-in for the consent platform class the app calls as s4.d_2 (form dependencies).
package s4;

public class d_2 {
}
