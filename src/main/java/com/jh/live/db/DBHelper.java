/*
 * Local SQLite store for the live component, opened on the writable database of one shared
 * SQLiteOpenHelper. createDataBase fills the area table once from a JSON asset, and area lookups
 * read from that table afterwards. history_area keeps one row per chosen area along with the time
 * it was chosen. last_location holds a single row with id 1, and praise is a set of store ids.
 */
package com.jh.live.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.LocationDto;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 直播组件本地库：行政区域（由 assets/live_areas.json 建成）、区域选择历史、最后位置、门店点赞
 */
public class DBHelper {
	private static final String DB_NAME = "live.db";
	private static final String AREA_FILE = "live_areas.json";
	/**
	 * The column order matches the indexes read in toArea, from 0 for code to 10 for swlng;
	 * history queries append time as index 11.
	 */
	private static final String AREA_COLUMNS = "code, name, spellCode, level, groupIndex, lat, lng, nelat, nelng, swlat, swlng";

	/**
	 * A single helper is shared by every DBHelper for the same application context, so all
	 * instances reuse one database connection.
	 */
	private static OpenHelper sHelper;

	private final Context mContext;
	private final SQLiteDatabase mDb;

	public DBHelper(Context context) {
		mContext = context.getApplicationContext();
		mDb = helper(mContext).getWritableDatabase();
	}

	private static synchronized OpenHelper helper(Context appContext) {
		// The helper is rebuilt only when a different application context arrives.
		if (sHelper == null || sHelper.mContext != appContext) {
			sHelper = new OpenHelper(appContext);
		}
		return sHelper;
	}

	private static class OpenHelper extends SQLiteOpenHelper {
		final Context mContext;

