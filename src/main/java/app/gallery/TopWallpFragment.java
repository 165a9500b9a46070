/*
 * Top-wallpapers screen. onCreateView inflates fragment_top_wallp and caches its views.
 * onViewCreated sets a three-column grid, attaches a TopWallpLoadMoreListener and requests page 0
 * through TopWallpFirstPageCallback. The callbacks and the listener share page, loading, lastPage,
 * wallpapers and adapter through these public fields.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.ronaldo.wallpapers.R;

import java.io.Serializable;
import java.util.ArrayList;

import adapter.WallpaperAdapter;
import api.ApiService;

public class TopWallpFragment extends Fragment implements Serializable {

    public RecyclerView recyclerView;
    public View rootView;

    public WallpaperAdapter adapter;
    public GridLayoutManager layoutManager;

    public TextView emptyText;
    public ViewFlipper viewFlipper;
    public ProgressBar progressBar;

    /**
     * Page last requested, starting at 0; loadMore() increments it and a failed next page
     * decrements it.
     */
    public int page = 0;
    public boolean loading = false;
    /**
     * Set by the callbacks from the isLast flag of the newest page's final wallpaper.
     */
    public boolean lastPage = false;

    /**
     * Replaced with a new list by the first-page callback and appended to by the next-page
     * callback.
     */
    public ArrayList wallpapers = new ArrayList();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_top_wallp, container, false);
        recyclerView = rootView.findViewById(R.id.listWallpRv);
        viewFlipper = rootView.findViewById(R.id.viewFtWallp);
        emptyText = rootView.findViewById(R.id.title_page_no_items);
        progressBar = rootView.findViewById(R.id.progress);


        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The layout manager is built in onViewCreated(), not onCreateView, and shared with the
        // load-more listener below.
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new TopWallpLoadMoreListener(this, layoutManager));
        // child 0: progress, 1: list, 2: error, 3: empty
        viewFlipper.setDisplayedChild(0);

        ApiService.getInstance().getTopWallpapers(page).enqueue(new TopWallpFirstPageCallback(this));

    }


}
