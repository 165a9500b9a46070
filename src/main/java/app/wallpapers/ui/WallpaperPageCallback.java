package app.wallpapers.ui;

import app.adapter.WallpaperAdapter;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.model.Wallp;

import j9.b0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Subsequent-page callback for the wallpaper list.
 */
public final class WallpaperPageCallback implements j9.d_2<List<Wallp>>
{
  public final ListWallpActivity activity;

  /**
   * @param listWallpActivity The wallpaper list screen to append to.
   */
  public WallpaperPageCallback(ListWallpActivity listWallpActivity)
  {
    activity = listWallpActivity;
  }

  @Override
  public final void a(j9.b_2<List<Wallp>> call, Throwable th)
  {
    activity.loadingView.setVisibility(8);
    activity.isLoading = false;
    // Undoes the increment from loadMore, so the same page is requested next time.
    activity.page = activity.page - 1;
  }

  @Override
  public final void b(j9.b_2<List<Wallp>> call1, b0_2<List<Wallp>> response)
  {
    if (response.a())
    {
      List<Wallp> wallList = response.b;
      if (wallList != null)
      {
        activity.wallpapers.addAll(wallList);
        WallpaperAdapter wallpaperAdapter = activity.adapter;
        ArrayList<Wallp> arrayList = WallpaperPageCallback.this.activity.wallpapers;
        // The adapter gets a fresh list with every wallpaper loaded so far, not just this page.
        ArrayList<Wallp> items = new ArrayList<>();
        wallpaperAdapter.items = items;
        items.addAll(arrayList);
        wallpaperAdapter.notifyDataSetChanged();
        List<Wallp> wallpList = response.b;
        // The last item's isLast flag decides whether paging stops. An empty page leaves
        // isLastPage unchanged.
        if (!wallpList.isEmpty())
        {
          activity.isLastPage = wallpList.get(wallpList.size() - 1).getIsLast();
        }
      }
      else
      {
        activity.page = activity.page - 1;
      }
    }
    else
    {
      activity.page = activity.page - 1;
    }
    // Reached on every response path, so loading always ends. 8 is View.GONE.
    activity.loadingView.setVisibility(8);
    activity.isLoading = false;
  }
}
