package app.gallery;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.Category;

import j9.b0_2;

import java.util.ArrayList;
import java.util.List;

import adapters.CategoryListAdapter;

/**
 * Handles the first team page. It replaces the fragment's team list and switches the flipper to
 * list or error.
 */
public final class TeamFirstPageCallback implements j9.d_2<List<Category>> {

    public final TeamFragment fragment;

    public TeamFirstPageCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void b(j9.b_2<List<Category>> call, b0_2<List<Category>> response) {
        // On either failing check, show child 2 (error) and keep the current teams and adapter.
        if (!response.a() || response.b == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        // A fresh list replaces any earlier one, so a retry starts over from this page's items.
        fragment.teams = new ArrayList<>();
        fragment.teams.addAll(response.b);

        ArrayList teams = fragment.teams;

        fragment.viewFlipper.setDisplayedChild(1);

        if (fragment.adapter == null) {
            // The adapter gets its own copy and uses the model_team row layout instead of
            // model_cat.
            ArrayList adapterTeams = new ArrayList<>();
            adapterTeams.addAll(teams);

            fragment.adapter = new CategoryListAdapter(adapterTeams, fragment.i(), R.layout.model_team);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            // The existing adapter's list is refilled in place.
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(teams);
            fragment.adapter.f();
        }
    }

    // Handles a failed request
    @Override
    public void a(j9.b_2<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
