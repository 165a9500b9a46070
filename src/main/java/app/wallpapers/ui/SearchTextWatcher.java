/*
 * Filters the search screen's categories on each text change. The query replaces searchQuery,
 * filteredCategories is rebuilt from categories by case-insensitive substring match, and the
 * adapter is told to refresh on the UI thread.
 */
package app.wallpapers.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.briberel.ronaldo.wallpapers.activity.SearchActivity;
import com.briberel.ronaldo.wallpapers.model.Category;

import java.util.ArrayList;

/**
 * Filters the in-memory category list as the user types.
 */
public final class SearchTextWatcher implements TextWatcher
{
  public final SearchActivity activity;

  public SearchTextWatcher(SearchActivity searchActivity)
  {
    activity = searchActivity;
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // While no categories are loaded, the query is not even stored and filteredCategories keeps
    // its old content.
    if (activity.categories.size() != 0)
    {
      activity.searchQuery = s.toString();
      ArrayList<Category> arrayList = activity.filteredCategories;
      arrayList.clear();
      for (Category category : activity.categories)
      {
        if (category.getTitle().toLowerCase().contains(activity.searchQuery.toLowerCase()))
        {
          arrayList.add(category);
        }
      }
      // The adapter is backed by filteredCategories, so clearing and refilling it in place is
      // enough before the refresh.
      activity.runOnUiThread(() -> activity.categoryAdapter.notifyDataSetChanged());
    }
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }
}
