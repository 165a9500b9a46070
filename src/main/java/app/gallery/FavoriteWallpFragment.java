/*
 * Favorites screen backed by the local database. onCreateView inflates the layout, makes sure the
 * shared FavoriteRepository exists and creates the wallpapers list. onViewCreated sets a
 * three-column staggered grid, and onResume reloads every stored row through the repository's DAO
 * session. An empty result shows the empty child (3) with the favorites title; otherwise the list
 * child (1) is shown. The adapter is built once around the wallpapers list, and on later resumes
 * it is handed that list again and notified.
 */
package app.gallery;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.briberel.ronaldo.wallpapers.R;

import java.io.Serializable;
import java.util.ArrayList;

import adapter.WallpaperAdapter;
import database.FavoriteRepository;

/**
 * Favorites list read from the local repository. It is reloaded in full every time onResume() runs.
 */
public class FavoriteWallpFragment extends Fragment implements Serializable {
    public WallpaperAdapter adapter;
    public RecyclerView recyclerView;
    public ViewFlipper viewFlipper;
    public View rootView;
    public TextView emptyText;

    public ArrayList wallpapers;
    public FavoriteRepository repository;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_favorite_wallp, container, false);

        Context context = getContext();
        // lazily create the shared repository
        if (FavoriteRepository.instance == null) {
            // Stored in the static field, so every fragment that checks it shares one repository
            // built from the first caller's context.
            FavoriteRepository.instance = new FavoriteRepository(context);
        }
        repository = FavoriteRepository.instance;

        recyclerView = rootView.findViewById(R.id.listWallpRv);
        viewFlipper = rootView.findViewById(R.id.viewFtWallp);
        emptyText = rootView.findViewById(R.id.title_page_no_items);

        // Created once per view. onResume() clears and refills this same object rather than replacing it.
        wallpapers = new ArrayList<>();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onResume() {
        super.onResume();

        // child 0: progress, 1: list, 3: empty
        viewFlipper.setDisplayedChild(0);
        // Cleared before loading, so repeated onResume() calls show the current favorites and never
        // duplicates.
        wallpapers.clear();
        // loadAll() returns every stored row in one list; there is no paging here, unlike the
        // network-backed fragments.
        wallpapers.addAll(repository.daoSession.getWallpDao().loadAll());

        if (wallpapers.size() == 0) {
            emptyText.setText(R.string.title_Favorite);
            viewFlipper.setDisplayedChild(3);
        } else {
            // The adapter is created on the first non-empty resume only. An empty first load
            // leaves it null, and the next resume that has data creates it.
            if (adapter == null) {
                adapter = new WallpaperAdapter("favCategory", wallpapers, getContext());
                recyclerView.setAdapter(adapter);
            } else {
                adapter.items = wallpapers;
                adapter.notifyDataSetChanged();
            }

            viewFlipper.setDisplayedChild(1);
        }
    }


}
