/*
 * Merges a later category page into CategoryFragment. On success it appends the body to
 * fragment.categories, gives the adapter a fresh full copy and updates lastPage from the last
 * item. On failure it steps page back, so the same page is asked for next time. Both outcomes hide
 * the progress bar and clear loading.
 */
package app.gallery;

import android.view.View;

import com.briberel.ronaldo.wallpapers.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class CategoryNextPageCallback implements Callback<List<Category>> {

    public final CategoryFragment fragment;

    public CategoryNextPageCallback(CategoryFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {

        if (!response.isSuccessful() || response.body() == null) {
            fragment.page--;
        } else {
            fragment.categories.addAll(response.body());

            ArrayList<Object> items = new ArrayList<>();
            fragment.adapter.items = items;
            items.addAll(fragment.categories);
            fragment.adapter.notifyDataSetChanged();
            // An empty page leaves lastPage as it was, and the guard avoids get(-1) on an empty
            // list.
            if (!response.body().isEmpty()) {
                fragment.lastPage = response.body().get(response.body().size() - 1).isLast();
            }
        }

        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    // Handles a failed request
    @Override
    public void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
