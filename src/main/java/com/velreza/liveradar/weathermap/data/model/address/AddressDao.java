/*
 * Maps Address objects to rows of the ADDRESS table and back, including "deep" reads that also
 * load the linked Weather row. Writes go through bindValues, which fills a prepared statement by
 * column position. Reads go through readEntity, which takes columns at an offset. The deep methods
 * build one SELECT that LEFT JOINs weather on WEATHER_ID, read the Address columns first, then
 * hand the remaining columns to the session's WeatherDao. The DaoSession passed to the
 * two-argument constructor is shared by attachEntity, getSelectDeep and loadCurrentDeep, so those
 * need that constructor.
 */
package com.velreza.liveradar.weathermap.data.model.address;

import text.ListAccess;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import app.weather.wrapper.DelegateWrapper;

import com.velreza.liveradar.weathermap.data.model.weather.Weather;

import java.util.ArrayList;
import java.util.List;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.internal.SqlUtils;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.identityscope.IdentityScope;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

public class AddressDao extends AbstractDao<Address, Long> {

  public static final String TABLENAME = "ADDRESS";

  /**
   * Properties of entity Address, with their column names.
   */
  public static class Properties {
    public final static Property Id = new Property(0, Long.class, "id", true, "_id");
    public final static Property LocationKey = new Property(1, String.class, "locationKey", false, "LOCATION_KEY");
    public final static Property WeatherId = new Property(2, Long.class, "weatherId", false, "WEATHER_ID");
    public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
    public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    public final static Property Formatted_address = new Property(5, String.class, "formatted_address", false, "FORMATTED_ADDRESS");
    public final static Property IsCurrentAddress = new Property(6, boolean.class, "isCurrentAddress", false, "IS_CURRENT_ADDRESS");
    public final static Property CountryCode = new Property(7, String.class, "countryCode", false, "COUNTRY_CODE");
    public final static Property CountryName = new Property(8, String.class, "countryName", false, "COUNTRY_NAME");
    public final static Property CityName = new Property(9, String.class, "cityName", false, "CITY_NAME");
  }

  /**
   * Stays null when the one-argument constructor is used, in which case attachEntity hands
   * entities a null session and the deep-load methods fail on daoSession.getWeatherDao().
   */
  private DaoSession daoSession;


  public AddressDao(DaoConfig config) {
    super(config, null);
  }
  
