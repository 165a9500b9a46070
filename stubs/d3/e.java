// Stand-in for the ad SDK class the app calls as d3.e (ad request, builder d3.e.a_2).
package d3;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.s_2;

/**
 * Ad request. Also the one home of the TEST-ONLY KNOBS below and of the load/show steps the
 * stand-in ad classes share. Nothing in the app sets the knobs; each one is used up (set back
 * to false) by the next load or show call it applies to.
 */
public class e {

    /** Test-only: the next load calls the load callback's g(error) (code 3) instead of k(ad). */
    public static boolean failNextLoad;
    /** Test-only: the next show is dismissed (f()) without calling the reward listener. */
    public static boolean noRewardNextShow;
    /** Test-only: the next show fails: the full-screen callback gets i(), no l/j/f, no reward. */
    public static boolean failNextShow;

    /** Test-only: clears all three knobs. */
    public static void resetTestKnobs() {
        failNextLoad = false;
        noRewardNextShow = false;
        failNextShow = false;
    }

    public e(a_2 builder) {
    }

    /** Request builder. */
    public static class a_2 {
    }

    /** Shared load step: posts k(ad) or g(error) to the main looper. */
    public static void load(String unitId, Object ad, n3.b_2 callback) {
        final j_2 error;
        if (unitId == null || unitId.isEmpty()) {
            error = new j_2(1, "Missing ad unit id");
        } else if (failNextLoad) {
            failNextLoad = false;
            error = new j_2(3, "No fill");
        } else {
            error = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != null) {
                callback.g(error);
            } else {
                callback.k(ad);
            }
        });
    }

    /**
     * Shared show step, posted to the main looper: l() shown, j() impression, the reward
     * listener (if any), then f() dismissed; or only i() when the show fails.
     */
    public static void show(s_2 callback, o_2 reward) {
        boolean fail = failNextShow;
        boolean noReward = noRewardNextShow;
        failNextShow = false;
        if (!fail) {
            noRewardNextShow = false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (fail) {
                if (callback != null) {
                    callback.i();
                }
                return;
            }
            if (callback != null) {
                callback.l();
                callback.j();
            }
            if (reward != null && !noReward) {
                reward.a("reward");
            }
            if (callback != null) {
                callback.f();
            }
        });
    }
}
