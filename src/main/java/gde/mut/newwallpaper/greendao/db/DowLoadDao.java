/*
 * Maps DowLoad records to the DOW_LOAD table for greenDAO: ID is the TEXT primary key and IMG a
 * TEXT column. Writes go through bindValues and reads through readEntity and readKey. Since the id
 * is the primary key, DowLoanDbUtils.insertOrReplace keeps one row per wallpaper id. Both columns
 * keep positions 0 and 1 in every method, so a new column must take the same position everywhere.
 */
package gde.mut.newwallpaper.greendao.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import gde.mut.newwallpaper.db.DowLoad;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DOW_LOAD", in the form greenDAO's generator gives.
 */
public class DowLoadDao extends AbstractDao<DowLoad, String> {

    public static final String TABLENAME = "DOW_LOAD";

    /**
     * Properties of entity DowLoad.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Img = new Property(1, String.class, "img", false, "IMG");
    }

    public DowLoadDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Without ifNotExists the statement fails if DOW_LOAD already exists; DevOpenHelper passes
        // false on a fresh database.
        db.execSQL("CREATE TABLE " + constraint + "\"DOW_LOAD\" (" +
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"IMG\" TEXT);"); // 1: img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, letting the upgrade path drop a table that may be absent.
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOW_LOAD\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DowLoad entity) {
        // Clearing turns any field skipped below into NULL instead of the last entity's bound
        // value.
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String img = entity.getImg();
        if (img != null) {
            // Bind indexes count from 1, one above the cursor offsets read below.
            stmt.bindString(2, img);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DowLoad entity) {
        stmt.clearBindings();
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
        String img = entity.getImg();
        if (img != null) {
            stmt.bindString(2, img);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads the key alone from column offset, without building a DowLoad.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }

    @Override
    public DowLoad readEntity(Cursor cursor, int offset) {
        return new DowLoad( //
                cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // img
        );
    }

    @Override
    public void readEntity(Cursor cursor, DowLoad entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImg(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    protected final String updateKeyAfterInsert(DowLoad entity, long rowId) {
        // The id is chosen before insert, so the returned SQLite rowid is ignored.
        return entity.getId();
    }

    @Override
    public String getKey(DowLoad entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DowLoad entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Lets greenDAO update existing rows from changed DowLoad objects.
        return true;
    }
}