  public AddressDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
    this.daoSession = daoSession;
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // With ifNotExists true the statement gets "IF NOT EXISTS ", so calling it on a database that
    // already has the table does nothing instead of failing.
    String constraint = ifNotExists? "IF NOT EXISTS ": "";
    // Only LATITUDE, LONGITUDE and IS_CURRENT_ADDRESS are NOT NULL, matching the primitive fields
    // that readEntity reads without an isNull check; _id as INTEGER PRIMARY KEY AUTOINCREMENT is
    // the SQLite rowid.
    String sql = ListAccess.join("CREATE TABLE ", constraint,
        "\"ADDRESS\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"LOCATION_KEY\" TEXT,\"WEATHER_ID\" INTEGER,\"LATITUDE\" REAL NOT NULL ,\"LONGITUDE\" REAL NOT NULL ,\"FORMATTED_ADDRESS\" TEXT,\"IS_CURRENT_ADDRESS\" INTEGER NOT NULL ,\"COUNTRY_CODE\" TEXT,\"COUNTRY_NAME\" TEXT,\"CITY_NAME\" TEXT);");
    // The cast requires db to be a DatabaseWrapper; any other Database implementation throws
    // ClassCastException here.
    DatabaseWrapper wrapper = (DatabaseWrapper) db;
    wrapper.execSQL(sql);
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    String sql = ListAccess.appendAndBuild(new StringBuilder("DROP TABLE "), ifExists ? "IF EXISTS " : "", "\"ADDRESS\"");
    DatabaseWrapper wrapper = (DatabaseWrapper) db;
    wrapper.execSQL(sql);
  }

  @Override
  public final void bindValues(DatabaseStatement stmt, Address entity) {
    DelegateWrapper wrapper = (DelegateWrapper) (Object) stmt;
    // Clearing first matters because statements are reused: a null field is skipped below, and
    // without the clear it would keep the value bound for the previous entity instead of becoming
    // NULL.
    wrapper.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      // A null id is left unbound, so the column gets NULL and SQLite assigns the next rowid on
      // insert.
      wrapper.bindLong(1, id);
    }
 
    String locationKey = entity.getLocationKey();
    if (locationKey != null) {
      wrapper.bindString(2, locationKey);
    }
 
    Long weatherId = entity.getWeatherId();
    if (weatherId != null) {
      wrapper.bindLong(3, weatherId);
    }
    // This wrapper's bindDouble takes the value first and the position second, the opposite of
    // SQLiteStatement.bindDouble in the overload below.
    wrapper.bindDouble(entity.getLatitude(), 4);
    wrapper.bindDouble(entity.getLongitude(), 5);
 
    String formatted_address = entity.getFormatted_address();
    if (formatted_address != null) {
      wrapper.bindString(6, formatted_address);
    }
    // The boolean is stored as 1 or 0 because SQLite has no boolean type; readEntity turns any
    // nonzero value back into true.
    wrapper.bindLong(7, entity.getIsCurrentAddress() ? 1L: 0L);
 
    String countryCode = entity.getCountryCode();
    if (countryCode != null) {
      wrapper.bindString(8, countryCode);
    }
 
    String countryName = entity.getCountryName();
    if (countryName != null) {
      wrapper.bindString(9, countryName);
    }
 
    String cityName = entity.getCityName();
    if (cityName != null) {
      wrapper.bindString(10, cityName);
    }
  }

  @Override
  public final void bindValues(SQLiteStatement stmt, Address entity) {
    stmt.clearBindings();
 
    Long id = entity.getId();
    if (id != null) {
      stmt.bindLong(1, id);
    }
 
    String locationKey = entity.getLocationKey();
    if (locationKey != null) {
      stmt.bindString(2, locationKey);
    }
 
    Long weatherId = entity.getWeatherId();
    if (weatherId != null) {
      stmt.bindLong(3, weatherId);
    }
    stmt.bindDouble(4, entity.getLatitude());
    stmt.bindDouble(5, entity.getLongitude());
 
    String formatted_address = entity.getFormatted_address();
    if (formatted_address != null) {
      stmt.bindString(6, formatted_address);
    }
    stmt.bindLong(7, entity.getIsCurrentAddress() ? 1L: 0L);
 
    String countryCode = entity.getCountryCode();
    if (countryCode != null) {
      stmt.bindString(8, countryCode);
    }
 
    String countryName = entity.getCountryName();
    if (countryName != null) {
      stmt.bindString(9, countryName);
    }
 
    String cityName = entity.getCityName();
    if (cityName != null) {
      stmt.bindString(10, cityName);
    }
  }

  @Override
  public final boolean isEntityUpdateable() {
    return true;
  }

  @Override
  public final void attachEntity(Address entity) {
    super.attachEntity(entity);
    // Gives the entity the session so it can reach other DAOs, such as the WeatherDao, through it.
    entity.__setDaoSession(daoSession);
  }
  
  @Override
  public Long getKey(Address entity) {
    // Null-safe, unlike hasKey, which throws NullPointerException for a null entity.
    if(entity != null) {
      return entity.getId();
    } else {
      return null;
    }
  }

  @Override
  public boolean hasKey(Address entity) {
    return entity.getId() != null;
  }

  @Override
  public final Long updateKeyAfterInsert(Address entity, long rowId) {
    // Because _id is INTEGER PRIMARY KEY, the rowid SQLite returns from the insert is the new _id,
    // so the entity gets its key without a reread.
    entity.setId(rowId);
    return rowId;
  }

  @Override
  public Long readKey(Cursor cursor, int offset) {
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }    
 
  @Override
  public Address readEntity(Cursor cursor, int offset) {
    // The offset lets the same reader parse a joined row where Address columns do not start at 0.
    // Nullable columns become null through isNull, while the NOT NULL latitude, longitude and flag
    // are read directly.
    Address entity = new Address( //
      cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
      cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // locationKey
      cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // weatherId
      cursor.getDouble(offset + 3), // latitude
      cursor.getDouble(offset + 4), // longitude
      cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // formatted_address
      cursor.getShort(offset + 6) != 0, // isCurrentAddress
      cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // countryCode
      cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // countryName
      cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // cityName
    );
    return entity;
  }
   
  @Override
  public void readEntity(Cursor cursor, Address entity, int offset) {
    // Refreshes an existing object in place, with the same column mapping as the constructor form
    // above.
    entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setLocationKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setWeatherId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
    entity.setLatitude(cursor.getDouble(offset + 3));
    entity.setLongitude(cursor.getDouble(offset + 4));
    entity.setFormatted_address(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    entity.setIsCurrentAddress(cursor.getShort(offset + 6) != 0);
    entity.setCountryCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
    entity.setCountryName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setCityName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
  }
  
  public Address loadCurrentDeep(Cursor cursor, boolean lock) {
    // The Address part is read from column 0. lock tells greenDAO whether to lock the identity
    // scope for this one row; batch loading passes false because it already holds the lock.
    Address entity = loadCurrent(cursor, 0, lock);
    // getSelectDeep lists the ten Address columns before the Weather columns, so Weather starts at
    // index 10.
    int offset = getAllColumns().length;
 
    // Under the LEFT JOIN, an address with no matching weather row gives all-NULL weather columns
    // here.
    Weather weather = loadCurrentOther(daoSession.getWeatherDao(), cursor, offset);
    entity.setWeather(weather);
 
    return entity;    
  }

  public Address loadDeep(Long key) {
    // Throws unless the entity has exactly one primary-key column, since the WHERE clause binds a
    // single argument.
    assertSinglePk();
    if (key == null) {
      return null;
    }

    StringBuilder builder = new StringBuilder(getSelectDeep());
    builder.append("WHERE ");
    // Produces a condition of the form T."_id"=? against the address alias, so the key is filtered
    // on the Address table and not on the joined one.
    SqlUtils.appendColumnsEqValue(builder, "T", getPkColumns());
    String sql = builder.toString();
    
    // The key is bound as its decimal string, e.g. 42L becomes "42", which SQLite compares against
    // the INTEGER column.
    String[] keyArray = new String[] { key.toString() };
    Cursor cursor = ((SQLiteDatabase) ((DatabaseWrapper) db).database).rawQuery(sql, keyArray);
    
    try {
      boolean available = cursor.moveToFirst();
      if (!available) {
        return null;
      } else if (!cursor.isLast()) {
        throw new IllegalStateException("Expected unique result, but count was " + cursor.getCount());
      }
      return loadCurrentDeep(cursor, true);
    } finally {
      // Closed in finally, so the cursor is released on the null return and on the exception as
      // well.
      cursor.close();
    }
  }
  
  /** Reads all available rows from the given cursor and returns a list of new Address objects. */
  public List<Address> loadAllDeepFromCursor(Cursor cursor) {
    // The list is sized up front from the row count. An empty cursor skips the loop and the
    // locking and returns an empty list.
    int count = cursor.getCount();
    List<Address> list = new ArrayList<Address>(count);
    
    if (cursor.moveToFirst()) {
      IdentityScope identityScope = this.identityScope;
      if (identityScope != null) {
        // The identity scope is locked once for the whole batch rather than per row, and room for
        // count entries is reserved before filling.
        identityScope.lock();
        identityScope.reserveRoom(count);
      }

      try {
        do {
          list.add(loadCurrentDeep(cursor, false));
        } while (cursor.moveToNext());
      } finally {
        // Unlocks even if reading a row throws, so later loads are not blocked. The cursor itself
        // is left open for the caller.
        if (identityScope != null) {
          identityScope.unlock();
        }
      }
    }
    return list;
  }
  
  public List<Address> loadDeepAllAndCloseCursor(Cursor cursor) {
    // Same as loadAllDeepFromCursor but always closes the cursor, including when reading throws.
    try {
      return loadAllDeepFromCursor(cursor);
    } finally {
      cursor.close();
    }
  }
  

  /** A raw-style query where you can pass any WHERE clause and arguments. */
  public List<Address> queryDeep(String where, String... selectionArg) {
    // where is appended directly after the cached prefix, which ends in a space, so it must begin
    // with its own keyword, e.g. "WHERE T.\"CITY_NAME\"=?", with selectionArg filling the ? marks
    // in order.
    Cursor cursor = ((SQLiteDatabase) ((DatabaseWrapper) db).database).rawQuery(getSelectDeep() + where, selectionArg);
    return loadDeepAllAndCloseCursor(cursor);
  }
 
  public String getSelectDeep() {
    // Built on the first call and reused afterwards, since the column lists do not change for the
    // life of the DAO.
    if (selectDeep == null) {
      StringBuilder builder = new StringBuilder("SELECT ");
      SqlUtils.appendColumns(builder, "T", getAllColumns());
      builder.append(',');

      // Weather columns use alias T0 so they stay distinct from same-named Address columns such as
      // _id.
      SqlUtils.appendColumns(builder, "T0", daoSession.getWeatherDao().getAllColumns());
      builder.append(" FROM ADDRESS T");
      builder.append(" LEFT JOIN weather T0 ON T.\"WEATHER_ID\"=T0.\"_id\"");
      // The trailing space lets loadDeep and queryDeep append their clauses directly.
      builder.append(' ');
      selectDeep = builder.toString();
    }
    return selectDeep;
  }
    
  /**
   * Cache for getSelectDeep. It is null until that method first runs.
   */
  private String selectDeep;

}
