/*
 * Search screen that loads the category list from ApiService into a single-column RecyclerView,
 * with a ViewFlipper switching between views. The same fetch runs on creation and from the refresh
 * button, and each time child 0 is shown first. Results come back through CategoryListCallback,
 * and SearchTextWatcher reacts to typing. Both receive this activity, so they can work on its
 * public fields such as categories, filteredCategories, categoryAdapter and viewFlipper.
 */
package com.briberel.ronaldo.wallpapers.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.CategoryListAdapter;

import api.ApiService;

import app.wallpapers.ui.CategoryListCallback;
import app.wallpapers.ui.SearchTextWatcher;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.model.Category;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

	public static final int DEFAULT_INDEX = 0;

	public EditText searchEditText;
	public String searchQuery;
	public RecyclerView recyclerView;
	public List<Category> categories = new ArrayList<>();
	public CategoryListAdapter categoryAdapter;
	/**
	 * A raw list that is final, so callers can only clear and refill it, never replace it.
	 */
	public final ArrayList filteredCategories = new ArrayList();
	public ViewFlipper viewFlipper;
	public Button refreshButton;
	public TextView emptyTitleView;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		searchEditText = findViewById(R.id.et_search);
		recyclerView = findViewById(R.id.main_rv);
		viewFlipper = findViewById(R.id.view_flipper_main);
		refreshButton = findViewById(R.id.btn_refresh);
		emptyTitleView = findViewById(R.id.title_page_no_items);
		recyclerView.setHasFixedSize(true);
		// A span count of 1 gives one item per row.
		GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
		recyclerView.setLayoutManager(gridLayoutManager);
		refreshButton.setOnClickListener(v -> {
			// Returns the flipper to child 0 before each new request, the same child shown before
			// the first load.
			viewFlipper.setDisplayedChild(0);
			ApiService.getInstance().getCategories().enqueue(new CategoryListCallback(this));
		});
		viewFlipper.setDisplayedChild(0);
		ApiService.getInstance().getCategories().enqueue(new CategoryListCallback(this));
		searchEditText.addTextChangedListener(new SearchTextWatcher(this));
	}
}
