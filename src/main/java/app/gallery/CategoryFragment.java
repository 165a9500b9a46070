/*
 * Category screen. onCreateView inflates fragment_category and caches its views in public fields;
 * onViewCreated then attaches a CategoryLoadMoreListener, shows the progress child and requests
 * page 0 through CategoryFirstPageCallback. The callbacks and the listener read and write page,
 * loading, lastPage, categories and adapter directly, so these fields are the shared state of one
 * paging flow. onCreateView must run before onViewCreated, because the latter uses recyclerView,
 * emptyText, viewFlipper and retryButton.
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
import java.util.List;

import adapter.CategoryListAdapter;
import api.ApiService;
import app.wallpapers.ui.ClickDispatcher;

public class CategoryFragment extends Fragment implements Serializable {

    public RecyclerView recyclerView;
    public View rootView;

    public CategoryListAdapter adapter;
    public GridLayoutManager layoutManager;

    public TextView emptyText;
    public ViewFlipper viewFlipper;
    public Button retryButton;

    public ProgressBar progressBar;
    /**
     * Set true by CategoryLoadMoreListener.loadMore() while a next-page request is in flight, and
     * cleared by CategoryNextPageCallback on either outcome.
     */
    public boolean loading = false;
    public boolean lastPage = false;
    /**
     * Index of the last page requested; loadMore() adds one before each request and a failed next
     * page subtracts it again.
     */
    public int page = INITIAL_PAGE;

    /**
     * Null until CategoryFirstPageCallback stores the first page; later pages are appended to it.
     */
    public List<Object> categories;
    public static final int INITIAL_PAGE = 0;

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_category, container, false);

        // init view
        progressBar = rootView.findViewById(R.id.progress);
        recyclerView = rootView.findViewById(R.id.main_rv);
        viewFlipper = rootView.findViewById(R.id.view_flipper_main);
        retryButton = rootView.findViewById(R.id.btn_refresh);
        emptyText = rootView.findViewById(R.id.title_page_no_items);

        recyclerView.setHasFixedSize(true);
        // Kept in a field because onViewCreated() hands this same manager to the load-more listener.
        layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        emptyText.setText(getString(R.string.no_category));

        recyclerView.addOnScrollListener(new CategoryLoadMoreListener(this, layoutManager));
        // child 0: progress, 1: list, 2: error
        viewFlipper.setDisplayedChild(0);

        ApiService.getInstance().getCategories(page).enqueue(new CategoryFirstPageCallback(this));

        retryButton.setOnClickListener(new ClickDispatcher(this, 2));
    }

}
