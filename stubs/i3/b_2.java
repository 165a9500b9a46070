// Stand-in for the ad SDK class the app calls as i3.b_2 (initialization listener).
package i3;

public interface b_2 {

    void a();
}
