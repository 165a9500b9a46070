/*
 * Maps AppConfig to table AppConfig for greenDAO. createTable issues the DDL, bindValues writes
 * fields into statement slots 1–5, and readEntity builds a new object from cursor columns offset
 * to offset+4. The key methods read the id and store the row id after insert. Properties ordinals,
 * the CREATE column order, the bind slots and the read offsets must all agree; reordering one
 * breaks the rest.
 */
package com.briberel.ronaldo.wallpapers.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for {@link AppConfig} rows in table "AppConfig" (written by hand, greenDAO style). */
public class AppConfigDao extends AbstractDao<AppConfig, Long> {

    public static final String TABLENAME = "AppConfig";

    /** Columns; greenDAO finds them by reflection, in ordinal order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property BannerId = new Property(1, String.class, "bannerId", false, "BANNER_ID");
        public static final Property InterstitialId = new Property(2, String.class, "interstitialId", false, "INTERSTITIAL_ID");
        public static final Property VideoId = new Property(3, String.class, "videoId", false, "VIDEO_ID");
        public static final Property RewardedInterstitialAd = new Property(4, String.class, "rewardedInterstitialAd", false, "REWARDED_INTERSTITIAL_AD");
    }

    public AppConfigDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false the statement fails if the table already exists;
        // DevOpenHelper.onCreate passes false.
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"AppConfig\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"BANNER_ID\" TEXT, "
                + "\"INTERSTITIAL_ID\" TEXT, \"VIDEO_ID\" TEXT, \"REWARDED_INTERSTITIAL_AD\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, AppConfig entity) {
        // Needed because a null field below binds nothing. Without clearing, a reused statement
        // would keep the previous entity's value in that slot.
        stmt.clearBindings();
        // A null id leaves slot 1 NULL, so the AUTOINCREMENT key is chosen on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        WallpDao.bindString(stmt, 2, entity.getBannerId());
        WallpDao.bindString(stmt, 3, entity.getInterstitialId());
        WallpDao.bindString(stmt, 4, entity.getVideoId());
        WallpDao.bindString(stmt, 5, entity.getRewardedInterstitialAd());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, AppConfig entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Checks NULL first, because getLong would return 0 for it.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected AppConfig readEntity(Cursor cursor, int offset) {
        // The four strings follow _id in Properties order; getString gives null for NULL columns.
        return new AppConfig(readKey(cursor, offset), cursor.getString(offset + 1),
                cursor.getString(offset + 2), cursor.getString(offset + 3), cursor.getString(offset + 4));
    }

    @Override
    protected void readEntity(Cursor cursor, AppConfig entity, int offset) {
        // Only refresh() reads into an existing entity; the config is read-only, so load it anew.
        throw new UnsupportedOperationException("AppConfig cannot be refreshed; load it again");
    }

    @Override
    protected Long updateKeyAfterInsert(AppConfig entity, long rowId) {
        // Writes the new row id back, so later update or delete calls on the same object find its
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(AppConfig entity) {
        // Null-safe: a null entity yields a null key rather than throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(AppConfig entity) {
        // Unlike getKey, a null entity throws NullPointerException here.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
