package app.wallpapers.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiService;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;

/**
 * Loads the next page of wallpapers when the user scrolls near the end of the list.
 */
public final class EndlessScrollListener extends app.promo.EndlessScrollListener
{

  public final ListWallpActivity activity;

  /**
   * @param listWallpActivity The wallpaper list screen to page.
   * @param manager           Layout whose scroll position drives the paging.
   */
  public EndlessScrollListener(ListWallpActivity listWallpActivity, GridLayoutManager manager)
  {
    super(manager);
    activity = listWallpActivity;
  }

  @Override
  public final boolean isLastPage()
  {
    return activity.isLastPage;
  }

  @Override
  public final boolean isLoading()
  {
    return activity.isLoading;
  }

  @Override
  public final void loadMore()
  {
    // isLoading is set before the request. WallpaperPageCallback clears it on every outcome.
    activity.isLoading = true;
    // page advances before the request and the callback steps it back on failure, e.g. 3 becomes
    // 4, then 3 again.
    activity.page = activity.page + 1;
    activity.progressBar.setVisibility(View.VISIBLE);
    ApiService.getInstance().getWallpapers(activity.url, activity.page).enqueue(new WallpaperPageCallback(activity));
  }
}
