/*
 * Eagerly created singleton whose event bus accessor always returns the default EventControler,
 * not a separate bus.
 */
package com.jh.qgp.core;

import com.jh.eventControler.EventControler;

/**
 * 商城组件的公共入口。
 */
public class CoreApi {

	private static final CoreApi sInstance = new CoreApi();

	public static CoreApi getInstance() {
		return sInstance;
	}

	public EventControler getEventControler() {
		return EventControler.getDefault();
	}
}
