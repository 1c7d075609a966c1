/*
 * Formats a Date as yyyy-MM-dd HH:mm text on a 24-hour clock, creating a new formatter on every
 * call.
 */
package com.jh.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
	}
}
