package com.velreza.liveradar.weathermap.data.model.address;

import dao.TableConfig;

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

import identity.IdentityCacheType;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;

import sql.SqlDatabase;

public class DaoSession extends AbstractDaoSession {

  private final TableConfig addressDaoConfig;
  private final TableConfig currentlyDaoConfig;
  private final TableConfig dailyDaoConfig;
  private final TableConfig dataDayDaoConfig;
  private final TableConfig dataHourDaoConfig;
  private final TableConfig hourlyDaoConfig;
  private final TableConfig qualityDaoConfig;
  private final TableConfig qualityDataDaoConfig;
  private final TableConfig weatherDaoConfig;

  private final AddressDao addressDao;
  private final CurrentlyDao currentlyDao;
  private final DailyDao dailyDao;
  private final DataDayDao dataDayDao;
  private final DataHourDao dataHourDao;
  private final HourlyDao hourlyDao;
  private final QualityDao qualityDao;
  private final QualityDataDao qualityDataDao;
  private final WeatherDao weatherDao;

  public DaoSession(SqlDatabase db, IdentityCacheType type, Map<Class<? extends AbstractDao<?, ?>>, TableConfig>
      daoConfigMap) {
    super(db);

    addressDaoConfig = new TableConfig(daoConfigMap.get(AddressDao.class));
    addressDaoConfig.initIdentityCache(type);

    currentlyDaoConfig = new TableConfig(daoConfigMap.get(CurrentlyDao.class));
    currentlyDaoConfig.initIdentityCache(type);

    dailyDaoConfig = new TableConfig(daoConfigMap.get(DailyDao.class));
    dailyDaoConfig.initIdentityCache(type);

    dataDayDaoConfig = new TableConfig(daoConfigMap.get(DataDayDao.class));
    dataDayDaoConfig.initIdentityCache(type);

    dataHourDaoConfig = new TableConfig(daoConfigMap.get(DataHourDao.class));
    dataHourDaoConfig.initIdentityCache(type);

    hourlyDaoConfig = new TableConfig(daoConfigMap.get(HourlyDao.class));
    hourlyDaoConfig.initIdentityCache(type);

    qualityDaoConfig = new TableConfig(daoConfigMap.get(QualityDao.class));
    qualityDaoConfig.initIdentityCache(type);

    qualityDataDaoConfig = new TableConfig(daoConfigMap.get(QualityDataDao.class));
    qualityDataDaoConfig.initIdentityCache(type);

    weatherDaoConfig = new TableConfig(daoConfigMap.get(WeatherDao.class));
    weatherDaoConfig.initIdentityCache(type);

    addressDao = new AddressDao(addressDaoConfig, this);
    currentlyDao = new CurrentlyDao(currentlyDaoConfig, this);
    dailyDao = new DailyDao(dailyDaoConfig, this);
    dataDayDao = new DataDayDao(dataDayDaoConfig, this);
    dataHourDao = new DataHourDao(dataHourDaoConfig, this);
    hourlyDao = new HourlyDao(hourlyDaoConfig, this);
    qualityDao = new QualityDao(qualityDaoConfig, this);
    qualityDataDao = new QualityDataDao(qualityDataDaoConfig, this);
    weatherDao = new WeatherDao(weatherDaoConfig, this);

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
    addressDaoConfig.clearIdentityCache();
    currentlyDaoConfig.clearIdentityCache();
    dailyDaoConfig.clearIdentityCache();
    dataDayDaoConfig.clearIdentityCache();
    dataHourDaoConfig.clearIdentityCache();
    hourlyDaoConfig.clearIdentityCache();
    qualityDaoConfig.clearIdentityCache();
    qualityDataDaoConfig.clearIdentityCache();
    weatherDaoConfig.clearIdentityCache();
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

  public WeatherDao getWeatherDao() {
    return weatherDao;
  }

}
