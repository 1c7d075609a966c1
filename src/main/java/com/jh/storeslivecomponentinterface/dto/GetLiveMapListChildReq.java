/*
 * Holds the store-search filter that GetLiveMapListReq wraps. It carries the map's visible
 * rectangle as northeast and southwest corners plus the screen centre, the caller's identifiers,
 * free search text, two ordinate values, and paging. The fields are plain getter and setter pairs
 * with no checking or defaults, so any field the caller never sets stays null.
 */
package com.jh.storeslivecomponentinterface.dto;

/**
 * Search criteria sent by GetStoresListInfoTask through GsonUtil.format. Every field is text.
 */
public class GetLiveMapListChildReq {

	private String mobileKey;

	/**
	 * The centre and corner coordinates are text, so the caller chooses their decimal format and
	 * precision. Nothing here checks that the northeast corner really lies north and east of the
	 * southwest one.
	 */
	private String screenCenterLatitude;
	private String screenCenterLongitude;
	private String northeastLatitude;
	private String northeastLongitude;
	private String southwestLatitude;
	private String southwestLongitude;
	private String appId;
	private String userId;
	private String searchContent;
    
	private String ordinateH;
	private String ordinateV;
	/**
	 * Paging values are strings as well. Gson writes String fields as JSON strings, so pageIndex
	 * "1" and pageSize "20" go out as "1" and "20", not as numbers, and the receiver must accept
	 * that form.
	 */
	private String pageIndex;
	private String pageSize;
	
	public String getMobileKey() {
		return mobileKey;
	}

	public void setMobileKey(String mobileKey) {
		this.mobileKey = mobileKey;
	}


	public String getScreenCenterLatitude() {
		return screenCenterLatitude;
	}

	public void setScreenCenterLatitude(String screenCenterLatitude) {
		this.screenCenterLatitude = screenCenterLatitude;
	}

	public String getScreenCenterLongitude() {
		return screenCenterLongitude;
	}

	public void setScreenCenterLongitude(String screenCenterLongitude) {
		this.screenCenterLongitude = screenCenterLongitude;
	}

	public String getNortheastLatitude() {
		return northeastLatitude;
	}

	public void setNortheastLatitude(String northeastLatitude) {
		this.northeastLatitude = northeastLatitude;
	}

	public String getNortheastLongitude() {
		return northeastLongitude;
	}

	public void setNortheastLongitude(String northeastLongitude) {
		this.northeastLongitude = northeastLongitude;
	}

	public String getSouthwestLatitude() {
		return southwestLatitude;
	}

	public void setSouthwestLatitude(String southwestLatitude) {
		this.southwestLatitude = southwestLatitude;
	}

	public String getSouthwestLongitude() {
		return southwestLongitude;
	}

	public void setSouthwestLongitude(String southwestLongitude) {
		this.southwestLongitude = southwestLongitude;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getSearchContent() {
		return searchContent;
	}

	public void setSearchContent(String searchContent) {
		this.searchContent = searchContent;
	}
	
	public String getOrdinateH() {
		return ordinateH;
	}

	public void setOrdinateH(String ordinateH) {
		this.ordinateH = ordinateH;
	}

	public String getOrdinateV() {
		return ordinateV;
	}

	public void setOrdinateV(String ordinateV) {
		this.ordinateV = ordinateV;
	}

	public String getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(String pageIndex) {
		this.pageIndex = pageIndex;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}
}
