/*
 * Loads the first page of teams into TeamFragment, following the same steps as the category
 * callback. A failed or bodiless response shows the error child (2). A good one replaces
 * fragment.teams and shows the list child (1), then either creates a CategoryListAdapter with the
 * model_team layout over a copy of the teams or refills the existing adapter's items and notifies
 * it.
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

public final class TeamFirstPageCallback implements Callback<List<Category>> {

    public final TeamFragment fragment;

    public TeamFirstPageCallback(TeamFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void onResponse(Call<List<Category>> call, Response<List<Category>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        fragment.teams = new ArrayList<>();
        fragment.teams.addAll(response.body());

        ArrayList teams = fragment.teams;

        fragment.viewFlipper.setDisplayedChild(1);

        if (fragment.adapter == null) {
            // A separate copy, so later appends to fragment.teams reach the adapter only when
            // TeamNextPageCallback copies them in.
            ArrayList adapterTeams = new ArrayList<>();
            adapterTeams.addAll(teams);

            fragment.adapter = new CategoryListAdapter(adapterTeams, fragment.getContext(), R.layout.model_team);
            fragment.recyclerView.setAdapter(fragment.adapter);
        } else {
            fragment.adapter.items.clear();
            fragment.adapter.items.addAll(teams);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    // Handles a failed request
    @Override
    public void onFailure(Call<List<Category>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
