package app.gallery;

import android.view.View;

import com.briberel.ronaldo.wallpapers.model.Category;

import j9.b0_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles a follow-up team page. It appends to the accumulated list and always clears the loading
 * state.
 */
public final class TeamNextPageCallback implements j9.d_2<List<Category>> {

    public final TeamFragment fragment;

    public TeamNextPageCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void b(j9.b_2<List<Category>> call, b0_2<List<Category>> response) {
        if (!response.a() || response.b == null) {
            // Rolls back the page loadMore advanced, so the same page is requested again.
            fragment.page--;
        } else {
            fragment.teams.addAll(response.b);
            // The adapter gets a new list holding all teams loaded so far.
            ArrayList items = new ArrayList<>();
            fragment.adapter.items = items;
            items.addAll(fragment.teams);
            fragment.adapter.f();
            // The page is treated as final only when its last item reports isLast().
            fragment.lastPage = response.b.get(response.b.size() - 1).isLast();
        }
        // Runs on both branches so that loading can start again after any response.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
    }

    // Handles a failed request
    @Override
    public void a(j9.b_2<List<Category>> call, Throwable t) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.loading = false;
        fragment.page--;
    }
}
