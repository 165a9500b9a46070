/*
 * Handles replies for pages after the first, which EndlessScrollListener.loadMore requests after
 * it sets isLoading and advances page. A non-null body is appended to wallpapers, and the adapter
 * gets a fresh copy of the whole list. Any failure rolls page back by one, so the next scroll asks
 * for the same page again.
 */
package app.wallpapers.ui;

import android.view.View;

import adapter.WallpaperAdapter;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * Subsequent-page callback for the wallpaper list.
 */
public final class WallpaperPageCallback implements Callback<List<Wallp>>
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
  public final void onFailure(Call<List<Wallp>> call, Throwable t)
  {
    activity.progressBar.setVisibility(View.GONE);
    activity.isLoading = false;
    // Example: loadMore moved page from 3 to 4, and a failure here restores 3, so the next
    // loadMore requests 4 again.
    activity.page = activity.page - 1;
  }

  @Override
  public final void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response)
  {
    if (response.isSuccessful())
    {
      List<Wallp> wallList = response.body();
      if (wallList != null)
      {
        activity.wallpapers.addAll(wallList);
        WallpaperAdapter wallpaperAdapter = activity.adapter;
        ArrayList<Wallp> arrayList = activity.wallpapers;
        ArrayList<Wallp> items = new ArrayList<>();
        wallpaperAdapter.items = items;
        items.addAll(arrayList);
        wallpaperAdapter.notifyDataSetChanged();
        if (!wallList.isEmpty())
        {
          // The last item's getIsLast flag decides whether paging stops; an empty page leaves
          // isLastPage as it was.
          activity.isLastPage = wallList.get(wallList.size() - 1).getIsLast();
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
    // Reached on every response path, so loading always ends.
    activity.progressBar.setVisibility(View.GONE);
    activity.isLoading = false;
  }
}
