/*
 * Maps Daily records, which hold an id, a summary and an icon, to and from the daily SQLite table
 * for greenDAO. Properties gives each field's 0-based column position, and createTable and
 * dropTable manage the table. bindValues writes fields into 1-based statement parameters, and
 * readEntity reads them back from cursor columns starting at an offset. Unlike CurrentlyDao, this
 * class keeps its DaoSession and passes it to each entity when attachEntity is called.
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

public class DailyDao extends AbstractDao<Daily, Long> {

	/**
	 * The lowercase name must match the quoted "daily" used in the DDL, because quoted names must
	 * be written exactly as given.
	 */
	public static final String TABLENAME = "daily";

	
	public static class Properties {
		public final static Property Id = new Property(0, Long.class, "id", true, "_id");
		public final static Property Summary = new Property(1, String.class, "summary", false, "SUMMARY");
		public final static Property Icon = new Property(2, String.class, "icon", false, "ICON");
	}

	/**
	 * Stays null when the one-argument constructor is used, so entities attached through such an
	 * instance receive a null session.
	 */
	private DaoSession daoSession;


	public DailyDao(DaoConfig config) {
		super(config, null);
	}
	
	public DailyDao(DaoConfig config, DaoSession daoSession) {
		super(config, daoSession);
		this.daoSession = daoSession;
	}

	
	/**
	 * All three columns may be NULL, so every field is bound and read with a null check.
	 */
	public static void createTable(Database db, boolean ifNotExists) {
		String constraint = ifNotExists? "IF NOT EXISTS ": "";
		((DatabaseWrapper) db).execSQL("CREATE TABLE " + constraint + "\"daily\" (" +
				"\"_id\" INTEGER PRIMARY KEY ," + // 0: id
				"\"SUMMARY\" TEXT," + // 1: summary
				"\"ICON\" TEXT);"); // 2: icon
	}

	
	public static void dropTable(Database db, boolean ifExists) {
		String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"daily\"";
		((DatabaseWrapper) db).execSQL(sql);
	}

	@Override
	public final void bindValues(DatabaseStatement stmt, Daily entity) {
		// The statement must really be a DelegateWrapper, or the cast throws ClassCastException;
		// the bindings are then cleared so that fields left unbound are stored as NULL.
		DelegateWrapper wrapper = (DelegateWrapper) (Object) stmt;
		wrapper.clearBindings();
 
		Long id = entity.getId();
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
	}

	@Override
	public final void bindValues(SQLiteStatement stmt, Daily entity) {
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
	}

	@Override
	public Long readKey(Cursor cursor, int offset) {
		// Reads only the key column at offset + 0 and maps NULL to null.
		return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
	}    
	
	@Override
	public Daily readEntity(Cursor cursor, int offset) {
		// Arguments follow column order id, summary, icon, starting at the given offset; for
		// example, with offset 4 the icon comes from column 6.
		Daily entity = new Daily(
			cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
			cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // summary
			cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // icon
		);
		return entity;
	}
	 
	@Override
	public void readEntity(Cursor cursor, Daily entity, int offset) {
		entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
		entity.setSummary(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
		entity.setIcon(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
	 }
	
	@Override
	public final Long updateKeyAfterInsert(Daily entity, long rowId) {
		// The _id INTEGER PRIMARY KEY column holds the SQLite rowid, so the insert's row id
		// becomes the entity's key.
		entity.setId(rowId);
		return rowId;
	}
	
	@Override
	public Long getKey(Daily entity) {
		if(entity != null) {
			return entity.getId();
		} else {
			return null;
		}
	}

	@Override
	public boolean hasKey(Daily entity) {
		// The entity must not be null; a null id marks a row that has not been inserted yet.
		return entity.getId() != null;
	}

	@Override
	public final boolean isEntityUpdateable() {
		return true;
	}
	
	@Override    
	public final void attachEntity(Daily entity) {
		super.attachEntity(entity);
		entity.__setDaoSession(daoSession);
	}
	
}
