/*
 * Binds Category items to rows inflated from the layout the caller passes in. onCreateViewHolder
 * inflates a row, Holder caches its image and title views, and onBindViewHolder fills them,
 * loading the image URL with Picasso. Each bind also sets a click listener that starts
 * ListWallpActivity with the category's title and url. The caller's list is kept by reference, so
 * the row count follows it.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.ListWallpActivity;
import com.briberel.ronaldo.wallpapers.model.Category;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Category or team rows in the given row layout. A click opens the category's wallpaper list.
 */
public class CategoryListAdapter extends RecyclerView.Adapter<CategoryListAdapter.Holder> {

    /**
     * Raw list; each element is cast to Category on bind, so any other element type fails there
     * with ClassCastException.
     */
    public ArrayList items;
    public final Context context;
    /**
     * Layout resource inflated for every row; it needs views with ids image and title, or Holder
     * gets null and the bind fails.
     */
    public final int layout;

    public CategoryListAdapter(List list, Context context, int layout) {
        // A cast, not a copy; a List that is not an ArrayList throws ClassCastException here.
        this.items = (ArrayList) list;
        this.context = context;
        this.layout = layout;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Category category = (Category) items.get(position);
        holder.title.setText(category.getTitle());
        Picasso.with(context).load(category.getImage()).into(holder.image);
        // The listener is set again on every bind, so a recycled row opens the category it now
        // shows, not the one it showed before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ListWallpActivity.class);
            intent.putExtra("title", category.getTitle());
            intent.putExtra("url", category.getUrl());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView title;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title);
        }
    }
}
