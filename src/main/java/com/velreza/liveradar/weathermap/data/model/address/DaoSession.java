/*
 * Gives one unit of work a DAO for each of the nine entity types, each with its own copy of the
 * master's configuration and identity scope. The constructor copies every config, initializes its
 * identity scope with the requested type, creates the DAO with this session, and registers it
 * under its entity class. Because each DAO gets the session, DAOs can reach one another;
 * AddressDao uses getWeatherDao to build and read its joined queries. clear empties all nine
 * identity scopes at once.
 */
package com.velreza.liveradar.weathermap.data.model.address;

import org.greenrobot.greendao.internal.DaoConfig;

import com.velreza.liveradar.weathermap.data.model.weather.Currently;
import com.velreza.liveradar.weathermap.data.model.weather.CurrentlyDao;
import com.velreza.liveradar.weathermap.data.model.weather.Daily;
import com.velreza.liveradar.weathermap.data.model.weather.DailyDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataDay;
import com.velreza.liveradar.weathermap.data.model.weather.DataDayDao;
import com.velreza.liveradar.weathermap.data.model.weather.DataHour;
import com.velreza.liveradar.weathermap.data.model.weather.DataHourDao;
import com.velreza.liveradar.weathermap.data.model.weather.Hourly;
import com.velreza.liveradar.weathermap.data.model.weather.HourlyDao;
import com.velreza.liveradar.weathermap.data.model.weather.Quality;
import com.velreza.liveradar.weathermap.data.model.weather.QualityDao;
import com.velreza.liveradar.weathermap.data.model.weather.QualityData;
import com.velreza.liveradar.weathermap.data.model.weather.QualityDataDao;
import com.velreza.liveradar.weathermap.data.model.weather.Weather;
import com.velreza.liveradar.weathermap.data.model.weather.WeatherDao;

import java.util.Map;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import org.greenrobot.greendao.database.Database;

public class DaoSession extends AbstractDaoSession {

  /**
   * Per-session copies of the master's configs. Each holds this session's identity scope, so
   * entity caches are not shared between sessions.
   */
  private final DaoConfig addressDaoConfig;
  private final DaoConfig currentlyDaoConfig;
  private final DaoConfig dailyDaoConfig;
  private final DaoConfig dataDayDaoConfig;
  private final DaoConfig dataHourDaoConfig;
  private final DaoConfig hourlyDaoConfig;
  private final DaoConfig qualityDaoConfig;
  private final DaoConfig qualityDataDaoConfig;
  private final DaoConfig weatherDaoConfig;

  private final AddressDao addressDao;
  private final CurrentlyDao currentlyDao;
  private final DailyDao dailyDao;
  private final DataDayDao dataDayDao;
  private final DataHourDao dataHourDao;
  private final HourlyDao hourlyDao;
  private final QualityDao qualityDao;
  private final QualityDataDao qualityDataDao;
  private final WeatherDao weatherDao;

  public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
      daoConfigMap) {
    super(db);

    // The copy is taken before initIdentityScope so that the scope is attached to this session's
    // config, not to the master's map that other sessions also copy.
    addressDaoConfig = new DaoConfig(daoConfigMap.get(AddressDao.class));
    addressDaoConfig.initIdentityScope(type);

    currentlyDaoConfig = new DaoConfig(daoConfigMap.get(CurrentlyDao.class));
    currentlyDaoConfig.initIdentityScope(type);

    dailyDaoConfig = new DaoConfig(daoConfigMap.get(DailyDao.class));
    dailyDaoConfig.initIdentityScope(type);

    dataDayDaoConfig = new DaoConfig(daoConfigMap.get(DataDayDao.class));
    dataDayDaoConfig.initIdentityScope(type);

    dataHourDaoConfig = new DaoConfig(daoConfigMap.get(DataHourDao.class));
    dataHourDaoConfig.initIdentityScope(type);

    hourlyDaoConfig = new DaoConfig(daoConfigMap.get(HourlyDao.class));
    hourlyDaoConfig.initIdentityScope(type);

    qualityDaoConfig = new DaoConfig(daoConfigMap.get(QualityDao.class));
    qualityDaoConfig.initIdentityScope(type);

    qualityDataDaoConfig = new DaoConfig(daoConfigMap.get(QualityDataDao.class));
    qualityDataDaoConfig.initIdentityScope(type);

    weatherDaoConfig = new DaoConfig(daoConfigMap.get(WeatherDao.class));
    weatherDaoConfig.initIdentityScope(type);

    // The DAOs are built only after all configs exist. Passing this lets each DAO keep the session
    // for cross-DAO access later, even though the constructor has not finished yet.
    addressDao = new AddressDao(addressDaoConfig, this);
    currentlyDao = new CurrentlyDao(currentlyDaoConfig, this);
    dailyDao = new DailyDao(dailyDaoConfig, this);
    dataDayDao = new DataDayDao(dataDayDaoConfig, this);
    dataHourDao = new DataHourDao(dataHourDaoConfig, this);
    hourlyDao = new HourlyDao(hourlyDaoConfig, this);
    qualityDao = new QualityDao(qualityDaoConfig, this);
    qualityDataDao = new QualityDataDao(qualityDataDaoConfig, this);
    weatherDao = new WeatherDao(weatherDaoConfig, this);

    // Maps each entity class to its DAO so that the base session's generic operations taking an
    // entity object or class find the matching DAO.
    registerDao(Address.class, addressDao);
    registerDao(Currently.class, currentlyDao);
    registerDao(Daily.class, dailyDao);
    registerDao(DataDay.class, dataDayDao);
    registerDao(DataHour.class, dataHourDao);
    registerDao(Hourly.class, hourlyDao);
    registerDao(Quality.class, qualityDao);
    registerDao(QualityData.class, qualityDataDao);
    registerDao(Weather.class, weatherDao);
  }

  public void clear() {
    // Drops cached entities, so the next load reads from the database and builds new objects.
    // Objects handed out earlier are left unchanged and are no longer tracked.
    addressDaoConfig.clearIdentityScope();
    currentlyDaoConfig.clearIdentityScope();
    dailyDaoConfig.clearIdentityScope();
    dataDayDaoConfig.clearIdentityScope();
    dataHourDaoConfig.clearIdentityScope();
    hourlyDaoConfig.clearIdentityScope();
    qualityDaoConfig.clearIdentityScope();
    qualityDataDaoConfig.clearIdentityScope();
    weatherDaoConfig.clearIdentityScope();
  }

  public AddressDao getAddressDao() {
    return addressDao;
  }

  public CurrentlyDao getCurrentlyDao() {
    return currentlyDao;
  }

  public DailyDao getDailyDao() {
    return dailyDao;
  }

  public DataDayDao getDataDayDao() {
    return dataDayDao;
  }

  public DataHourDao getDataHourDao() {
    return dataHourDao;
  }

  public HourlyDao getHourlyDao() {
    return hourlyDao;
  }

  public QualityDao getQualityDao() {
    return qualityDao;
  }

  public QualityDataDao getQualityDataDao() {
    return qualityDataDao;
  }

  /**
   * AddressDao calls this to list the joined weather columns and to read the Weather part of
   * deep-loaded rows.
   */
  public WeatherDao getWeatherDao() {
    return weatherDao;
  }

}
