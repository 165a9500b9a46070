/*
 * Holds one greenDAO session over the database, created by the first getInstance call and reused
 * after that. Opening the writable database runs DevOpenHelper.onCreate when the file is new,
 * which creates the tables.
 */
package database;

import android.content.Context;

import com.briberel.ronaldo.wallpapers.model.AppConfig;
import com.briberel.ronaldo.wallpapers.model.DaoMaster;
import com.briberel.ronaldo.wallpapers.model.DaoSession;

import java.util.List;

/** The app's one SQLite database ("wallpapers-db"), opened once per process. */
public class AppDatabase {

    public static final String DB_NAME = "wallpapers-db";

    /**
     * Public and mutable: AppHarness sets it to null so each test opens a fresh session.
     */
    public static AppDatabase instance;

    public final DaoSession daoSession;

    private AppDatabase(Context context) {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            // Uses the application context, so the singleton does not hold on to an activity.
            instance = new AppDatabase(context.getApplicationContext());
        }
        return instance;
    }

    /** The stored config row, or null if none was saved yet. */
    public AppConfig getAppConfig() {
        // With several rows, the first one returned is used; SplashConfigCallback deletes all rows
        // before inserting to keep one.
        List<AppConfig> rows = daoSession.getAppConfigDao().queryBuilder().limit(1).list();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
