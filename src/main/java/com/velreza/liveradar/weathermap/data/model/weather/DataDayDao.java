/*
 * Stores and loads DataDay entities in an SQLite table named "dataday" with 31 columns, using
 * greenDAO's AbstractDao. The Properties ordinals set the column layout, and the other methods
 * follow it: createTable builds the columns in ordinal order, the two bindValues overloads write
 * fields to statement slot ordinal + 1, and both readEntity variants read cursor column offset +
 * ordinal. The _id column holds the entity key, and updateKeyAfterInsert copies the row id
 * assigned on insert back into the entity. _queryDaily_Data builds a cached query once and reuses
 * it to list the rows whose DAILY_ID equals a given value.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import app.weather.wrapper.DelegateWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import java.util.List;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * DAO for table "dataday".
 */
public class DataDayDao extends AbstractDao<DataDay, Long> {

    /**
     * The same name is hard-coded inside the SQL strings of createTable and dropTable, so renaming
     * the table means changing all three places.
     */
    public static final String TABLENAME = "dataday";

    /**
     * Properties of entity DataDay.<br/>
     * Can be used for queries and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key mapped to column "_id". Each ordinal doubles as the cursor
         * column offset in readEntity and as the statement slot minus one in bindValues, so Id is
         * read at offset + 0 and bound at slot 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Formatter_address = new Property(1, String.class, "formatter_address", false, "FORMATTER_ADDRESS");
        /**
         * DailyId is the column that _queryDaily_Data filters on; it is a boxed Long, so it may be
         * null.
         */
        public final static Property DailyId = new Property(2, Long.class, "dailyId", false, "DAILY_ID");
        public final static Property SunsetTime = new Property(3, long.class, "sunsetTime", false, "SUNSET_TIME");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property Summary = new Property(5, String.class, "summary", false, "SUMMARY");
        public final static Property TemperatureMinTime = new Property(6, double.class, "temperatureMinTime", false, "TEMPERATURE_MIN_TIME");
        public final static Property PrecipIntensityMaxTime = new Property(7, double.class, "precipIntensityMaxTime", false, "PRECIP_INTENSITY_MAX_TIME");
        public final static Property Visibility = new Property(8, double.class, "visibility", false, "VISIBILITY");
        public final static Property PrecipIntensity = new Property(9, double.class, "precipIntensity", false, "PRECIP_INTENSITY");
        public final static Property PrecipIntensityMax = new Property(10, String.class, "precipIntensityMax", false, "PRECIP_INTENSITY_MAX");
        public final static Property Ozone = new Property(11, String.class, "ozone", false, "OZONE");
        public final static Property Time = new Property(12, long.class, "time", false, "TIME");
        public final static Property ApparentTemperatureMaxTime = new Property(13, String.class, "apparentTemperatureMaxTime", false, "APPARENT_TEMPERATURE_MAX_TIME");
        public final static Property TemperatureMaxTime = new Property(14, double.class, "temperatureMaxTime", false, "TEMPERATURE_MAX_TIME");
        public final static Property Pressure = new Property(15, double.class, "pressure", false, "PRESSURE");
        public final static Property CloudCover = new Property(16, double.class, "cloudCover", false, "CLOUD_COVER");
        public final static Property ApparentTemperatureMinTime = new Property(17, String.class, "apparentTemperatureMinTime", false, "APPARENT_TEMPERATURE_MIN_TIME");
        public final static Property TemperatureMin = new Property(18, double.class, "temperatureMin", false, "TEMPERATURE_MIN");
        public final static Property PrecipType = new Property(19, String.class, "precipType", false, "PRECIP_TYPE");
        public final static Property DewPoint = new Property(20, double.class, "dewPoint", false, "DEW_POINT");
        public final static Property SunriseTime = new Property(21, long.class, "sunriseTime", false, "SUNRISE_TIME");
        public final static Property WindSpeed = new Property(22, double.class, "windSpeed", false, "WIND_SPEED");
        public final static Property Humidity = new Property(23, double.class, "humidity", false, "HUMIDITY");
        public final static Property MoonPhase = new Property(24, double.class, "moonPhase", false, "MOON_PHASE");
        public final static Property ApparentTemperatureMax = new Property(25, double.class, "apparentTemperatureMax", false, "APPARENT_TEMPERATURE_MAX");
        public final static Property WindBearing = new Property(26, double.class, "windBearing", false, "WIND_BEARING");
        public final static Property PrecipProbability = new Property(27, String.class, "precipProbability", false, "PRECIP_PROBABILITY");
        public final static Property ApparentTemperatureMin = new Property(28, String.class, "apparentTemperatureMin", false, "APPARENT_TEMPERATURE_MIN");
        public final static Property TemperatureMax = new Property(29, double.class, "temperatureMax", false, "TEMPERATURE_MAX");
        /**
         * UvIndex is the only float property; it is stored in a REAL column, bound with bindDouble
         * and read back with getFloat.
         */
        public final static Property UvIndex = new Property(30, float.class, "uvIndex", false, "UV_INDEX");
    }

    /**
     * Built lazily on the first call to _queryDaily_Data and reused after that; access to it is
     * guarded by synchronizing on this DAO.
     */
    private Query<DataDay> dailyDataQuery;

    /**
     * Passes a null session to the superclass, for callers that have only a DaoConfig.
     */
    public DataDayDao(DaoConfig config) {
        super(config, null);
    }

    /**
     * Hands both the config and the owning session to AbstractDao.
     */
    public DataDayDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExist) {
        // With ifNotExist true the statement starts "CREATE TABLE IF NOT EXISTS "dataday" (", so
        // running it again on an existing table is a no-op rather than an SQL error. Columns must
        // stay in Properties ordinal order, and the primitive-typed fields are declared NOT NULL
        // because bindValues always binds them.
        String constraint = ifNotExist ? "IF NOT EXISTS " : "";
        ((DatabaseWrapper) db).execSQL("CREATE TABLE " + constraint + "\"dataday\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"FORMATTER_ADDRESS\" TEXT," + // 1: formatter_address
                "\"DAILY_ID\" INTEGER," + // 2: dailyId
                "\"SUNSET_TIME\" INTEGER NOT NULL ," + // 3: sunsetTime
                "\"ICON\" TEXT," + // 4: icon
                "\"SUMMARY\" TEXT," + // 5: summary
                "\"TEMPERATURE_MIN_TIME\" REAL NOT NULL ," + // 6: temperatureMinTime
                "\"PRECIP_INTENSITY_MAX_TIME\" REAL NOT NULL ," + // 7: precipIntensityMaxTime
                "\"VISIBILITY\" REAL NOT NULL ," + // 8: visibility
                "\"PRECIP_INTENSITY\" REAL NOT NULL ," + // 9: precipIntensity
                "\"PRECIP_INTENSITY_MAX\" TEXT," + // 10: precipIntensityMax
                "\"OZONE\" TEXT," + // 11: ozone
                "\"TIME\" INTEGER NOT NULL ," + // 12: time
                "\"APPARENT_TEMPERATURE_MAX_TIME\" TEXT," + // 13: apparentTemperatureMaxTime
                "\"TEMPERATURE_MAX_TIME\" REAL NOT NULL ," + // 14: temperatureMaxTime
                "\"PRESSURE\" REAL NOT NULL ," + // 15: pressure
                "\"CLOUD_COVER\" REAL NOT NULL ," + // 16: cloudCover
                "\"APPARENT_TEMPERATURE_MIN_TIME\" TEXT," + // 17: apparentTemperatureMinTime
                "\"TEMPERATURE_MIN\" REAL NOT NULL ," + // 18: temperatureMin
                "\"PRECIP_TYPE\" TEXT," + // 19: precipType
                "\"DEW_POINT\" REAL NOT NULL ," + // 20: dewPoint
                "\"SUNRISE_TIME\" INTEGER NOT NULL ," + // 21: sunriseTime
                "\"WIND_SPEED\" REAL NOT NULL ," + // 22: windSpeed
                "\"HUMIDITY\" REAL NOT NULL ," + // 23: humidity
                "\"MOON_PHASE\" REAL NOT NULL ," + // 24: moonPhase
                "\"APPARENT_TEMPERATURE_MAX\" REAL NOT NULL ," + // 25: apparentTemperatureMax
                "\"WIND_BEARING\" REAL NOT NULL ," + // 26: windBearing
                "\"PRECIP_PROBABILITY\" TEXT," + // 27: precipProbability
                "\"APPARENT_TEMPERATURE_MIN\" TEXT," + // 28: apparentTemperatureMin
                "\"TEMPERATURE_MAX\" REAL NOT NULL ," + // 29: temperatureMax
                "\"UV_INDEX\" REAL NOT NULL );"); // 30: uvIndex
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true this builds DROP TABLE IF EXISTS "dataday"; with false, dropping a
        // missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"dataday\"";
        ((DatabaseWrapper) db).execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DataDay entity) {
        // Casting through Object makes the compiler accept the conversion whatever the relation
        // between the two types; if stmt is not a DelegateWrapper at runtime, the cast throws
        // ClassCastException.
        DelegateWrapper statement = (DelegateWrapper) (Object) stmt;
        // A prepared statement is reused across entities, so clearing first keeps a value bound
        // for a previous entity from staying in a slot that is skipped below because this entity's
        // field is null.
        statement.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 unbound (NULL), and SQLite then assigns a row id to the INTEGER
        // PRIMARY KEY column; updateKeyAfterInsert later writes that id into the entity.
        if (id != null) {
            statement.bindLong(1, id);
        }

        String formatter_address = entity.getFormatter_address();
        if (formatter_address != null) {
            statement.bindString(2, formatter_address);
        }

        Long dailyId = entity.getDailyId();
        if (dailyId != null) {
            statement.bindLong(3, dailyId);
        }
        // Primitive fields are bound with no null check, which matches the NOT NULL constraint on
        // their columns.
        statement.bindLong(4, entity.getSunsetTime());

        String icon = entity.getIcon();
        if (icon != null) {
            statement.bindString(5, icon);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            statement.bindString(6, summary);
        }
        statement.bindDouble(entity.getTemperatureMinTime(), 7);
        statement.bindDouble(entity.getPrecipIntensityMaxTime(), 8);
        statement.bindDouble(entity.getVisibility(), 9);
        statement.bindDouble(entity.getPrecipIntensity(), 10);

        String precipIntensityMax = entity.getPrecipIntensityMax();
        if (precipIntensityMax != null) {
            statement.bindString(11, precipIntensityMax);
        }

        String ozone = entity.getOzone();
        if (ozone != null) {
            statement.bindString(12, ozone);
        }
        statement.bindLong(13, entity.getTime());

        String apparentTemperatureMaxTime = entity.getApparentTemperatureMaxTime();
        if (apparentTemperatureMaxTime != null) {
            statement.bindString(14, apparentTemperatureMaxTime);
        }
        statement.bindDouble(entity.getTemperatureMaxTime(), 15);
        statement.bindDouble(entity.getPressure(), 16);
        statement.bindDouble(entity.getCloudCover(), 17);

        String apparentTemperatureMinTime = entity.getApparentTemperatureMinTime();
        if (apparentTemperatureMinTime != null) {
            statement.bindString(18, apparentTemperatureMinTime);
        }
        statement.bindDouble(entity.getTemperatureMin(), 19);

        String precipType = entity.getPrecipType();
        if (precipType != null) {
            statement.bindString(20, precipType);
        }
        statement.bindDouble(entity.getDewPoint(), 21);
        statement.bindLong(22, entity.getSunriseTime());
        statement.bindDouble(entity.getWindSpeed(), 23);
        statement.bindDouble(entity.getHumidity(), 24);
        statement.bindDouble(entity.getMoonPhase(), 25);
        statement.bindDouble(entity.getApparentTemperatureMax(), 26);
        statement.bindDouble(entity.getWindBearing(), 27);

        String precipProbability = entity.getPrecipProbability();
        if (precipProbability != null) {
            statement.bindString(28, precipProbability);
        }

        String apparentTemperatureMin = entity.getApparentTemperatureMin();
        if (apparentTemperatureMin != null) {
            statement.bindString(29, apparentTemperatureMin);
        }
        statement.bindDouble(entity.getTemperatureMax(), 30);
        statement.bindDouble(entity.getUvIndex(), 31);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DataDay entity) {
        // This overload takes Android's SQLiteStatement directly and uses the same slot layout:
        // slot = property ordinal + 1. For example, Summary has ordinal 5 and goes to slot 6.
        stmt.clearBindings();

        // Same null-id rule as the other overload: an unbound slot 1 lets SQLite pick the key on
        // insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String formatter_address = entity.getFormatter_address();
        if (formatter_address != null) {
            stmt.bindString(2, formatter_address);
        }

        Long dailyId = entity.getDailyId();
        if (dailyId != null) {
            stmt.bindLong(3, dailyId);
        }
        stmt.bindLong(4, entity.getSunsetTime());

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String summary = entity.getSummary();
        if (summary != null) {
            stmt.bindString(6, summary);
        }
        stmt.bindDouble(7, entity.getTemperatureMinTime());
        stmt.bindDouble(8, entity.getPrecipIntensityMaxTime());
        stmt.bindDouble(9, entity.getVisibility());
        stmt.bindDouble(10, entity.getPrecipIntensity());

        String precipIntensityMax = entity.getPrecipIntensityMax();
        if (precipIntensityMax != null) {
            stmt.bindString(11, precipIntensityMax);
        }

        String ozone = entity.getOzone();
        if (ozone != null) {
            stmt.bindString(12, ozone);
        }
        stmt.bindLong(13, entity.getTime());

        String apparentTemperatureMaxTime = entity.getApparentTemperatureMaxTime();
        if (apparentTemperatureMaxTime != null) {
            stmt.bindString(14, apparentTemperatureMaxTime);
        }
        stmt.bindDouble(15, entity.getTemperatureMaxTime());
        stmt.bindDouble(16, entity.getPressure());
        stmt.bindDouble(17, entity.getCloudCover());

        String apparentTemperatureMinTime = entity.getApparentTemperatureMinTime();
        if (apparentTemperatureMinTime != null) {
            stmt.bindString(18, apparentTemperatureMinTime);
        }
        // TemperatureMin has ordinal 18, so it is bound at slot 19. Each slot here must stay one
        // above the column's position in createTable.
        stmt.bindDouble(19, entity.getTemperatureMin());

        String precipType = entity.getPrecipType();
        if (precipType != null) {
            stmt.bindString(20, precipType);
        }
        stmt.bindDouble(21, entity.getDewPoint());
        stmt.bindLong(22, entity.getSunriseTime());
        stmt.bindDouble(23, entity.getWindSpeed());
        stmt.bindDouble(24, entity.getHumidity());
        stmt.bindDouble(25, entity.getMoonPhase());
        stmt.bindDouble(26, entity.getApparentTemperatureMax());
        stmt.bindDouble(27, entity.getWindBearing());

        String precipProbability = entity.getPrecipProbability();
        if (precipProbability != null) {
            stmt.bindString(28, precipProbability);
        }

        String apparentTemperatureMin = entity.getApparentTemperatureMin();
        if (apparentTemperatureMin != null) {
            stmt.bindString(29, apparentTemperatureMin);
        }
        stmt.bindDouble(30, entity.getTemperatureMax());
        // The float uvIndex widens to double for binding, which loses no precision; readEntity
        // narrows it back with getFloat.
        stmt.bindDouble(31, entity.getUvIndex());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the first column of the entity's range in the cursor. A
        // NULL value there gives a null key instead of the 0 that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public DataDay readEntity(Cursor cursor, int offset) {
        // Arguments must follow the DataDay constructor's parameter order, which matches the
        // column order. Columns that may hold NULL are checked with isNull first; NOT NULL columns
        // are read directly. The offset lets the entity start at a later cursor column: with
        // offset 3, id comes from column 3 and uvIndex from column 33.
        DataDay entity = new DataDay(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0),  // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),  // formatter_address
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2),  // dailyId
                cursor.getLong(offset + 3),  // sunsetTime
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4),  // icon
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),  // summary
                cursor.getDouble(offset + 6),  // temperatureMinTime
                cursor.getDouble(offset + 7),  // precipIntensityMaxTime
                cursor.getDouble(offset + 8),  // visibility
                cursor.getDouble(offset + 9),  // precipIntensity
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10),  // precipIntensityMax
                cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11),  // ozone
                cursor.getLong(offset + 12),  // time
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13),  // apparentTemperatureMaxTime
                cursor.getDouble(offset + 14),  // temperatureMaxTime
                cursor.getDouble(offset + 15),  // pressure
                cursor.getDouble(offset + 16),  // cloudCover
                cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17),  // apparentTemperatureMinTime
                cursor.getDouble(offset + 18),  // temperatureMin
                cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19),  // precipType
                cursor.getDouble(offset + 20),  // dewPoint
                cursor.getLong(offset + 21),  // sunriseTime
                cursor.getDouble(offset + 22),  // windSpeed
                cursor.getDouble(offset + 23),  // humidity
                cursor.getDouble(offset + 24),  // moonPhase
                cursor.getDouble(offset + 25),  // apparentTemperatureMax
                cursor.getDouble(offset + 26),  // windBearing
                cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27),  // precipProbability
                cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28),  // apparentTemperatureMin
                cursor.getDouble(offset + 29),  // temperatureMax
                cursor.getFloat(offset + 30) // uvIndex
        );
        return entity;
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, DataDay entity, int offset) {
        // Refreshes an existing instance in place rather than allocating a new one. It uses the
        // same offsets and null handling as the constructor-based variant, so both must change
        // together if a column is added or moved.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFormatter_address(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDailyId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSunsetTime(cursor.getLong(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSummary(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTemperatureMinTime(cursor.getDouble(offset + 6));
        entity.setPrecipIntensityMaxTime(cursor.getDouble(offset + 7));
        entity.setVisibility(cursor.getDouble(offset + 8));
        entity.setPrecipIntensity(cursor.getDouble(offset + 9));
        entity.setPrecipIntensityMax(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOzone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setTime(cursor.getLong(offset + 12));
        entity.setApparentTemperatureMaxTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setTemperatureMaxTime(cursor.getDouble(offset + 14));
        entity.setPressure(cursor.getDouble(offset + 15));
        entity.setCloudCover(cursor.getDouble(offset + 16));
        entity.setApparentTemperatureMinTime(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTemperatureMin(cursor.getDouble(offset + 18));
        entity.setPrecipType(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDewPoint(cursor.getDouble(offset + 20));
        entity.setSunriseTime(cursor.getLong(offset + 21));
        entity.setWindSpeed(cursor.getDouble(offset + 22));
        entity.setHumidity(cursor.getDouble(offset + 23));
        entity.setMoonPhase(cursor.getDouble(offset + 24));
        entity.setApparentTemperatureMax(cursor.getDouble(offset + 25));
        entity.setWindBearing(cursor.getDouble(offset + 26));
        entity.setPrecipProbability(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setApparentTemperatureMin(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setTemperatureMax(cursor.getDouble(offset + 29));
        entity.setUvIndex(cursor.getFloat(offset + 30));
    }

    @Override
    public final Long updateKeyAfterInsert(DataDay entity, long rowId) {
        // After an insert, rowId is the SQLite row id, which for an INTEGER PRIMARY KEY table
        // equals the _id value. Storing it makes the entity's later updates and deletes target the
        // right row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DataDay entity) {
        // Null-safe: a null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DataDay entity) {
        // Unlike getKey, this dereferences entity directly, so callers must pass a non-null
        // entity. A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true allows update calls on DataDay entities through this DAO.
        return true;
    }

    /** Internal query for the DataDay rows that belong to the given daily id. */
    public List<DataDay> _queryDaily_Data(Long dailyId) {
        // Synchronizing makes concurrent first calls build the query only once. Only the lazy
        // construction is inside the lock; using the built query happens outside it.
        synchronized (this) {
            if (dailyDataQuery == null) {
                QueryBuilder<DataDay> queryBuilder = queryBuilder();
                // The null in eq(null) is only a placeholder that creates parameter 0; the real
                // dailyId is supplied on each call through setParameter.
                queryBuilder.where(Properties.DailyId.eq(null));
                dailyDataQuery = queryBuilder.build();
            }
        }
        // forCurrentThread returns a query instance for the calling thread, so setting its
        // parameter here does not change the parameter seen by other threads sharing
        // dailyDataQuery.
        Query<DataDay> query = dailyDataQuery.forCurrentThread();
        // Index 0 is the one parameter created by the DailyId condition above.
        query.setParameter(0, dailyId);
        // Runs the query and loads each matching row through readEntity. An empty list means no
        // row has that DAILY_ID.
        return query.list();
    }

}
