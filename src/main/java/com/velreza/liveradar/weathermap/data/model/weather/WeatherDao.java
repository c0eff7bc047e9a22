/*
 * Converts Weather objects to and from rows of the weather table for greenDAO's AbstractDao. The
 * base class calls bindValues to write, readKey and readEntity to read cursors, and
 * updateKeyAfterInsert once SQLite assigns a row id. Column position is the shared contract: the
 * Property ordinals, the CREATE TABLE order, the bindValues array and the readEntity offsets must
 * all list the same ten columns in the same order.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** Maps Weather to the lowercase-named weather table that AddressDao joins on WEATHER_ID. */
public class WeatherDao extends AbstractDao<Weather, Long> {

    public static final String TABLENAME = "weather";

    /**
     * Each ordinal is the cursor offset used in readEntity and one less than the bind position;
     * the true flag marks _id as the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property AddressFormatted = new Property(1, String.class, "addressFormatted", false, "ADDRESS_FORMATTED");
        public final static Property Latitude = new Property(2, String.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(3, String.class, "longitude", false, "LONGITUDE");
        public final static Property Timezone = new Property(4, String.class, "timezone", false, "TIMEZONE");
        public final static Property Offset = new Property(5, String.class, "offset", false, "OFFSET");
        public final static Property UpdatedTime = new Property(6, long.class, "updatedTime", false, "UPDATED_TIME");
        public final static Property CurrentlyId = new Property(7, Long.class, "currentlyId", false, "CURRENTLY_ID");
        public final static Property HourlyId = new Property(8, Long.class, "hourlyId", false, "HOURLY_ID");
        public final static Property DailyId = new Property(9, Long.class, "dailyId", false, "DAILY_ID");
    }

    private DaoSession daoSession;

    /**
     * Without a session, attachEntity hands entities null, and their lazy getters never query.
     */
    public WeatherDao(DaoConfig config) {
        super(config, null);
    }

    public WeatherDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is INTEGER PRIMARY KEY, SQLite assigns a row id when NULL is bound to it.
        // UPDATED_TIME is the only NOT NULL column, matching the primitive field.
        db.execSQL("CREATE TABLE " + constraint + "\"weather\" (\"_id\" INTEGER PRIMARY KEY ,\"ADDRESS_FORMATTED\" TEXT,"
                + "\"LATITUDE\" TEXT,\"LONGITUDE\" TEXT,\"TIMEZONE\" TEXT,\"OFFSET\" TEXT,\"UPDATED_TIME\" INTEGER NOT NULL ,"
                + "\"CURRENTLY_ID\" INTEGER,\"HOURLY_ID\" INTEGER,\"DAILY_ID\" INTEGER);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"weather\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Weather entity) {
        bindValues((SQLiteStatement) stmt.getRawStatement(), entity);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Weather entity) {
        stmt.clearBindings();
        // updatedTime autoboxes to Long, so every element is a Long, a String or null. Index i
        // binds to parameter i + 1 because SQL parameters are 1-based.
        Object[] values = {entity.id, entity.addressFormatted, entity.latitude, entity.longitude, entity.timezone,
                entity.offset, entity.updatedTime, entity.currentlyId, entity.hourlyId, entity.dailyId};
        for (int i = 0; i < values.length; i++) {
            // A null value skips both branches and stays unbound after clearBindings, which SQLite
            // treats as NULL. For example, a new Weather with a null id and a null hourlyId gets
            // an assigned _id and a NULL HOURLY_ID.
            if (values[i] instanceof Long) {
                stmt.bindLong(i + 1, (Long) values[i]);
            } else if (values[i] != null) {
                stmt.bindString(i + 1, (String) values[i]);
            }
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Weather readEntity(Cursor cursor, int offset) {
        Weather entity = new Weather();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Weather entity, int offset) {
        // Nullable columns are checked with isNull first, because getLong returns a primitive and
        // cannot report null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setAddressFormatted(cursor.getString(offset + 1));
        entity.setLatitude(cursor.getString(offset + 2));
        entity.setLongitude(cursor.getString(offset + 3));
        entity.setTimezone(cursor.getString(offset + 4));
        entity.setOffset(cursor.getString(offset + 5));
        // Read without a null check, since the NOT NULL constraint guarantees a value.
        entity.setUpdatedTime(cursor.getLong(offset + 6));
        entity.setCurrentlyId(cursor.isNull(offset + 7) ? null : cursor.getLong(offset + 7));
        entity.setHourlyId(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
        entity.setDailyId(cursor.isNull(offset + 9) ? null : cursor.getLong(offset + 9));
    }

    @Override
    protected final Long updateKeyAfterInsert(Weather entity, long rowId) {
        // Copies the new row id into the entity, so later updates and getKey address the stored
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Weather entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Weather entity) {
        // True once an id is set, either by the caller or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    @Override
    protected final void attachEntity(Weather entity) {
        super.attachEntity(entity);
        // Gives the entity this DAO's session, so getCurrently, getHourly and getDaily can load
        // their rows.
        entity.__setDaoSession(daoSession);
    }
}
