package app.wallpapers.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Opens the system app-details settings page for this app.
 */
public final class AppSettingsOpener implements DialogInterface.OnClickListener
{
  public final SetWallpaperActivity activity;

  /**
   * @param setWallpaperActivity The activity that jumps to the system settings screen.
   */
  public AppSettingsOpener(SetWallpaperActivity setWallpaperActivity)
  {
    activity = setWallpaperActivity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Starting from an activity context means no FLAG_ACTIVITY_NEW_TASK is needed.
    Context context = activity;
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    // The package: URI names this app, so the details page opens for it and not another app.
    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
    intent.setData(uri);
    context.startActivity(intent);
  }
}
