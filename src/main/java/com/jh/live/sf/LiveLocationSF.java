/*
 * Reads the latitude and longitude of the last stored location through DBHelper and returns them
 * as strings, or as empty strings when no location is stored.
 */
package com.jh.live.sf;

import android.content.Context;

import com.jh.live.db.DBHelper;
import com.jh.liveinterface.dto.LocationDto;

/**
 * 最近一次定位的位置（取自本地的位置缓存）
 */
public class LiveLocationSF {
	private final Context mContext;

	private LiveLocationSF(Context context) {
		mContext = context;
	}

	public static LiveLocationSF getInstance(Context context) {
		// Each call builds a new instance, and nothing is cached between calls.
		return new LiveLocationSF(context);
	}

	private LocationDto getLocation() {
		return new DBHelper(mContext).selectLastLocation();
	}

	public String getLat() {
		// Each getter queries the database again, so getLat and getLng can come from different
		// rows if a location is stored between the two calls. For example, a stored latitude of
		// 30.5 returns "30.5".
		LocationDto location = getLocation();
		return location == null ? "" : String.valueOf(location.getmCacheLat());
	}

	public String getLng() {
		LocationDto location = getLocation();
		return location == null ? "" : String.valueOf(location.getmCacheLng());
	}
}
