/*
 * Appends a further team page to TeamFragment. On success it adds the body to fragment.teams,
 * swaps the adapter's items for a new copy of all teams and notifies it, then takes lastPage from
 * the final item's isLast(). A failure or an unsuccessful response undoes loadMore's page
 * increment. Either way the progress bar is hidden and loading is cleared, so the listener may ask
 * again.
 */
package app.gallery;

import android.view.View;

import com.briberel.ronaldo.wallpapers.model.Category;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public final class TeamNextPageCallback implements Callback<List<Category>> {

    public final TeamFragment fragment;

    public TeamNextPageCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.page--;
        } else {
            fragment.teams.addAll(response.body());
            ArrayList items = new ArrayList<>();
            fragment.adapter.items = items;
            items.addAll(fragment.teams);
            fragment.adapter.notifyDataSetChanged();
            // Skipped for an empty page, where there is no last item to read.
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
