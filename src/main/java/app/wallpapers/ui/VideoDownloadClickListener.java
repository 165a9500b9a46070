package app.wallpapers.ui;

import android.view.View;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;
import com.briberel.ronaldo.wallpapers.model.AppConfig;

/**
 * Closes the video dialog and shows the loaded rewarded ad when the config has a video id.
 */
public final class VideoDownloadClickListener implements View.OnClickListener
{
  public final SetWallpaperActivity activity;

  /**
   * @param setWallpaperActivity The activity whose rewarded ad and config drive the download.
   */
  public VideoDownloadClickListener(SetWallpaperActivity setWallpaperActivity)
  {
    activity = setWallpaperActivity;
  }

  @Override
  public final void onClick(View v)
  {
    // The dialog closes on every click, even when no ad is shown.
    activity.adDialog.dismiss();
    AppConfig appConfig = activity.appConfig;
    // Shows the ad only with a config holding a non-empty video id and a loaded ad. Otherwise
    // nothing more happens.
    if (appConfig != null && !appConfig.getVideoId().isEmpty())
    {
      u3.b_2 rewardedAd = activity.rewardedAd;
      if (rewardedAd != null)
      {
        rewardedAd.d(activity, reward -> activity.rewardEarned = true);
      }
    }
  }
}
