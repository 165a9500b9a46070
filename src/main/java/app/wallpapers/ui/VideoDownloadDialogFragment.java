package app.wallpapers.ui;

import android.app.AlertDialog;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Content callback for the rewarded ad: once it closes, downloads the wallpaper if the reward
 * was earned, otherwise loads a new ad and offers to watch a video again.
 */
public final class VideoDownloadDialogFragment extends androidx.fragment.app.s_2
{
  public final SetWallpaperActivity activity;

  /**
   * @param setWallpaperActivity The activity whose rewarded ad and downloader back the callback.
   */
  public VideoDownloadDialogFragment(SetWallpaperActivity setWallpaperActivity)
  {
    activity = setWallpaperActivity;
  }

  @Override
  public final void e()
  {
  }

  @Override
  public final void f()
  {
    // Cleared first, so the show paths skip this ad until a new load stores one.
    activity.rewardedAd = null;
    if (activity.rewardEarned)
    {
      // The current time in milliseconds names the file, so each download gets a new name unless
      // two fall in the same millisecond.
      activity.downloader.downloadImage(activity, activity.wallpaper.getImage(), "" + System.currentTimeMillis());
    }
    else
    {
      d3.e.a_2 builder = new d3.e.a_2();
      d3.e request = new d3.e(builder);
      // The new ad starts loading before the dialog appears, so one may be ready when the user
      // taps download.
      u3.b_2.b(activity, activity.appConfig.getVideoId(), request, new VideoAdLoadCallback(activity));
      // The dialog is skipped if the activity is finishing, since showing it then can fail.
      if (!activity.isFinishing())
      {
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_failed).setTitle(activity.getString(R.string.download_failed)).setMessage(R.string.watch_video_download).setNegativeButton(R.string.close, null).setPositiveButton(activity.getString(R.string.btn_down), new VideoDownloadDialogListener(this)).create().show();
      }
    }
  }

  @Override
  public final void i()
  {
    // Clears the ad, as f() does.
    activity.rewardedAd = null;
  }

  @Override
  public final void j()
  {
  }

  @Override
  public final void l()
  {
  }
}
