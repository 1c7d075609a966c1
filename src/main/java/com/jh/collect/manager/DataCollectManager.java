/*
 * Collection calls only write the code and id, separated by a space, to the debug log.
 */
package com.jh.collect.manager;

import android.util.Log;

/**
 * 数据采集：应用不上报统计，只记入系统日志。
 */
public class DataCollectManager {

	public static void collectDataByCurrentServiceType(String code, String id) {
		Log.d("DataCollectManager", code + " " + id);
	}
}
