package database;

import android.content.Context;

import com.briberel.ronaldo.wallpapers.model.DaoSession;
import com.briberel.ronaldo.wallpapers.model.WallpDao;

/** Favourite wallpapers (table "Wallpaper"); callers create {@link #instance} lazily. */
public class FavoriteRepository {

    public static FavoriteRepository instance;

    public final DaoSession daoSession;

    public FavoriteRepository(Context context) {
        daoSession = AppDatabase.getInstance(context).daoSession;
    }

    /** Number of favourites whose IMAGE equals image. */
    public long countByImage(String image) {
        return daoSession.getWallpDao().queryBuilder()
                .where(WallpDao.Properties.Image.eq(image))
                .count();
    }
}
