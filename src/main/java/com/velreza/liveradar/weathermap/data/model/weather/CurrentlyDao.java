/*
 * Maps Currently weather readings to and from rows of the CURRENTLY SQLite table for greenDAO.
 * Properties records each field's 0-based column position and column name, createTable and
 * dropTable manage the schema, and the two bindValues overloads write an entity's 18 fields into
 * statement parameters 1 to 18. The readEntity methods rebuild or refresh an entity from cursor
 * columns starting at an offset. After an insert, updateKeyAfterInsert copies the row id back into
 * the entity. Column order must agree across the DDL, Properties, the bind indices and the cursor
 * offsets.
 */
package com.velreza.liveradar.weathermap.data.model.weather;

import app.weather.wrapper.DelegateWrapper;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.velreza.liveradar.weathermap.data.model.address.DaoSession;

import app.notification.DatabaseWrapper;

import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

/**
 * Entities are keyed by a nullable Long id, so an entity without an id counts as not yet stored.
 */
public class CurrentlyDao extends AbstractDao<Currently, Long> {

	public static final String TABLENAME = "CURRENTLY";

	
	/**
	 * Each ordinal is the column's 0-based position, which is the cursor offset used by readEntity
	 * and one less than the 1-based bind index; for example Time has ordinal 12, is read at offset
	 * + 12 and is bound at parameter 13.
	 */
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Summary = new Property(1, String.class, "summary", false, "SUMMARY");
		public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
		public final static Property Pressure = new Property(3, double.class, "pressure", false, "PRESSURE");
		public final static Property CloudCover = new Property(4, double.class, "cloudCover", false, "CLOUD_COVER");
		public final static Property Visibility = new Property(5, double.class, "visibility", false, "VISIBILITY");
		public final static Property ApparentTemperature = new Property(6, double.class, "apparentTemperature", false, "APPARENT_TEMPERATURE");
		public final static Property PrecipType = new Property(7, String.class, "precipType", false, "PRECIP_TYPE");
		public final static Property PrecipIntensity = new Property(8, double.class, "precipIntensity", false, "PRECIP_INTENSITY");
		public final static Property Temperature = new Property(9, double.class, "temperature", false, "TEMPERATURE");
		public final static Property DewPoint = new Property(10, double.class, "dewPoint", false, "DEW_POINT");
		public final static Property Ozone = new Property(11, String.class, "ozone", false, "OZONE");
		public final static Property Time = new Property(12, long.class, "time", false, "TIME");
		public final static Property WindSpeed = new Property(13, double.class, "windSpeed", false, "WIND_SPEED");
		public final static Property Humidity = new Property(14, double.class, "humidity", false, "HUMIDITY");
		public final static Property WindBearing = new Property(15, double.class, "windBearing", false, "WIND_BEARING");
		public final static Property PrecipProbability = new Property(16, String.class, "precipProbability", false, "PRECIP_PROBABILITY");
		public final static Property UvIndex = new Property(17, float.class, "uvIndex", false, "UV_INDEX");
	}


	public CurrentlyDao(DaoConfig config) {
		super(config, null);
	}
	
	public CurrentlyDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
	}

	
	/**
	 * The _id and text columns may be NULL, while every numeric column is NOT NULL because the
	 * matching entity fields are primitives. The db must really be a DatabaseWrapper, or the cast
	 * throws ClassCastException.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		((DatabaseWrapper) db).execSQL("CREATE TABLE " + constraint + "\"CURRENTLY\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"SUMMARY\" TEXT," + // 1: summary
				"\"ICON\" TEXT," + // 2: icon
				"\"PRESSURE\" REAL NOT NULL ," + // 3: pressure
				"\"CLOUD_COVER\" REAL NOT NULL ," + // 4: cloudCover
				"\"VISIBILITY\" REAL NOT NULL ," + // 5: visibility
				"\"APPARENT_TEMPERATURE\" REAL NOT NULL ," + // 6: apparentTemperature
				"\"PRECIP_TYPE\" TEXT," + // 7: precipType
				"\"PRECIP_INTENSITY\" REAL NOT NULL ," + // 8: precipIntensity
				"\"TEMPERATURE\" REAL NOT NULL ," + // 9: temperature
				"\"DEW_POINT\" REAL NOT NULL ," + // 10: dewPoint
				"\"OZONE\" TEXT," + // 11: ozone
				"\"TIME\" INTEGER NOT NULL ," + // 12: time
				"\"WIND_SPEED\" REAL NOT NULL ," + // 13: windSpeed
				"\"HUMIDITY\" REAL NOT NULL ," + // 14: humidity
				"\"WIND_BEARING\" REAL NOT NULL ," + // 15: windBearing
				"\"PRECIP_PROBABILITY\" TEXT," + // 16: precipProbability
				"\"UV_INDEX\" REAL NOT NULL );"); // 17: uvIndex
	}

	
	/**
	 * With ifExists false, dropping a missing table makes the SQL fail instead of doing nothing.
	 */
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CURRENTLY\"";
		((DatabaseWrapper) db).execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, Currently entity) {
		// Only a statement that really is a DelegateWrapper gets past this cast; any other
		// DatabaseStatement throws ClassCastException here.
		DelegateWrapper wrapper = (DelegateWrapper) (Object) stmt;
		// Clearing first resets every parameter to NULL, so a skipped null field is stored as NULL
		// rather than keeping a value bound for an earlier entity.
		wrapper.clearBindings();
 
		Long id = entity.getId();
		// When id is null, parameter 1 stays NULL and SQLite assigns a new rowid for the INTEGER
		// PRIMARY KEY.
		if (id != null) {
			wrapper.bindLong(1, id);
		}
 
		String summary = entity.getSummary();
		if (summary != null) {
			wrapper.bindString(2, summary);
		}
 
		String icon = entity.getIcon();
		if (icon != null) {
			wrapper.bindString(3, icon);
		}
		// On DelegateWrapper, bindDouble is called with the value first and the index second,
		// unlike bindLong and bindString in this method.
		wrapper.bindDouble(entity.getPressure(), 4);
		wrapper.bindDouble(entity.getCloudCover(), 5);
		wrapper.bindDouble(entity.getVisibility(), 6);
		wrapper.bindDouble(entity.getApparentTemperature(), 7);
 
		String precipType = entity.getPrecipType();
		if (precipType != null) {
			wrapper.bindString(8, precipType);
		}
		wrapper.bindDouble(entity.getPrecipIntensity(), 9);
		wrapper.bindDouble(entity.getTemperature(), 10);
		wrapper.bindDouble(entity.getDewPoint(), 11);
 
		String ozone = entity.getOzone();
		if (ozone != null) {
			wrapper.bindString(12, ozone);
		}
		wrapper.bindLong(13, entity.getTime());
		wrapper.bindDouble(entity.getWindSpeed(), 14);
		wrapper.bindDouble(entity.getHumidity(), 15);
		wrapper.bindDouble(entity.getWindBearing(), 16);
 
		String precipProbability = entity.getPrecipProbability();
		if (precipProbability != null) {
			wrapper.bindString(17, precipProbability);
		}
		// uvIndex is a float that is widened to double for binding; readEntity reads it back with
		// getFloat.
		wrapper.bindDouble(entity.getUvIndex(), 18);
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, Currently entity) {
		// Binds the same parameters in the same order as the DatabaseStatement overload, but calls
		// the platform statement directly.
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
		stmt.bindDouble(4, entity.getPressure());
		stmt.bindDouble(5, entity.getCloudCover());
		stmt.bindDouble(6, entity.getVisibility());
		stmt.bindDouble(7, entity.getApparentTemperature());
 
		String precipType = entity.getPrecipType();
		if (precipType != null) {
			stmt.bindString(8, precipType);
		}
		stmt.bindDouble(9, entity.getPrecipIntensity());
		stmt.bindDouble(10, entity.getTemperature());
		stmt.bindDouble(11, entity.getDewPoint());
 
		String ozone = entity.getOzone();
		if (ozone != null) {
			stmt.bindString(12, ozone);
		}
		stmt.bindLong(13, entity.getTime());
		stmt.bindDouble(14, entity.getWindSpeed());
		stmt.bindDouble(15, entity.getHumidity());
		stmt.bindDouble(16, entity.getWindBearing());
 
		String precipProbability = entity.getPrecipProbability();
		if (precipProbability != null) {
			stmt.bindString(17, precipProbability);
		}
		stmt.bindDouble(18, entity.getUvIndex());
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// The key is column offset + 0; a NULL there yields null rather than 0.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    
	
	@Override
	public Currently readEntity(Cursor cursor, int offset) {
		// Constructor arguments follow column order. Nullable columns are checked with isNull
		// first, while NOT NULL numeric columns are read directly, so a wrong offset silently
		// shifts every field.
		Currently entity = new Currently(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // summary
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // icon
			cursor.getDouble(offset + 3), // pressure
			cursor.getDouble(offset + 4), // cloudCover
			cursor.getDouble(offset + 5), // visibility
			cursor.getDouble(offset + 6), // apparentTemperature
			cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // precipType
			cursor.getDouble(offset + 8), // precipIntensity
			cursor.getDouble(offset + 9), // temperature
			cursor.getDouble(offset + 10), // dewPoint
			cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // ozone
			cursor.getLong(offset + 12), // time
			cursor.getDouble(offset + 13), // windSpeed
			cursor.getDouble(offset + 14), // humidity
			cursor.getDouble(offset + 15), // windBearing
			cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // precipProbability
			cursor.getFloat(offset + 17) // uvIndex
		);
		return entity;
	}
	 
	@Override
	public void readEntity(Cursor cursor, Currently entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
		entity.setPressure(cursor.getDouble(offset + 3));
		entity.setCloudCover(cursor.getDouble(offset + 4));
		entity.setVisibility(cursor.getDouble(offset + 5));
		entity.setApparentTemperature(cursor.getDouble(offset + 6));
		entity.setPrecipType(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
		entity.setPrecipIntensity(cursor.getDouble(offset + 8));
		entity.setTemperature(cursor.getDouble(offset + 9));
		entity.setDewPoint(cursor.getDouble(offset + 10));
		entity.setOzone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
		entity.setTime(cursor.getLong(offset + 12));
		entity.setWindSpeed(cursor.getDouble(offset + 13));
		entity.setHumidity(cursor.getDouble(offset + 14));
		entity.setWindBearing(cursor.getDouble(offset + 15));
		entity.setPrecipProbability(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
		entity.setUvIndex(cursor.getFloat(offset + 17));
	 }
	
	@Override
	public final Long updateKeyAfterInsert(Currently entity, long rowId) {
		// For an INTEGER PRIMARY KEY column, SQLite's rowid is the _id value, so storing rowId
		// gives the entity its key. For example, an insert returning row 7 sets id to 7.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(Currently entity) {
		// A null entity yields a null key instead of an exception.
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(Currently entity) {
		// The entity must not be null here; a null id means the entity has not been inserted.
		return entity.getId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		// Returning true lets greenDAO update stored rows from entity changes.
		return true;
	}
	
}
