/*
 * Handles the first-page reply for the wallpaper list. A failure, an unsuccessful response or a
 * null body shows flipper child 2. A non-empty body is appended to the activity's wallpapers and
 * shown through the adapter, which is either created or refilled. An empty body returns with the
 * flipper unchanged.
 */
package app.wallpapers.ui;

import adapter.WallpaperAdapter;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * First-page callback for the wallpaper list.
 */
public final class WallpaperListCallback implements Callback<List<Wallp>>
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
  public final void onFailure(Call<List<Wallp>> call, Throwable t)
  {
    activity.viewFlipper.setDisplayedChild(2);
  }

  @Override
  public final void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response)
  {
    if (response.isSuccessful())
    {
      List<Wallp> wallList = response.body();
      if (wallList != null)
      {
        if (wallList.size() != 0)
        {
          activity.viewFlipper.setDisplayedChild(1);
          activity.wallpapers.addAll(wallList);
          ArrayList<Wallp> arrayList = activity.wallpapers;
          // When an adapter already exists, as after a retry through ClickDispatcher action 0, its
          // items are replaced by the full wallpapers list and refreshed, not rebuilt.
          if (activity.adapter == null)
          {
            activity.adapter = new WallpaperAdapter(activity.title, arrayList, activity);
            activity.recyclerView.setAdapter(activity.adapter);
          }
          else
          {
            activity.adapter.items.clear();
            activity.adapter.items.addAll(arrayList);
            activity.adapter.notifyDataSetChanged();
          }
        }
        // Returning here keeps the error child hidden even when the list is empty.
        return;
      }
    }
    activity.viewFlipper.setDisplayedChild(2);
  }
}
