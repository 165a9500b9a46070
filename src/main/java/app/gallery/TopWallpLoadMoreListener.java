/*
 * Scroll listener that loads further top-wallpaper pages. It exposes TopWallpFragment's lastPage
 * and loading flags to EndlessScrollListener. loadMore flags a request in flight, advances page,
 * shows the progress bar and enqueues getTopWallpapers with TopWallpNextPageCallback.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiService;
import app.promo.EndlessScrollListener;

public final class TopWallpLoadMoreListener extends EndlessScrollListener {

    public final TopWallpFragment fragment;

    public TopWallpLoadMoreListener(TopWallpFragment fragment, GridLayoutManager manager) {
        super(manager);
        this.fragment = fragment;
    }

    @Override
    public final boolean isLastPage() {
        return fragment.lastPage;
    }

    @Override
    public final boolean isLoading() {
        return fragment.loading;
    }

    // Requests the next page
    @Override
    public final void loadMore() {
        fragment.loading = true;
        fragment.page += 1;
        fragment.progressBar.setVisibility(View.VISIBLE);

        ApiService.getInstance().getTopWallpapers(fragment.page).enqueue(new TopWallpNextPageCallback(fragment));
    }
}
