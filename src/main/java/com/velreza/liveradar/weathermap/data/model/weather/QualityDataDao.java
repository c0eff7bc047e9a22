/*
 * Maps QualityData entities to the QUALITY_DATA table, which has an _id key, a nullable
 * QUALITY_ID, and the NOT NULL columns AQI and IDX. Entity fields are bound to statement slots 1
 * to 4 and read back from cursors at offsets 0 to 3 from a given start. QualityDao's deep select
 * joins this table and reads its columns through this DAO's getAllColumns at an offset after the
 * Quality columns, so the column order here must stay in line with Properties, bindValues and
 * readEntity. Unlike QualityDao, it keeps no session reference and has no join query of its own.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import app.weather.wrapper.DelegateWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class QualityDataDao extends AbstractDao<QualityData, Long> {

    public static final String TABLENAME = "QUALITY_DATA";

    /**
     * Properties of entity QualityData.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QualityId = new Property(1, Long.class, "qualityId", false, "QUALITY_ID");
        /**
         * Aqi and Idx are primitives, so they are never null and are always bound, which fits
         * their NOT NULL columns.
         */
        public final static Property Aqi = new Property(2, int.class, "aqi", false, "AQI");
        public final static Property Idx = new Property(3, long.class, "idx", false, "IDX");
    }


    public QualityDataDao(DaoConfig config) {
        super(config, null);
    }
    
    public QualityDataDao(DaoConfig config, DaoSession daoSession) {
        // The session goes only to the base class; this DAO keeps no field for it.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // This column order fixes the positions that readEntity and the bind slots use, so a new
        // or moved column needs the same change in Properties, both bindValues methods and both
        // readEntity methods.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        ((DatabaseWrapper) db).execSQL("CREATE TABLE " + constraint + "\"QUALITY_DATA\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUALITY_ID\" INTEGER," + // 1: qualityId
                "\"AQI\" INTEGER NOT NULL ," + // 2: aqi
                "\"IDX\" INTEGER NOT NULL );"); // 3: idx
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUALITY_DATA\"";
        ((DatabaseWrapper) db).execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, QualityData entity) {
        ((DelegateWrapper) (Object) stmt).clearBindings();
 
        // A null id leaves the slot NULL, so SQLite assigns a new rowid, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            ((DelegateWrapper) (Object) stmt).bindLong(1, id);
        }
 
        // A null qualityId is stored as NULL; aqi and idx after it are bound every time, with aqi
        // widened from int to long.
        Long qualityId = entity.getQualityId();
        if (qualityId != null) {
            ((DelegateWrapper) (Object) stmt).bindLong(2, qualityId);
        }
        ((DelegateWrapper) (Object) stmt).bindLong(3, entity.getAqi());
        ((DelegateWrapper) (Object) stmt).bindLong(4, entity.getIdx());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, QualityData entity) {
        // Clearing first keeps a reused statement from carrying a previous entity's qualityId into
        // this row when the field is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long qualityId = entity.getQualityId();
        if (qualityId != null) {
            stmt.bindLong(2, qualityId);
        }
        stmt.bindLong(3, entity.getAqi());
        stmt.bindLong(4, entity.getIdx());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public QualityData readEntity(Cursor cursor, int offset) {
        // aqi and idx are read without null checks because their columns are declared NOT NULL,
        // whereas id and qualityId map SQL NULL to a null Long.
        QualityData entity = new QualityData(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // qualityId
            cursor.getInt(offset + 2), // aqi
            cursor.getLong(offset + 3) // idx
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, QualityData entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQualityId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setAqi(cursor.getInt(offset + 2));
        entity.setIdx(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(QualityData entity, long rowId) {
        // The insert's rowid becomes the key; for example, rowid 12 sets the id to 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(QualityData entity) {
        // A null entity yields a null key; hasKey, by contrast, dereferences the entity directly.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(QualityData entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    

}
