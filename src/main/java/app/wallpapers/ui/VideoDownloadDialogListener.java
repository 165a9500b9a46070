package app.wallpapers.ui;

import android.content.DialogInterface;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;
import com.briberel.ronaldo.wallpapers.model.AppConfig;

/**
 * Positive button of the watch-video dialog: shows the rewarded ad if one is loaded and the
 * config has a video id.
 */
public final class VideoDownloadDialogListener implements DialogInterface.OnClickListener
{
  public final VideoDownloadDialogFragment fragment;

  /**
   * @param videoDownloadDialogFragment The callback whose activity owns the rewarded ad.
   */
  public VideoDownloadDialogListener(VideoDownloadDialogFragment videoDownloadDialogFragment)
  {
    fragment = videoDownloadDialogFragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // The ad is read from the activity at click time, so an ad stored after the dialog opened is
    // used.
    SetWallpaperActivity activity = fragment.activity;
    AppConfig appConfig = activity.appConfig;
    // Same checks as VideoDownloadClickListener: a config with a non-empty video id and a loaded
    // ad. Otherwise the button only closes the dialog.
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
