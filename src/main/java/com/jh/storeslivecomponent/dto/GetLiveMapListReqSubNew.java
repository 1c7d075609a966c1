/*
 * Holds the text conditions of one map store query: identity, keyword, area, several coordinate
 * pairs, and paging. It has setters only, so it is built by the caller and read by whatever
 * serialises it. Every number, including coordinates and page values, must be formatted as a
 * string before it is set. Paging here is text, unlike the int paging fields in the response.
 */
package com.jh.storeslivecomponent.dto;

/**
 * 地图门店查询条件，所有值都是文本
 */
public class GetLiveMapListReqSubNew {
	private String appId;
	private String userId;
	private String searchContent;
	private String areaCode;
	/**
	 * The center pair and the location pair are separate coordinates, so each must be set on its
	 * own.
	 */
	private String centerLat;
	private String centerLon;
	private String locationLat;
	private String locationLon;
	/**
	 * The northeast and southwest pairs give opposite corners of the queried rectangle. The
	 * response echoes these same four values.
	 */
	private String northeastLat;
	private String northeastLon;
	private String southwestLat;
	private String southwestLon;
	private String mobileKey;
	/**
	 * Page index and size are strings, so numbers must be converted before they are set.
	 */
	private String pageIndex;
	private String pageSize;

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}

	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}

	public void setCenterLat(String centerLat) {
		this.centerLat = centerLat;
	}

	public void setCenterLon(String centerLon) {
		this.centerLon = centerLon;
	}

	public void setLocationLat(String locationLat) {
		this.locationLat = locationLat;
	}

	public void setLocationLon(String locationLon) {
		this.locationLon = locationLon;
	}

	public void setNortheastLat(String northeastLat) {
		this.northeastLat = northeastLat;
	}

	public void setNortheastLon(String northeastLon) {
		this.northeastLon = northeastLon;
	}

	public void setSouthwestLat(String southwestLat) {
		this.southwestLat = southwestLat;
	}

	public void setSouthwestLon(String southwestLon) {
		this.southwestLon = southwestLon;
	}

	public void setMobileKey(String mobileKey) {
		this.mobileKey = mobileKey;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
