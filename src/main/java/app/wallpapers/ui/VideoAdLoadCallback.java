package app.wallpapers.ui;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Stores the loaded rewarded ad on the activity and attaches a
 * {@link VideoDownloadDialogFragment} to it; clears it when loading fails.
 */
public final class VideoAdLoadCallback extends n3.b_2
{
  public final SetWallpaperActivity activity;

  /**
   * @param setWallpaperActivity The activity that stores the loaded rewarded ad.
   */
  public VideoAdLoadCallback(SetWallpaperActivity setWallpaperActivity)
  {
    activity = setWallpaperActivity;
  }

  @Override
  public final void k(Object result)
  {
    u3.b_2 rewardedAd = (u3.b_2) result;
    // Stored before the null check, so a null result also clears any previous ad.
    activity.rewardedAd = rewardedAd;
    if (rewardedAd != null)
    {
      rewardedAd.c(new VideoDownloadDialogFragment(activity));
    }
  }

  @Override
  public final void g(d3.j_2 error)
  {
    // A failed load clears the ad, so the show paths skip it.
    activity.rewardedAd = null;
  }
}
