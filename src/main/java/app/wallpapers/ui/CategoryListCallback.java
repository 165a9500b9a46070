/*
 * Handles the Retrofit reply for the search screen's category list. A failure, an unsuccessful
 * response or a null body shows flipper child 2. A body fills the activity's lists, attaches a new
 * adapter and shows child 1.
 */
package app.wallpapers.ui;

import adapter.CategoryListAdapter;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SearchActivity;
import com.briberel.ronaldo.wallpapers.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * First-page callback for the category list.
 */
public final class CategoryListCallback implements Callback<List<Category>>
{
  public final SearchActivity activity;

  /**
   * @param searchActivity The search screen whose category list and adapter this populates.
   */
  public CategoryListCallback(SearchActivity searchActivity)
  {
    activity = searchActivity;
  }

  @Override
  public final void onFailure(Call<List<Category>> call, Throwable t)
  {
    activity.viewFlipper.setDisplayedChild(2);
  }

  @Override
  public final void onResponse(Call<List<Category>> call, Response<List<Category>> response)
  {
    // Starts at the error child and switches to 1 only when a body arrives; an empty body still
    // counts and shows child 1.
    int displayedChild = 2;
    if (response.isSuccessful())
    {
      List<Category> categList = response.body();
      if (categList != null)
      {
        activity.categories = new ArrayList<>();
        activity.categories.addAll(categList);
        ArrayList<Category> arrayList = activity.filteredCategories;
        arrayList.addAll(activity.categories);
        // The adapter wraps filteredCategories itself, so SearchTextWatcher's in-place filtering
        // of that list changes what it displays.
        activity.categoryAdapter = new CategoryListAdapter(arrayList, activity, R.layout.model_cat);
        activity.recyclerView.setAdapter(activity.categoryAdapter);
        displayedChild = 1;
      }
    }
    activity.viewFlipper.setDisplayedChild(displayedChild);
  }
}
