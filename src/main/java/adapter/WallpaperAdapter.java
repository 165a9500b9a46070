/*
 * Shows Wallp thumbnails in rows inflated from model_wallp, loading each thumb URL with Picasso.
 * Tapping a row starts SetWallpaperActivity with that wallpaper's id, image URLs, thumb and
 * status, plus the one category title the adapter holds.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.briberel.ronaldo.wallpapers.R;
import com.briberel.ronaldo.wallpapers.activity.SetWallpaperActivity;
import com.briberel.ronaldo.wallpapers.model.Wallp;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Wallpaper thumbnails. The adapter keeps the list it is given, so callers may refill that list
 * and notify. A click opens the wallpaper screen with the wallpaper and its category title.
 */
public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.Holder> {

    public ArrayList items;
    /**
     * Sent unchanged with every row's click as titleCategory.
     */
    public final String categoryTitle;
    public final Context context;

    public WallpaperAdapter(String categoryTitle, List list, Context context) {
        this.categoryTitle = categoryTitle;
        // Throws ClassCastException unless the list is an ArrayList; a cast keeps the caller's
        // object, which is what lets them refill it.
        this.items = (ArrayList) list;
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.model_wallp, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Wallp wallp = (Wallp) items.get(position);
        Picasso.with(context).load(wallp.getThumb()).into(holder.image);
        // Set on each bind, so a recycled row opens the wallpaper now bound to it.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, SetWallpaperActivity.class);
            // These six extras are the whole hand-over to the wallpaper screen;
            // AppHarness.wallpaperIntent builds the same set for tests.
            intent.putExtra("id", wallp.getId());
            intent.putExtra("image", wallp.getImage());
            intent.putExtra("image_m", wallp.getImage_m());
            intent.putExtra("thumb", wallp.getThumb());
            intent.putExtra("status", wallp.getStatus());
            intent.putExtra("titleCategory", categoryTitle);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public Holder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }
}
