/*
 * SQLite store of read status per user and per conversation. One helper, built on the application
 * context, is shared process-wide, so it never holds an Activity. The table is created at version
 * 1.
 */
package com.jh.messagecentercomponent.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jh.messagecentercomponent.model.BusinessGroupRedPointDTO;

/**
 * 会话红点表：每个用户每个会话一行。
 */
public class BusinessGroupRedPointDBHelper extends SQLiteOpenHelper {

	public static final String TABLE = "businessgroup_redpoint";
	public static final String USER_ID = "userid";
	public static final String MESSAGE_ID = "messageid";
	public static final String READ_STATUS = "readstatus";

	private static BusinessGroupRedPointDBHelper sInstance;

	private BusinessGroupRedPointDBHelper(Context context) {
		super(context, "messagecenter_redpoint.db", null, 1);
	}

	public static synchronized BusinessGroupRedPointDBHelper getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new BusinessGroupRedPointDBHelper(context.getApplicationContext());
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key allows one row per user and message id pair; a second insert
		// for the same pair fails unless a conflict rule is given.
		db.execSQL("CREATE TABLE " + TABLE + " (" + USER_ID + " TEXT, " + MESSAGE_ID + " TEXT, " + READ_STATUS
				+ " INTEGER, PRIMARY KEY (" + USER_ID + ", " + MESSAGE_ID + "))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public BusinessGroupRedPointDTO queryBusinessGroupRedPoints(String userId, String messageId) {
		// String.valueOf turns a null id into the text "null", so a null id is matched against
		// that literal instead of failing.
		Cursor cursor = getReadableDatabase().query(TABLE, new String[] { READ_STATUS },
				USER_ID + "=? AND " + MESSAGE_ID + "=?", new String[] { String.valueOf(userId), String.valueOf(messageId) },
				null, null, null);
		try {
			// Only the first row's status is read; no matching row gives null, and the cursor is
			// closed either way.
			return cursor.moveToFirst() ? new BusinessGroupRedPointDTO(cursor.getInt(0)) : null;
		} finally {
			cursor.close();
		}
	}
}
