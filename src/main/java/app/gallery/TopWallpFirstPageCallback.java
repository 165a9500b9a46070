/*
 * Loads the first page of top wallpapers into TopWallpFragment. A good response replaces
 * fragment.wallpapers, reads lastPage and shuffles the list. It then shows the empty child (3)
 * with the favorites title when nothing came back, or the list child (1) with an adapter
 * otherwise. A failure shows the error child (2).
 */
package app.gallery;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.Wallp;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import adapter.WallpaperAdapter;

public final class TopWallpFirstPageCallback implements Callback<List<Wallp>> {

    public final TopWallpFragment fragment;

    public TopWallpFirstPageCallback(TopWallpFragment fragment) {
        this.fragment = fragment;
    }

    // Handles the server response
    @Override
    public void onResponse(Call<List<Wallp>> call, Response<List<Wallp>> response) {
        if (!response.isSuccessful() || response.body() == null) {
            fragment.viewFlipper.setDisplayedChild(2);
            return;
        }

        fragment.wallpapers = new ArrayList<>();
        fragment.wallpapers.addAll(response.body());

        // lastPage is read from the server's last item before the shuffle; reading it afterwards
        // would pick up a random item's flag.
        if (!response.body().isEmpty()) {
            fragment.lastPage = response.body().get(response.body().size() - 1).getIsLast();
        }
        Collections.shuffle(fragment.wallpapers);

        if (fragment.wallpapers.size() == 0) {
            fragment.emptyText.setText(R.string.title_Favorite);
            fragment.viewFlipper.setDisplayedChild(3);
        } else {
            ArrayList wallpapers = fragment.wallpapers;

            fragment.viewFlipper.setDisplayedChild(1);

            if (fragment.adapter == null) {
                // The adapter is handed fragment.wallpapers itself, the same list
                // TopWallpNextPageCallback later appends to before notifying.
                fragment.adapter = new WallpaperAdapter("top Category", wallpapers, fragment.getContext());
                fragment.recyclerView.setAdapter(fragment.adapter);
            } else {
                fragment.adapter.items.clear();
                fragment.adapter.items.addAll(wallpapers);
                fragment.adapter.notifyDataSetChanged();
            }
        }
    }

    // Handles a failed request
    @Override
    public void onFailure(Call<List<Wallp>> call, Throwable t) {
        fragment.viewFlipper.setDisplayedChild(2);
    }
}
