/*
 * Maps Hourly objects, which hold an id, a summary and an icon, to the three-column HOURLY table
 * through greenDAO's AbstractDao. The Properties ordinals, the column order in createTable, the
 * bind indexes and the cursor offsets line up in the same way as in DataHourDao, so a column
 * change must touch all of them. When the DAO is created with a session it keeps that session and
 * hands it to each entity it attaches.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import app.weather.wrapper.DelegateWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.AbstractDao;

public class HourlyDao extends AbstractDao<Hourly, Long> {

    public static final String TABLENAME = "HOURLY";

    /**
     * Properties of entity Hourly.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property Summary = new org.greenrobot.greendao.Property(1, String.class, "summary", false, "SUMMARY");
        public final static org.greenrobot.greendao.Property Icon = new org.greenrobot.greendao.Property(2, String.class, "icon", false, "ICON");
    }

    /**
     * Stays null when the one-argument constructor is used, and attachEntity then passes null to
     * each entity.
     */
    private DaoSession daoSession;


    public HourlyDao(DaoConfig config) {
        super(config, null);
    }

    public HourlyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // All three columns accept NULL, which matches bindValues binding id, summary and icon
        // only when they are non-null.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ").append(constraint).append("\"HOURLY\" (");
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        stringBuilder.append("\"SUMMARY\" TEXT,"); // 1: summary
        stringBuilder.append("\"ICON\" TEXT);"); // 2: icon
        ((DatabaseWrapper)db).execSQL(stringBuilder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOURLY\"";
        ((DatabaseWrapper)db).execSQL(sql);
    }

    /**
     * clearBindings makes a null summary or icon on a reused statement become NULL instead of
     * keeping the previous entity's value. A null id lets SQLite assign the row id, which
     * updateKeyAfterInsert copies back.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Hourly entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(2, summary);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(3, icon);
        }
    }

    /**
     * Makes the same bindings for a DatabaseStatement, which must be a DelegateWrapper or the cast
     * throws ClassCastException.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, Hourly entity) {
        DelegateWrapper statement = (DelegateWrapper) (Object) stmt;
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            statement.bindString(2, summary);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            statement.bindString(3, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return (Long) (cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public Hourly readEntity(Cursor cursor, int offset) {
        // Turns NULL into null for all three fields; with offset 2, the id, summary and icon are
        // read from columns 2, 3 and 4.
        Hourly entity = new Hourly( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // summary
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // icon
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hourly entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Hourly entity, long rowId) {
        // Writes the row id assigned on insert back into the entity so that later updates and
        // deletes target that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Hourly entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Hourly entity) {
        // Needs a non-null entity, unlike getKey, which returns null for one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    @Override
    public final void attachEntity(Hourly entity) {
        // The base attach runs first, and then the entity receives this DAO's session.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
