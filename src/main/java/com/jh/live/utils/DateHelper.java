/*
 * Tells whether a millisecond timestamp falls before the start of the current local day.
 */
package com.jh.live.utils;

import java.util.Calendar;

/**
 * 日期判断
 */
public class DateHelper {

	/**
	 * 时间是否在今天之前（即已隔天）
	 */
	public static boolean isAfterDay(long time) {
		Calendar today = Calendar.getInstance();
		today.set(Calendar.HOUR_OF_DAY, 0);
		today.set(Calendar.MINUTE, 0);
		today.set(Calendar.SECOND, 0);
		today.set(Calendar.MILLISECOND, 0);
		// The comparison is strict, so a time exactly at today's midnight returns false.
		return time < today.getTimeInMillis();
	}
}
