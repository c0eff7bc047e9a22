/*
 * Maps Quality entities to the "quality" table, which has an _id key and a nullable
 * QUALITY_DATA_ID link, by binding entity fields into statements and reading them back from
 * cursors at fixed column positions. On top of the single-table reads that AbstractDao provides,
 * it builds a "deep" select that left-joins QUALITY_DATA, so that one row yields a Quality with
 * its QualityData attached. The joined SQL is built once and cached. loadDeep, queryDeep and the
 * cursor loaders all end in loadCurrentDeep, which reads the Quality columns first and the
 * QualityData columns right after them. The deep methods need the two-argument constructor,
 * because they use daoSession.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import app.weather.wrapper.DelegateWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import java.util.ArrayList;
import java.util.List;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

import org.greenrobot.greendao.identityscope.IdentityScope;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class QualityDao extends AbstractDao<Quality, Long> {

    public static final String TABLENAME = "quality";

    /**
     * Properties of entity Quality.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Index 0 is the column read at offset + 0 and bound to slot 1, and the true flag marks it
         * as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property QualityDataId = new Property(1, Long.class, "qualityDataId", false, "QUALITY_DATA_ID");
    }

    /**
     * Only the two-argument constructor sets this, and getSelectDeep and loadCurrentDeep
     * dereference it, so with the one-argument constructor they fail.
     */
    private DaoSession daoSession;

    /**
     * Built by the first getSelectDeep call and reused afterwards; it is not synchronized, so
     * concurrent first calls may each build the same string.
     */
    private String selectDeep;

    public QualityDao(DaoConfig config) {
        super(config, null);
    }
    
    public QualityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS "quality" (...), so it
        // can run against an existing schema without an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        ((DatabaseWrapper) db).execSQL("CREATE TABLE " + constraint + "\"quality\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"QUALITY_DATA_ID\" INTEGER);"); // 1: qualityDataId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"quality\"";
        ((DatabaseWrapper) db).execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Quality entity) {
        ((DelegateWrapper) (Object) stmt).clearBindings();
 
        // A null id is left unbound, so the slot stays NULL and SQLite assigns a new rowid to the
        // INTEGER PRIMARY KEY; updateKeyAfterInsert then copies that rowid back.
        Long id = entity.getId();
        if (id != null) {
            ((DelegateWrapper) (Object) stmt).bindLong(1, id);
        }
 
        // A null link stays NULL, so the deep join finds no QualityData columns for this row.
        Long qualityDataId = entity.getQualityDataId();
        if (qualityDataId != null) {
            ((DelegateWrapper) (Object) stmt).bindLong(2, qualityDataId);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Quality entity) {
        // Bindings persist on a reused statement, so clearing first stops a null field from
        // inheriting the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long qualityDataId = entity.getQualityDataId();
        if (qualityDataId != null) {
            stmt.bindLong(2, qualityDataId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the row; for the deep join the Quality
        // columns start at 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Quality readEntity(Cursor cursor, int offset) {
        // The positions must match Properties and createTable: offset + 0 is id and offset + 1 is
        // qualityDataId, and SQL NULL becomes a null Long, not 0.
        Quality entity = new Quality(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1) // qualityDataId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Quality entity, int offset) {
        // Refreshes an existing instance in place, using the same column positions as the
        // constructor form.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setQualityDataId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Quality entity, long rowId) {
        // The rowid from the insert becomes the key; for example, inserting with a null id that
        // gets rowid 5 sets the id to 5.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Quality entity) {
        // A null entity yields a null key instead of throwing, whereas hasKey dereferences its
        // argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(Quality entity) {
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    public String getSelectDeep() {
        if (selectDeep == null) {
            // The result is SELECT, then the T columns of this table, a comma, the T0 columns of
            // QUALITY_DATA, and then the FROM and JOIN clauses; the T columns must come first
            // because loadCurrentDeep reads them from position 0.
            StringBuilder builder = new StringBuilder("SELECT ");
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getQualityDataDao().getAllColumns());
            builder.append(" FROM quality T");
            // A LEFT JOIN keeps Quality rows whose link is null or points to no row.
            builder.append(" LEFT JOIN QUALITY_DATA T0 ON T.\"QUALITY_DATA_ID\"=T0.\"_id\"");
            // The trailing space lets callers append WHERE directly.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    public Quality loadCurrentDeep(Cursor cursor, boolean lock) {
        Quality entity = loadCurrent(cursor, 0, lock);
        // The QualityData columns start after the Quality columns; with two Quality columns they
        // are read from position 2 onward.
        int offset = getAllColumns().length;

        QualityData data = loadCurrentOther(daoSession.getQualityDataDao(), cursor, offset);
        entity.setData(data);

        return entity;    
    }
    
    public Quality loadDeep(Long key) {
        assertSinglePk();
        // A null key returns null without running a query.
        if (key == null) {
            return null;
        }
    
        StringBuilder builder = new StringBuilder(getSelectDeep());
        builder.append("WHERE ");
        // This appends the key test, giving ... WHERE T."_id"=? with the key passed as a string
        // argument.
        SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
        String sql = builder.toString();
        
        String[] keyArray = new String[] { key.toString() };
        // The raw query goes through the SQLiteDatabase held in the wrapper's database field
        // instead of through the Database interface.
        Cursor cursor = ((SQLiteDatabase) ((DatabaseWrapper) db).database).rawQuery(sql, keyArray);
        
        try {
            // No row returns null, and more than one row throws with the row count; the finally
            // block closes the cursor in every case.
            boolean available = cursor.moveToFirst();
            if (!available) {
                return null;
            } else if (!cursor.isLast()) {
                throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
            }
            // lock is true because this single load is not covered by a bulk identity-scope lock.
            return loadCurrentDeep(cursor, true);
        } finally {
            cursor.close();
        }
    }
    
    /** Reads all available rows from the given cursor and returns a list of new Quality objects. */
    public List<Quality> loadAllDeepFromCursor(Cursor cursor) {
        int count = cursor.getCount();
        List<Quality> list = new ArrayList<Quality>(count);
        
        // An empty cursor returns the empty list without touching the identity scope.
        if (cursor.moveToFirst()) {
            IdentityScope identityScope = this.identityScope;
            if(identityScope != null) {
                // One lock covers the whole loop, which is why each row loads with lock false, and
                // the finally block always releases it.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                if(identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    /**
     * The cursor is closed even if loading throws, so the caller must not use it afterwards.
     */
    public List<Quality> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            cursor.close();
        }
    }    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<Quality> queryDeep(String where, String... selectionArg) {
        // where is appended as is after the trailing space, so it should start with WHERE and use
        // the aliases T and T0, for example WHERE T."QUALITY_DATA_ID"=?; selectionArg fills its ?
        // placeholders.
        Cursor cursor = ((SQLiteDatabase) ((DatabaseWrapper) db).database).rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }

    /** @inheritdoc */
    @Override
    public final void attachEntity(Quality entity) {
        // After the base class registers the entity, it also gets the session so it can reach
        // other DAOs.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

}
