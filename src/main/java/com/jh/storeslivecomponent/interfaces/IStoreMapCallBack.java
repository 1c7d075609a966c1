/*
 * Delivers a map store list response, or an error message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.storeslivecomponent.dto.GetLiveMapListResNew;

/**
 * 地图门店列表请求结果
 */
public interface IStoreMapCallBack {
	void success(GetLiveMapListResNew result);

	void fail(String errorMes);
}
