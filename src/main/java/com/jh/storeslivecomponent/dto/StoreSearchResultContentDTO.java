/*
 * Holds the store content of one search result. Every field is text, including the latitude and
 * longitude. It has getters only, so its values come from parsing. The keys are lowercase, unlike
 * those of the map response.
 */
package com.jh.storeslivecomponent.dto;

/**
 * 搜索结果 Paragraph[].Content：门店内容
 */
public class StoreSearchResultContentDTO {
	private String id;
	private String storename;
	private String address;
	private String storepicurl;
	private String storetype;
	private String city;
	private String province;
	/**
	 * The coordinates are strings and must be parsed before numeric use.
	 */
	private String latitude;
	private String longitude;
	private String liveid;
	private String evelynurl;
	private String level;

	public String getId() {
		return id;
	}

	public String getStorename() {
		return storename;
	}

	public String getAddress() {
		return address;
	}

	public String getStorepicurl() {
		return storepicurl;
	}

	public String getStoretype() {
		return storetype;
	}

	public String getCity() {
		return city;
	}

	public String getProvince() {
		return province;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getLiveid() {
		return liveid;
	}

	public String getEvelynurl() {
		return evelynurl;
	}

	public String getLevel() {
		return level;
	}
}
