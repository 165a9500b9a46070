package reward;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Reward of the rewarded interstitial: the wallpaper is unlocked, so setting it carries on.
 */
public final class UnlockRewardListener implements d3.o_2 {

    public final SetWallpaperActivity activity;

    public UnlockRewardListener(SetWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object rewardItem) {
        activity.downloadImage();
    }
}
