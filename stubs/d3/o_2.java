// Stand-in for the ad SDK reward listener the app passes to u3.b_2.d and v3.a_2.d.
package d3;

@FunctionalInterface
public interface o_2 {

    /** Called when the user earned the reward; the stand-in passes the String "reward". */
    void a(Object rewardItem);
}
