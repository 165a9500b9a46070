package app.wallpapers.ui;

import android.app.AlertDialog;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

import ui.RewardedInterstitialLoadCallback;

/**
 * Content callback for the rewarded interstitial: a closed or failed ad is cleared, and when the
 * ad can't be shown a dialog offers to set the wallpaper again.
 */
public final class ErrorDialogOwner extends androidx.fragment.app.s_2
{
  public final RewardedInterstitialLoadCallback parent;

  public ErrorDialogOwner(RewardedInterstitialLoadCallback loadCallback)
  {
    parent = loadCallback;
  }

  @Override
  public final void f()
  {
    parent.host.rewardedInterstitialAd = null;
  }

  @Override
  public final void i()
  {
    SetWallpaperActivity activity = parent.host;
    activity.rewardedInterstitialAd = null;
    if (!activity.isFinishing())
    {
      new AlertDialog.Builder(activity).setIcon(R.drawable.ic_failed).setTitle(R.string.error_setting_wallpaper).setNegativeButton(R.string.close, null).setPositiveButton(R.string.retry, new ErrorDialogListener(this)).create().show();
    }
  }
}
