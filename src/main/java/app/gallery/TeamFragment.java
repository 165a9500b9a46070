/*
 * Team screen, built on the same fragment_category layout as the category screen but with a
 * two-column grid. onCreateView caches views in public fields; onViewCreated then adds a
 * TeamLoadMoreListener, shows the progress child and requests page 0 of teams through
 * TeamFirstPageCallback. The callbacks and the listener share page, loading, lastPage, teams and
 * adapter by writing these fields directly.
 */
package app.gallery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briberel.ronaldo.wallpapers.R;

import java.io.Serializable;
import java.util.ArrayList;

import adapter.CategoryListAdapter;
import api.ApiService;
import app.wallpapers.ui.ReportClickListener;

public class TeamFragment extends Fragment implements Serializable {
    public RecyclerView recyclerView;
    public View rootView;

    public CategoryListAdapter adapter;
    public GridLayoutManager layoutManager;

    public TextView emptyText;
    public ViewFlipper viewFlipper;
    public Button retryButton;

    public ProgressBar progressBar;
    /**
     * True only while a request made by TeamLoadMoreListener is pending; TeamNextPageCallback
     * clears it on success and failure alike.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Last requested page; it is incremented before each next-page request and decremented again
     * if that request fails.
     */
    public int page = INITIAL_PAGE;

    /**
     * Starts empty, and TeamFirstPageCallback replaces it with a new list holding the first page.
     */
    public ArrayList teams = new ArrayList();
    public static final int INITIAL_PAGE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);
        progressBar = rootView.findViewById(R.id.progress);
        recyclerView = rootView.findViewById(R.id.main_rv);
        viewFlipper = rootView.findViewById(R.id.view_flipper_main);
        retryButton = rootView.findViewById(R.id.btn_refresh);
        emptyText = rootView.findViewById(R.id.title_page_no_items);

        recyclerView.setHasFixedSize(true);

        // Kept in a field because onViewCreated() passes this manager to TeamLoadMoreListener.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // Sets the shared layout's empty-state text to the same string the category screen uses.
        emptyText.setText(getString(R.string.no_category));

        recyclerView.addOnScrollListener(new TeamLoadMoreListener(this, layoutManager));
        // child 0: progress, 1: list, 2: error
        viewFlipper.setDisplayedChild(0);

        ApiService.getInstance().getTeams(page).enqueue(new TeamFirstPageCallback(this));

        retryButton.setOnClickListener(new ReportClickListener(1, this));
    }
}
