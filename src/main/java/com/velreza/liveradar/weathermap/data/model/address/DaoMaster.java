/*
 * Holds the schema for one database: version 1 and the nine DAO classes registered in the
 * constructor, whose configurations newDaoSession hands to each new DaoSession. createAllTables
 * and dropAllTables run each DAO's static DDL in turn. OpenHelper creates every table when the
 * database file is first made, and DevOpenHelper answers any version change by dropping and
 * recreating all tables. Both helpers wrap the raw SQLiteDatabase in a DatabaseWrapper, the type
 * the DAOs cast to.
 */
package com.velreza.liveradar.weathermap.data.model.address;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velreza.liveradar.weathermap.data.model.weather.CurrentlyDao;
import com.velreza.liveradar.weathermap.data.model.weather.DailyDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataDayDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataHourDao;
import com.velreza.liveradar.weathermap.data.model.weather.HourlyDao;
import com.velreza.liveradar.weathermap.data.model.weather.QualityDao;
import com.velreza.liveradar.weathermap.data.model.weather.QualityDataDao;
import com.velreza.liveradar.weathermap.data.model.weather.WeatherDao;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;

public class DaoMaster extends AbstractDaoMaster {
  /**
   * Passed to both the master and the open helpers. Raising it makes the helper call onUpgrade,
   * which in DevOpenHelper deletes all stored data.
   */
  public static final int SCHEMA_VERSION = 1;

  /** Creates underlying database table using DAOs. */
  public static void createAllTables(Database db, boolean ifNotExists) {
    AddressDao.createTable(db, ifNotExists);
    CurrentlyDao.createTable(db, ifNotExists);
    DailyDao.createTable(db, ifNotExists);
    DataDayDao.createTable(db, ifNotExists);
    DataHourDao.createTable(db, ifNotExists);
    HourlyDao.createTable(db, ifNotExists);
    QualityDao.createTable(db, ifNotExists);
    QualityDataDao.createTable(db, ifNotExists);
    WeatherDao.createTable(db, ifNotExists);
  }
  
  /** Drops underlying database table using DAOs. */
  public static void dropAllTables(Database db, boolean ifExists) {
    AddressDao.dropTable(db, ifExists);
    CurrentlyDao.dropTable(db, ifExists);
    DailyDao.dropTable(db, ifExists);
    DataDayDao.dropTable(db, ifExists);
    DataHourDao.dropTable(db, ifExists);
    HourlyDao.dropTable(db, ifExists);
    QualityDao.dropTable(db, ifExists);
    QualityDataDao.dropTable(db, ifExists);
    WeatherDao.dropTable(db, ifExists);
  }
  
  /**
   * WARNING: Drops all tables on upgrade!
   * Opens a session on a database from a {@link DevOpenHelper}.
   */
  public static DaoSession newDevSession(Context context, String name) {
    // The database is opened through DevOpenHelper, so a schema version change erases every table
    // before the session is built.
    Database db = new DevOpenHelper(context, name).getWritableDb();
    DaoMaster daoMaster = new DaoMaster(db);
    return daoMaster.newDaoSession();
  }
  
  public DaoMaster(Database db) {
    super(db, SCHEMA_VERSION);
    // Each registration records a DaoConfig for the class in daoConfigMap. DaoSession looks
    // configs up by DAO class, so a DAO not registered here gets no config there.
    registerDaoClass(AddressDao.class);
    registerDaoClass(CurrentlyDao.class);
    registerDaoClass(DailyDao.class);
    registerDaoClass(DataDayDao.class);
    registerDaoClass(DataHourDao.class);
    registerDaoClass(HourlyDao.class);
    registerDaoClass(QualityDao.class);
    registerDaoClass(QualityDataDao.class);
    registerDaoClass(WeatherDao.class);
  }

  public DaoMaster(SQLiteDatabase db) {
    // Wraps the raw database the same way OpenHelper.wrap does, so AddressDao's casts to
    // DatabaseWrapper hold on this path too.
    this(new DatabaseWrapper(db, 14));
  }
  
  public DaoSession newDaoSession() {
    // Uses a per-session identity scope, so loading the same row twice within one session gives
    // back the same cached object.
    return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
  }

  @Override
  public AbstractDaoSession newSession() {
    return newDaoSession();
  }

  public DaoSession newDaoSession(IdentityScopeType type) {
    return new DaoSession(db, type, daoConfigMap);
  }

  @Override
  public AbstractDaoSession newSession(IdentityScopeType type) {
    return newDaoSession(type);
  }

 
  /** WARNING: Drops all tables on upgrade! */
  public static class DevOpenHelper extends OpenHelper {
    public DevOpenHelper(Context context, String name) {
      super(context, name);
    }

    public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
      Log.i("greenDAO", "Upgrading schema from version " + oldVersion + ""+newVersion + " by dropping all tables");
      // ifExists is true so tables already missing do not abort the drop. oldVersion is ignored,
      // and the data is not migrated.
      dropAllTables(db, true);
      onCreate(db);
    }
  }

  public static abstract class OpenHelper extends DatabaseOpenHelper {
    public OpenHelper(Context context, String name) {
      super(context, name, SCHEMA_VERSION);
    }
    
    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
      super(context, name, factory, SCHEMA_VERSION);
    }
    
    /** The DAOs take the database as a DatabaseWrapper, as the DaoMaster(SQLiteDatabase) form gives it. */
    @Override
    protected Database wrap(SQLiteDatabase db) {
      return new DatabaseWrapper(db, 14);
    }

    @Override
    public void onCreate(Database db) {
      Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
      // ifNotExists is false because onCreate runs only for a new, empty database. An
      // already-existing table would make the CREATE fail.
      createAllTables(db, false);
    }
  }
  
}
