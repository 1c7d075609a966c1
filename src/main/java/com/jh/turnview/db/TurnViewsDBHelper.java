/*
 * Keeps one SQLite table of carousel items, one row per item, keyed by part_id, with idx
 * preserving list order. A single lazily created instance opens the database with the application
 * context from AppSystem. A write replaces all of a part's rows inside one transaction, and a read
 * returns them sorted by idx, so a read after a write gives back the same list in the same order.
 */
package com.jh.turnview.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.common.app.application.AppSystem;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图的本地缓存：每个位置（partId）保存最近一次取到的列表。
 */
public class TurnViewsDBHelper extends SQLiteOpenHelper {
	private static final String TABLE = "turnviews";
	private static TurnViewsDBHelper sInstance;

	private TurnViewsDBHelper() {
		super(AppSystem.getInstance().getContext(), "turnviews.db", null, 1);
	}

	public static synchronized TurnViewsDBHelper getInstance() {
		// The method is synchronized on the class, so concurrent first calls build only one
		// helper.
		if (sInstance == null) {
			sInstance = new TurnViewsDBHelper();
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE
				+ " (part_id TEXT, idx INTEGER, id TEXT, title TEXT, pic_url TEXT, detail_url TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** 取该位置缓存的轮播图，没有时为空列表 */
	public List<TurnViewsDTO> getPartHotSpotNewsDTO(String partId) {
		List<TurnViewsDTO> list = new ArrayList<TurnViewsDTO>();
		// Columns come back in the order listed here, and the getString indexes 0 to 3 rely on
		// that order.
		Cursor c = getReadableDatabase().query(TABLE, new String[] { "id", "title", "pic_url", "detail_url" },
				"part_id=?", new String[] { String.valueOf(partId) }, null, null, "idx");
		try {
			while (c.moveToNext()) {
				TurnViewsDTO dto = new TurnViewsDTO();
				dto.setId(c.getString(0));
				dto.setTitle(c.getString(1));
				dto.setPicUrl(c.getString(2));
				dto.setDetailUrl(c.getString(3));
				list.add(dto);
			}
		} finally {
			c.close();
		}
		return list;
	}

	/** 用新列表替换该位置的缓存 */
	public void insertHotNewsIntoPart(List<TurnViewsDTO> datas, String partId) {
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		try {
			// The delete and the inserts share one transaction, so an exception before
			// setTransactionSuccessful rolls back to the old list instead of leaving it half
			// replaced. A null list simply clears the part.
			db.delete(TABLE, "part_id=?", new String[] { String.valueOf(partId) });
			if (datas != null) {
				for (int i = 0; i < datas.size(); i++) {
					TurnViewsDTO dto = datas.get(i);
					ContentValues values = new ContentValues();
					values.put("part_id", partId);
					values.put("idx", i);
					values.put("id", dto.getId());
					values.put("title", dto.getTitle());
					values.put("pic_url", dto.getPicUrl());
					values.put("detail_url", dto.getDetailUrl());
					db.insert(TABLE, null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}
}
