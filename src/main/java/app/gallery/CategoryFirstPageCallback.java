/*
 * Loads the first page of categories into CategoryFragment. Retrofit calls onResponse or
 * onFailure, and the callback writes straight into the fragment's public fields. A failed or
 * bodiless response flips to the error child (2). A good one replaces fragment.categories and
 * shows the list child (1), then either builds the adapter on a copy of that list or refills the
 * existing adapter's items.
 */
package app.gallery;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import adapter.CategoryListAdapter;

public final class CategoryFirstPageCallback implements Callback<List<Category>> {

    public final CategoryFragment fragment;

    public CategoryFirstPageCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        fragment.categories = new ArrayList<>();
        fragment.categories.addAll(response.body());

        List<Object> categories = fragment.categories;

        fragment.viewFlipper.setDisplayedChild(1);

        if (fragment.adapter == null) {
            ArrayList adapterCategories = new ArrayList<>();
            adapterCategories.addAll(categories);

            // The adapter gets its own list, so later appends to fragment.categories reach it only
            // when a callback copies them over.
            fragment.adapter = new CategoryListAdapter(adapterCategories, fragment.getContext(), R.layout.model_cat);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(categories);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    // Handles a failed request
    @Override
    public void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
