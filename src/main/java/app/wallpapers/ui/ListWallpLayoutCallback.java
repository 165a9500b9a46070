package app.wallpapers.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;

/**
 * Grid layout callback bound to the wallpaper list screen.
 */
public final class ListWallpLayoutCallback extends GridLayoutManager.SpanSizeLookup
{
  public final ListWallpActivity activity;

  /**
   * @param listWallpActivity The wallpaper list screen.
   */
  public ListWallpLayoutCallback(ListWallpActivity listWallpActivity)
  {
    activity = listWallpActivity;
  }

  @Override
  public final int getSpanSize(int position)
  {
    return 1;
  }
}
