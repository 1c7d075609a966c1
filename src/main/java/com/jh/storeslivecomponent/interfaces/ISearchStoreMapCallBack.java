/*
 * Delivers a keyword store search result, or an error message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.searchinterface.dto.SearchResultDTO;

/**
 * 地图门店关键字搜索结果
 */
public interface ISearchStoreMapCallBack {
	void success(SearchResultDTO result);

	void fail(String errorMes);
}
