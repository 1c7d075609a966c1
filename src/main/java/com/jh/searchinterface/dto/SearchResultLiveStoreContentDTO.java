/*
 * Serializable content of one store result, read-only through getters, so it can travel inside an
 * Intent or Bundle.
 */
package com.jh.searchinterface.dto;

/**
 * 门店搜索结果内容
 */
public class SearchResultLiveStoreContentDTO implements java.io.Serializable {
	private String id;
	private String appid;
	private String storepicurl;
	private String storename;

	public String getId() {
		return id;
	}

	public String getAppid() {
		return appid;
	}

	public String getStorepicurl() {
		return storepicurl;
	}

	public String getStorename() {
		return storename;
	}
}
