/*
 * Maps DataHour objects to rows of the DATA_HOUR SQLite table through greenDAO's AbstractDao,
 * which calls the binding, reading and key methods here during inserts, updates, loads and
 * refreshes. Each of the 21 columns has one fixed position, and that position is shared by the
 * Properties ordinals, the column order in createTable, the 1-based indexes in both bindValues
 * methods and the cursor offsets in both readEntity methods. Adding, removing or reordering a
 * column therefore means changing all of them together. Rows point to an hourly record through
 * HOURLY_ID, and _queryHourly_Data returns the rows with a given value there, using one query that
 * is built once and then reused.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import app.weather.wrapper.DelegateWrapper;

import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import java.util.List;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.AbstractDao;

public class DataHourDao extends AbstractDao<DataHour, Long> {

    /**
     * Must match the table name that createTable and dropTable write out literally, since they do
     * not use this constant.
     */
    public static final String TABLENAME = "DATA_HOUR";

    /**
     * Properties of entity DataHour.<br/>
     * Can be used for query builders and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name, and Id is the only key column, mapped to "_id". Ordinal n is column n in the
         * table, bind index n+1 and cursor column offset+n; for example, HourlyId is ordinal 3,
         * bind index 4 and cursor column offset+3.
         */
        public final static org.greenrobot.greendao.Property Id = new org.greenrobot.greendao.Property(0, Long.class, "id", true, "_id");
        public final static org.greenrobot.greendao.Property TimeMachine = new org.greenrobot.greendao.Property(1, long.class, "timeMachine", false, "TIME_MACHINE");
        public final static org.greenrobot.greendao.Property Formatter_address = new org.greenrobot.greendao.Property(2, String.class, "formatter_address", false, "FORMATTER_ADDRESS");
        public final static org.greenrobot.greendao.Property HourlyId = new org.greenrobot.greendao.Property(3, Long.class, "hourlyId", false, "HOURLY_ID");
        public final static org.greenrobot.greendao.Property Summary = new org.greenrobot.greendao.Property(4, String.class, "summary", false, "SUMMARY");
        public final static org.greenrobot.greendao.Property Icon = new org.greenrobot.greendao.Property(5, String.class, "icon", false, "ICON");
        public final static org.greenrobot.greendao.Property Pressure = new org.greenrobot.greendao.Property(6, double.class, "pressure", false, "PRESSURE");
        public final static org.greenrobot.greendao.Property CloudCover = new org.greenrobot.greendao.Property(7, double.class, "cloudCover", false, "CLOUD_COVER");
        public final static org.greenrobot.greendao.Property Visibility = new org.greenrobot.greendao.Property(8, double.class, "visibility", false, "VISIBILITY");
        public final static org.greenrobot.greendao.Property ApparentTemperature = new org.greenrobot.greendao.Property(9, double.class, "apparentTemperature", false, "APPARENT_TEMPERATURE");
        public final static org.greenrobot.greendao.Property PrecipType = new org.greenrobot.greendao.Property(10, String.class, "precipType", false, "PRECIP_TYPE");
        public final static org.greenrobot.greendao.Property PrecipIntensity = new org.greenrobot.greendao.Property(11, double.class, "precipIntensity", false, "PRECIP_INTENSITY");
        public final static org.greenrobot.greendao.Property Temperature = new org.greenrobot.greendao.Property(12, double.class, "temperature", false, "TEMPERATURE");
        public final static org.greenrobot.greendao.Property DewPoint = new org.greenrobot.greendao.Property(13, double.class, "dewPoint", false, "DEW_POINT");
        public final static org.greenrobot.greendao.Property Ozone = new org.greenrobot.greendao.Property(14, String.class, "ozone", false, "OZONE");
        public final static org.greenrobot.greendao.Property Time = new org.greenrobot.greendao.Property(15, long.class, "time", false, "TIME");
        public final static org.greenrobot.greendao.Property WindSpeed = new org.greenrobot.greendao.Property(16, double.class, "windSpeed", false, "WIND_SPEED");
        public final static org.greenrobot.greendao.Property Humidity = new org.greenrobot.greendao.Property(17, double.class, "humidity", false, "HUMIDITY");
        public final static org.greenrobot.greendao.Property WindBearing = new org.greenrobot.greendao.Property(18, double.class, "windBearing", false, "WIND_BEARING");
        public final static org.greenrobot.greendao.Property PrecipProbability = new org.greenrobot.greendao.Property(19, String.class, "precipProbability", false, "PRECIP_PROBABILITY");
        public final static org.greenrobot.greendao.Property UvIndex = new org.greenrobot.greendao.Property(20, float.class, "uvIndex", false, "UV_INDEX");
    }

    /**
     * Query used by _queryHourly_Data, built on the first call and kept for the DAO's lifetime; it
     * is shared by all threads, so it is only created inside synchronized(this).
     */
    private Query<DataHour> hourly_DataQuery;

    /**
     * Without a session the base class receives null as its session.
     */
    public DataHourDao(DaoConfig config) {
        super(config, null);
    }

    public DataHourDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing. Columns backed by
        // Java primitives are NOT NULL, while _id, HOURLY_ID and the TEXT columns accept NULL,
        // which matches the null checks in bindValues and readEntity.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("CREATE TABLE ").append(constraint).append("\"DATA_HOUR\" (");
        stringBuilder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        stringBuilder.append("\"TIME_MACHINE\" INTEGER NOT NULL ,"); // 1: timeMachine
        stringBuilder.append("\"FORMATTER_ADDRESS\" TEXT,"); // 2: formatter_address
        stringBuilder.append("\"HOURLY_ID\" INTEGER,"); // 3: hourlyId
        stringBuilder.append("\"SUMMARY\" TEXT,"); // 4: summary
        stringBuilder.append("\"ICON\" TEXT,"); // 5: icon
        stringBuilder.append("\"PRESSURE\" REAL NOT NULL ,"); // 6: pressure
        stringBuilder.append("\"CLOUD_COVER\" REAL NOT NULL ,"); // 7: cloudCover
        stringBuilder.append("\"VISIBILITY\" REAL NOT NULL ,"); // 8: visibility
        stringBuilder.append("\"APPARENT_TEMPERATURE\" REAL NOT NULL ,"); // 9: apparentTemperature
        stringBuilder.append("\"PRECIP_TYPE\" TEXT,"); // 10: precipType
        stringBuilder.append("\"PRECIP_INTENSITY\" REAL NOT NULL ,"); // 11: precipIntensity
        stringBuilder.append("\"TEMPERATURE\" REAL NOT NULL ,"); // 12: temperature
        stringBuilder.append("\"DEW_POINT\" REAL NOT NULL ,"); // 13: dewPoint
        stringBuilder.append("\"OZONE\" TEXT,"); // 14: ozone
        stringBuilder.append("\"TIME\" INTEGER NOT NULL ,"); // 15: time
        stringBuilder.append("\"WIND_SPEED\" REAL NOT NULL ,"); // 16: windSpeed
        stringBuilder.append("\"HUMIDITY\" REAL NOT NULL ,"); // 17: humidity
        stringBuilder.append("\"WIND_BEARING\" REAL NOT NULL ,"); // 18: windBearing
        stringBuilder.append("\"PRECIP_PROBABILITY\" TEXT,"); // 19: precipProbability
        stringBuilder.append("\"UV_INDEX\" REAL NOT NULL );"); // 20: uvIndex
        ((DatabaseWrapper)db).execSQL(stringBuilder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes the statement fail; with
        // true it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DATA_HOUR\"";
        ((DatabaseWrapper)db).execSQL(sql);
    }

    /**
     * Binds the entity's fields at 1-based indexes one above each Property ordinal. clearBindings
     * runs first because a statement may be reused for several entities; a null nullable field is
     * simply not bound, so without the clear it would keep the previous entity's value instead of
     * becoming NULL.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, DataHour entity) {
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL, so on insert SQLite picks the row id for the INTEGER
        // PRIMARY KEY column, and updateKeyAfterInsert then writes that id back into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimeMachine());
 
        String formatter_address = entity.getFormatter_address();
        if (formatter_address != null) {
            stmt.bindString(3, formatter_address);
        }
 
        Long hourlyId = entity.getHourlyId();
        if (hourlyId != null) {
            stmt.bindLong(4, hourlyId);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(5, summary);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(6, icon);
        }
        // Primitive fields are bound unconditionally because their columns are NOT NULL.
        stmt.bindDouble(7, entity.getPressure());
        stmt.bindDouble(8, entity.getCloudCover());
        stmt.bindDouble(9, entity.getVisibility());
        stmt.bindDouble(10, entity.getApparentTemperature());
 
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(11, precipType);
        }
        stmt.bindDouble(12, entity.getPrecipIntensity());
        stmt.bindDouble(13, entity.getTemperature());
        stmt.bindDouble(14, entity.getDewPoint());
 
        String ozone = entity.getOzone();
        if (ozone != null) {
            stmt.bindString(15, ozone);
        }
        stmt.bindLong(16, entity.getTime());
        stmt.bindDouble(17, entity.getWindSpeed());
        stmt.bindDouble(18, entity.getHumidity());
        stmt.bindDouble(19, entity.getWindBearing());
 
        String precipProbability = entity.getPrecipProbability();
        if (precipProbability != null) {
            stmt.bindString(20, precipProbability);
        }
        // The float uvIndex is widened to double for the REAL column.
        stmt.bindDouble(21, entity.getUvIndex());
    }

    /**
     * Makes the same bindings, with the same indexes and null rules, for greenDAO's own
     * DatabaseStatement abstraction. The statement is cast through Object to DelegateWrapper, so
     * it must be a DelegateWrapper or the cast throws ClassCastException.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, DataHour entity) {
        DelegateWrapper statement = (DelegateWrapper) (Object) stmt;
        statement.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            statement.bindLong(1, id);
        }
        statement.bindLong(2, entity.getTimeMachine());
 
        String formatter_address = entity.getFormatter_address();
        if (formatter_address != null) {
            statement.bindString(3, formatter_address);
        }
 
        Long hourlyId = entity.getHourlyId();
        if (hourlyId != null) {
            statement.bindLong(4, hourlyId);
        }
 
        String summary = entity.getSummary();
        if (summary != null) {
            statement.bindString(5, summary);
        }
 
        String icon = entity.getIcon();
        if (icon != null) {
            statement.bindString(6, icon);
        }
        // the wrapper takes the value before the index for doubles
        statement.bindDouble(entity.getPressure(), 7);
        statement.bindDouble(entity.getCloudCover(), 8);
        statement.bindDouble(entity.getVisibility(), 9);
        statement.bindDouble(entity.getApparentTemperature(), 10);
 
        String precipType = entity.getPrecipType();
        if (precipType != null) {
            statement.bindString(11, precipType);
        }
        statement.bindDouble(entity.getPrecipIntensity(), 12);
        statement.bindDouble(entity.getTemperature(), 13);
        statement.bindDouble(entity.getDewPoint(), 14);
 
        String ozone = entity.getOzone();
        if (ozone != null) {
            statement.bindString(15, ozone);
        }
        statement.bindLong(16, entity.getTime());
        statement.bindDouble(entity.getWindSpeed(), 17);
        statement.bindDouble(entity.getHumidity(), 18);
        statement.bindDouble(entity.getWindBearing(), 19);
 
        String precipProbability = entity.getPrecipProbability();
        if (precipProbability != null) {
            statement.bindString(20, precipProbability);
        }
        statement.bindDouble(entity.getUvIndex(), 21);
    }

    /**
     * Reads only the primary key at column offset; the isNull check keeps a NULL key as null
     * instead of depending on what getLong returns for NULL.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return (Long) (cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    }    

    /** @inheritdoc */
    @Override
    public DataHour readEntity(Cursor cursor, int offset) {
        // Builds a new entity from one cursor row whose DataHour columns start at offset, so with
        // offset 5 the id comes from column 5 and uvIndex from column 25. Nullable columns go
        // through isNull to yield null, and primitive ones are read directly. uvIndex is read with
        // getFloat, so the stored REAL is narrowed to float.
        DataHour entity = new DataHour( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // timeMachine
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // formatter_address
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // hourlyId
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // summary
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // icon
            cursor.getDouble(offset + 6), // pressure
            cursor.getDouble(offset + 7), // cloudCover
            cursor.getDouble(offset + 8), // visibility
            cursor.getDouble(offset + 9), // apparentTemperature
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // precipType
            cursor.getDouble(offset + 11), // precipIntensity
            cursor.getDouble(offset + 12), // temperature
            cursor.getDouble(offset + 13), // dewPoint
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // ozone
            cursor.getLong(offset + 15), // time
            cursor.getDouble(offset + 16), // windSpeed
            cursor.getDouble(offset + 17), // humidity
            cursor.getDouble(offset + 18), // windBearing
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // precipProbability
            cursor.getFloat(offset + 20) // uvIndex
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataHour entity, int offset) {
        // Overwrites every field of an existing entity, using the same column mapping and null
        // handling as the other readEntity, so the caller keeps its object reference while the
        // data is refreshed.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimeMachine(cursor.getLong(offset + 1));
        entity.setFormatter_address(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHourlyId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSummary(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPressure(cursor.getDouble(offset + 6));
        entity.setCloudCover(cursor.getDouble(offset + 7));
        entity.setVisibility(cursor.getDouble(offset + 8));
        entity.setApparentTemperature(cursor.getDouble(offset + 9));
        entity.setPrecipType(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPrecipIntensity(cursor.getDouble(offset + 11));
        entity.setTemperature(cursor.getDouble(offset + 12));
        entity.setDewPoint(cursor.getDouble(offset + 13));
        entity.setOzone(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTime(cursor.getLong(offset + 15));
        entity.setWindSpeed(cursor.getDouble(offset + 16));
        entity.setHumidity(cursor.getDouble(offset + 17));
        entity.setWindBearing(cursor.getDouble(offset + 18));
        entity.setPrecipProbability(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setUvIndex(cursor.getFloat(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(DataHour entity, long rowId) {
        // Receives the row id SQLite assigned on insert; storing it on the entity lets later
        // updates and deletes find the row, and the returned value becomes the key the base class
        // uses.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(DataHour entity) {
        // Returns null for a null entity instead of throwing, whereas hasKey dereferences its
        // argument and so needs a non-null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(DataHour entity) {
        // An entity that has not been inserted and still has a null id reports false.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the base class update and refresh DataHour objects in place through
        // the setters used by the second readEntity.
        return true;
    }
    
    /** Internal query returning the entries that belong to the given Hourly. */
    public List<DataHour> _queryHourly_Data(Long hourlyId) {
        // Locking on the DAO stops two threads from both seeing null and building separate
        // queries; the lock covers only creation, not running the query.
        synchronized (this) {
            if (hourly_DataQuery == null) {
                QueryBuilder<DataHour> queryBuilder = queryBuilder();
                // eq(null) only creates parameter slot 0, and setParameter fills in the real value
                // on each call, so the one built query serves any hourlyId.
                queryBuilder.where(Properties.HourlyId.eq(null));
                hourly_DataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns the query instance belonging to the calling thread, so setting
        // parameter 0 cannot change a value that another thread has set on its own instance before
        // it calls list.
        Query<DataHour> query = hourly_DataQuery.forCurrentThread();
        query.setParameter(0, hourlyId);
        return query.list();
    }

}
