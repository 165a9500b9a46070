/*
 * Scroll listener that fetches further category pages. isLastPage and isLoading expose the
 * fragment's flags to EndlessScrollListener, and loadMore requests the next page through
 * CategoryNextPageCallback.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import api.ApiService;
import app.promo.EndlessScrollListener;

public final class CategoryLoadMoreListener extends EndlessScrollListener {

    public final CategoryFragment fragment;

    public CategoryLoadMoreListener(CategoryFragment fragment, GridLayoutManager manager) {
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
        // Both fields change before the request is enqueued. The callback clears loading and, on
        // failure, undoes the increment: page 2 becomes 3 here and returns to 2.
        fragment.loading = true;
        fragment.page += 1;
        fragment.progressBar.setVisibility(View.VISIBLE);

        ApiService.getInstance().getCategories(fragment.page).enqueue(new CategoryNextPageCallback(fragment));
    }
}
