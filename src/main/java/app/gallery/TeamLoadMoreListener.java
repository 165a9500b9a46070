/*
 * Scroll listener that loads further team pages. It reports TeamFragment's lastPage and loading
 * flags to EndlessScrollListener. loadMore marks a request in flight, advances page, shows the
 * progress bar and enqueues getTeams with TeamNextPageCallback.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiService;
import app.promo.EndlessScrollListener;

public final class TeamLoadMoreListener extends EndlessScrollListener {

    public final TeamFragment fragment;

    public TeamLoadMoreListener(TeamFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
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

        ApiService.getInstance().getTeams(fragment.page).enqueue(new TeamNextPageCallback(fragment));
    }
}
