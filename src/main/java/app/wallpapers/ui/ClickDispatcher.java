package app.wallpapers.ui;

import android.app.Dialog;
import android.view.View;

import api.ApiService;
import app.gallery.CategoryFirstPageCallback;
import app.gallery.CategoryFragment;

import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;

/**
 * Click handler whose {@code clickAction} picks the behaviour.
 */
public final class ClickDispatcher implements View.OnClickListener
{
  public final int clickAction; // 0 = reload wallpapers, 1 = dismiss report dialog, 2 = reload categories, other = dismiss the dialog.
  /**
   * An activity, a fragment or a dialog. onClick casts it to the concrete type.
   */
  public final Object target;

  /**
   * @param action    Which click this fires for (0 = reload wallpapers, 1 = dismiss report dialog,
   *                  2 = reload categories, other = dismiss the dialog).
   * @param receiver  The object the action runs on (the screen to reload, or the dialog to dismiss).
   */
  public ClickDispatcher(Object receiver, int action)
  {
    clickAction = action;
    target = receiver;
  }

  @Override
  public final void onClick(View view)
  {
    // The cast in each branch must match clickAction, or it throws ClassCastException.
    switch (clickAction)
    {
      case 0:
        ListWallpActivity wallpActivity = (ListWallpActivity) target;
        // Child 0 shows until the callback switches to child 1 on data or child 2 on failure.
        wallpActivity.viewFlipper.setDisplayedChild(0);
        // Requests the activity's current page and category. The page is not reset here.
        ApiService.getInstance().getWallpapers(wallpActivity.url, wallpActivity.page).enqueue(new WallpaperListCallback(wallpActivity));
        break;
      case 1:
        ((SetWallpaperActivity) target).reportDialog.dismiss();
        break;
      case 2:
        CategoryFragment categoryFragment = (CategoryFragment) target;
        categoryFragment.viewFlipper.setDisplayedChild(0);
        ApiService.getInstance().getCategories(categoryFragment.page).enqueue(new CategoryFirstPageCallback(categoryFragment));
        break;
      // Any value other than 0, 1 or 2 requires a Dialog target.
      default:
        ((Dialog) target).dismiss();
        break;
    }
  }
}
