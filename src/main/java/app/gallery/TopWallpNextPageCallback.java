/*
 * Appends a further page of top wallpapers. On success it adds the body to fragment.wallpapers,
 * notifies the adapter and updates lastPage from the final item, skipping that step when the page
 * is empty. On failure it steps page back, so the same page is retried. Unlike the first page,
 * these items are not shuffled. Both paths hide the progress bar and clear loading.
 */
package app.gallery;

import android.view.View;

import com.briberel.ronaldo.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public final class TopWallpNextPageCallback implements Callback<List<Wallp>> {

    public final TopWallpFragment fragment;

    public TopWallpNextPageCallback(TopWallpFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.page--;
        } else {
            fragment.wallpapers.addAll(response.body());
            fragment.adapter.notifyDataSetChanged();

            if (!response.body().isEmpty()) {
                fragment.lastPage = response.body().get(response.body().size() - 1).getIsLast();
            }
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    // Handles a failed request
    @Override
    public void onFailure(Call<List<Wallp>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