		OpenHelper(Context context) {
			// Schema version 1; onCreate runs only when the database file does not exist yet, so
			// existing installs keep the tables they already have.
			super(context, DB_NAME, null, 1);
			mContext = context;
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Only area has parentCode; history_area rows carry the selection time instead.
			db.execSQL("CREATE TABLE area (code TEXT PRIMARY KEY, name TEXT, spellCode TEXT, level INTEGER, groupIndex TEXT,"
					+ " parentCode TEXT, lat REAL, lng REAL, nelat REAL, nelng REAL, swlat REAL, swlng REAL)");
			db.execSQL("CREATE TABLE history_area (code TEXT PRIMARY KEY, name TEXT, spellCode TEXT, level INTEGER,"
					+ " groupIndex TEXT, lat REAL, lng REAL, nelat REAL, nelng REAL, swlat REAL, swlng REAL, time INTEGER)");
			db.execSQL("CREATE TABLE last_location (id INTEGER PRIMARY KEY, lat REAL, lng REAL)");
			// A row's presence marks the store as praised; no count is kept.
			db.execSQL("CREATE TABLE praise (storeId TEXT PRIMARY KEY)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	/**
	 * 首次启动时由区域数据文件建成区域表；已建成则不再读取
	 */
	public void createDataBase() throws IOException {
		// The table counts as built as soon as it holds any row. The transaction below commits
		// either all rows or none, so a partial import never stops a later run.
		Cursor c = mDb.rawQuery("SELECT COUNT(*) FROM area", null);
		try {
			if (c.moveToFirst() && c.getInt(0) > 0) {
				return;
			}
		} finally {
			c.close();
		}
		JSONArray rows;
		try {
			rows = new JSONObject(readAsset()).getJSONArray("areas");
		} catch (JSONException e) {
			throw new IOException(e);
		}
		mDb.beginTransaction();
		try {
			for (int i = 0; i < rows.length(); i++) {
				// Each row holds, in order: code, name, spell code, level, parent code, lat, lng,
				// then the ne and sw lat/lng pairs at indexes 7 to 10.
				JSONArray r = rows.getJSONArray(i);
				ContentValues v = new ContentValues();
				v.put("code", r.getString(0));
				v.put("name", r.getString(1));
				v.put("spellCode", r.getString(2));
				// The group letter is the upper-cased first character of the spell code, so "abc"
				// gives "A". An empty spell code throws here, which ends the transaction without
				// success and rolls it back.
				v.put("groupIndex", r.getString(2).substring(0, 1).toUpperCase());
				v.put("level", r.getInt(3));
				v.put("parentCode", r.getString(4));
				v.put("lat", r.getDouble(5));
				v.put("lng", r.getDouble(6));
				v.put("nelat", r.getDouble(7));
				v.put("nelng", r.getDouble(8));
				v.put("swlat", r.getDouble(9));
				v.put("swlng", r.getDouble(10));
				// insertOrThrow fails on a duplicate code, the primary key, and that aborts the
				// whole import.
				mDb.insertOrThrow("area", null, v);
			}
			mDb.setTransactionSuccessful();
		} catch (JSONException e) {
			throw new IOException(e);
		} finally {
			mDb.endTransaction();
		}
	}

	private String readAsset() throws IOException {
		InputStream in = mContext.getAssets().open(AREA_FILE);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			// The bytes are decoded only after all of them have been read, so multi-byte
			// characters split across 8 KB chunks stay intact.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}

	private static AreaDto toArea(Cursor c) {
		AreaDto area = new AreaDto();
		area.setCode(c.getString(0));
		area.setName(c.getString(1));
		area.setSpellCode(c.getString(2));
		area.setLevel(c.getInt(3));
		area.setGroupIndex(c.getString(4));
		area.setLat(c.getDouble(5));
		area.setLng(c.getDouble(6));
		area.setNelat(c.getDouble(7));
		area.setNelng(c.getDouble(8));
		area.setSwlat(c.getDouble(9));
		area.setSwlng(c.getDouble(10));
		// Only history queries select a twelfth column, time; area rows leave time unset.
		if (c.getColumnCount() > 11) {
			area.setTime(c.getLong(11));
		}
		return area;
	}

	private List<AreaDto> areas(String sql, String... args) {
		List<AreaDto> list = new ArrayList<AreaDto>();
		Cursor c = mDb.rawQuery(sql, args);
		try {
			while (c.moveToNext()) {
				list.add(toArea(c));
			}
		} finally {
			c.close();
		}
		return list;
	}

	private AreaDto first(String sql, String... args) {
		List<AreaDto> list = areas(sql, args);
		return list.isEmpty() ? null : list.get(0);
	}

	public AreaDto getAreaByCode(String code) {
		return first("SELECT " + AREA_COLUMNS + " FROM area WHERE code = ?", code);
	}

	public AreaDto selectParentArea(String code) {
		// A self-join where a is the given area and p is the row whose code equals a's parentCode.
		// An area with no matching parent returns null.
		return first("SELECT p.code, p.name, p.spellCode, p.level, p.groupIndex, p.lat, p.lng, p.nelat, p.nelng, p.swlat, p.swlng"
				+ " FROM area a JOIN area p ON p.code = a.parentCode WHERE a.code = ?", code);
	}

	/** 下级区域（parentCode 为空串时为省级），按编码排列 */
	public List<AreaDto> selectChildAreas(String parentCode) {
		return areas("SELECT " + AREA_COLUMNS + " FROM area WHERE parentCode = ? ORDER BY code", parentCode);
	}

	public AreaDto selectLastHistoryArea() {
		// Newest time first; rowid breaks ties between selections made in the same millisecond.
		return first("SELECT " + AREA_COLUMNS + ", time FROM history_area ORDER BY time DESC, rowid DESC LIMIT 1");
	}

	/**
	 * 记一次区域选择：同一区域只留一条，时间为现在
	 */
	public void insertHistoryArea(String code, String name, String spellCode, int level, String groupIndex,
								  double lat, double lng, double nelat, double nelng, double swlat, double swlng) {
		ContentValues v = new ContentValues();
		v.put("code", code);
		v.put("name", name);
		v.put("spellCode", spellCode);
		v.put("level", level);
		v.put("groupIndex", groupIndex);
		v.put("lat", lat);
		v.put("lng", lng);
		v.put("nelat", nelat);
		v.put("nelng", nelng);
		v.put("swlat", swlat);
		v.put("swlng", swlng);
		v.put("time", System.currentTimeMillis());
		// REPLACE deletes any row with the same code before inserting, so choosing an area again
		// moves it to the newest time instead of adding a second row.
		mDb.insertWithOnConflict("history_area", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public LocationDto selectLastLocation() {
		// Only id 1 is ever written, so this returns the single cached position, or null before
		// the first update.
		Cursor c = mDb.rawQuery("SELECT lat, lng FROM last_location WHERE id = 1", null);
		try {
			if (!c.moveToFirst()) {
				return null;
			}
			LocationDto location = new LocationDto();
			location.setmCacheLat(c.getDouble(0));
			location.setmCacheLng(c.getDouble(1));
			return location;
		} finally {
			c.close();
		}
	}

	public void updateLastLocation(double lat, double lng) {
		ContentValues v = new ContentValues();
		v.put("id", 1);
		v.put("lat", lat);
		v.put("lng", lng);
		mDb.insertWithOnConflict("last_location", null, v, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public boolean checkStoreIsPraise(String storeId) {
		Cursor c = mDb.rawQuery("SELECT 1 FROM praise WHERE storeId = ?", new String[]{storeId});
		try {
			return c.moveToFirst();
		} finally {
			c.close();
		}
	}

	public void insertPraise(String storeId) {
		ContentValues v = new ContentValues();
		v.put("storeId", storeId);
		// IGNORE turns a repeated praise into a no-op instead of a constraint error.
		mDb.insertWithOnConflict("praise", null, v, SQLiteDatabase.CONFLICT_IGNORE);
	}

	public void deletePraise(String storeId) {
		mDb.delete("praise", "storeId = ?", new String[]{storeId});
	}
}
