/*
 * Maps Wallp favourites to table Wallpaper for greenDAO, in the same slot and offset scheme as
 * AppConfigDao. readEntity builds a blank Wallp and fills it through the in-place overload, so
 * refresh works here. isLast has no column, so it reads back as false. bindString is
 * package-visible so AppConfigDao can share it.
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

/** DAO for {@link Wallp} rows in table "Wallpaper" (written by hand, greenDAO style). */
public class WallpDao extends AbstractDao<Wallp, Long> {

    public static final String TABLENAME = "Wallpaper";

    /** Columns; greenDAO finds them by reflection, in ordinal order. */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Image = new Property(1, String.class, "image", false, "IMAGE");
        public static final Property Image_m = new Property(2, String.class, "image_m", false, "IMAGE_M");
        public static final Property Thumb = new Property(3, String.class, "thumb", false, "THUMB");
        public static final Property Status = new Property(4, String.class, "status", false, "STATUS");
    }

    public WallpDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"Wallpaper\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"IMAGE\" TEXT, \"IMAGE_M\" TEXT, "
                + "\"THUMB\" TEXT, \"STATUS\" TEXT);");
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, Wallp entity) {
        // Clearing is required: a null field binds nothing, so a value from the previous entity
        // would otherwise stay in that slot.
        stmt.clearBindings();
        // A null id lets SQLite pick the key on insert.
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        bindString(stmt, 2, entity.getImage());
        bindString(stmt, 3, entity.getImage_m());
        bindString(stmt, 4, entity.getThumb());
        bindString(stmt, 5, entity.getStatus());
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Wallp entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    /** Binds value, or leaves the column NULL when value is null. */
    static void bindString(DatabaseStatement stmt, int index, String value) {
        // For example, a Wallp with thumb null binds slots 2, 3 and 5. Slot 4 stays NULL and reads
        // back as null.
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Tests NULL first, since getLong would turn it into 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Wallp readEntity(Cursor cursor, int offset) {
        Wallp entity = new Wallp();
        // Shares the column mapping with the overload below, so the two can't drift apart.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Wallp entity, int offset) {
        entity.setId(readKey(cursor, offset));
        entity.setImage(cursor.getString(offset + 1));
        entity.setImage_m(cursor.getString(offset + 2));
        entity.setThumb(cursor.getString(offset + 3));
        entity.setStatus(cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(Wallp entity, long rowId) {
        // After insert, the entity carries its row id, so delete(entity) can find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Wallp entity) {
        // Returns null for a null entity instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean hasKey(Wallp entity) {
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
