package ui;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

import app.wallpapers.ui.ErrorDialogOwner;

/**
 * Keeps the loaded rewarded interstitial on the activity and attaches an {@link ErrorDialogOwner}
 * to it; clears it when loading fails.
 */
public final class RewardedInterstitialLoadCallback extends n3.b_2 {

    public final SetWallpaperActivity host;

    public RewardedInterstitialLoadCallback(SetWallpaperActivity host) {
        this.host = host;
    }

    @Override
    public final void k(Object result) {
        v3.a_2 ad = (v3.a_2) result;
        host.rewardedInterstitialAd = ad;
        if (ad != null) {
            ad.c(new ErrorDialogOwner(this));
        }
    }

    @Override
    public final void g(d3.j_2 error) {
        host.rewardedInterstitialAd = null;
    }
}
