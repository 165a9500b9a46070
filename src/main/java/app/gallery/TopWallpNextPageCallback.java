package app.gallery;

import android.view.View;

import com.briberel.ronaldo.wallpapers.model.Wallp;

import j9.b0_2;

import java.util.List;

/**
 * Handles a follow-up top-wallpaper page. Items are appended unshuffled, and the loading state is
 * always cleared.
 */
public final class TopWallpNextPageCallback implements j9.d_2<List<Wallp>> {

    public final TopWallpFragment fragment;

    public TopWallpNextPageCallback(TopWallpFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void b(j9.b_2<List<Wallp>> call, b0_2<List<Wallp>> response) {
        if (!response.a() || response.b == null) {
            // Rolls back the page loadMore advanced, so the same page is retried.
            fragment.page--;
        } else {
            // Appends straight to the fragment's list and relies on the adapter sharing that
            // object.
            fragment.wallpapers.addAll(response.b);
            fragment.adapter.f();

            fragment.lastPage = response.b.get(response.b.size() - 1).getIsLast();
        }
        // Runs on both branches so loading can resume after any response.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    // Handles a failed request
    @Override
    public void a(j9.b_2<List<Wallp>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
