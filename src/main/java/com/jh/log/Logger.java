/*
 * The tag comes from the given string or, when that is null, from the class's simple name; error
 * logs desc, a colon and msg.
 */
package com.jh.log;

import android.util.Log;

public class Logger {

	private final String mTag;

	private Logger(String tag) {
		mTag = tag;
	}

	public static Logger getLogger(Class<?> clazz, String tag) {
		return new Logger(tag != null ? tag : clazz.getSimpleName());
	}

	/**
	 * @param upload 平台会上报错误日志；这里只写入系统日志
	 */
	public void error(String msg, String desc, boolean upload) {
		Log.e(mTag, desc + ": " + msg);
	}
}
