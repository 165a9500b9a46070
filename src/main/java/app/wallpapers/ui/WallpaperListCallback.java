package app.wallpapers.ui;

import app.adapter.WallpaperAdapter;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.model.Wallp;

import j9.b0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * First-page callback for the wallpaper list.
 */
public final class WallpaperListCallback implements j9.d_2<List<Wallp>>
{
  public final ListWallpActivity activity;

  /**
   * @param listWallpActivity The wallpaper list screen to populate.
   */
  public WallpaperListCallback(ListWallpActivity listWallpActivity)
  {
    activity = listWallpActivity;
  }

  @Override
  public final void a(j9.b_2<List<Wallp>> call1, Throwable th)
  {
    // Child 2 shows on a call failure, the same as a failed or null-bodied response below.
    activity.viewFlipper.setDisplayedChild(2);
  }

  @Override
  public final void b(j9.b_2<List<Wallp>> call1, b0_2<List<Wallp>> response)
  {
    if (response.a())
    {
      List<Wallp> wallList = response.b;
      if (wallList != null)
      {
        // An empty list returns without changing the displayed child, so child 0 stays shown.
        if (wallList.size() != 0)
        {
          activity.viewFlipper.setDisplayedChild(1);
          activity.wallpapers.addAll(wallList);
          ArrayList<Wallp> arrayList = WallpaperListCallback.this.activity.wallpapers;
          // The adapter is created once. Later loads refill its items from the activity list and
          // notify.
          if (activity.adapter == null)
          {
            WallpaperListCallback.this.activity.adapter = new WallpaperAdapter(WallpaperListCallback.this.activity.adapterType, arrayList, WallpaperListCallback.this.activity);
            WallpaperListCallback.this.activity.recyclerView.setAdapter(WallpaperListCallback.this.activity.adapter);
          }
          else
          {
            WallpaperListCallback.this.activity.adapter.items.clear();
            WallpaperListCallback.this.activity.adapter.items.addAll(arrayList);
            WallpaperListCallback.this.activity.adapter.notifyDataSetChanged();
          }
        }
        // Every non-null body returns here, including an empty one. Only failures and null bodies
        // reach child 2.
        return;
      }
    }
    activity.viewFlipper.setDisplayedChild(2);
  }
}
