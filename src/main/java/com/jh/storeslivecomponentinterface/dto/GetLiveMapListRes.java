/*
 * Receives the parsed store-search reply. It holds the map area echoed back as centre and corner
 * coordinates, paging counts for stores with a camera, the page of store entries, and a success
 * flag. The class has no constructor of its own, so Gson builds it with the default one. Any key
 * missing from the reply therefore leaves the strings and the list null, the ints 0, and the flag
 * false.
 */
package com.jh.storeslivecomponentinterface.dto;

import java.util.List;

public class GetLiveMapListRes {

	private String screenCenterLatitude;
	private String screenCenterLongitude;
	private String northeastLatitude;
	private String northeastLongitude;
	private String southwestLatitude;
	private String southwestLongitude;
	
	/**
	 * These are ints, so a missing count and a real count of 0 look the same to a reader of this
	 * object.
	 */
	private int pageNum;
	private int storesWithCameraPageCounts;
	private int storesWithCameraTotalCounts;
	/**
	 * This list is null when the reply has no such key. GetStoresListInfoTask passes the object on
	 * without checking it.
	 */
	private List<GetLiveMapListChildRes> storesList;//商家列表

	/**
	 * With Gson's default field naming, this capitalised field binds to a reply key spelled
	 * exactly IsSuccess. Its getter is isIsSuccess and its setter is setIsSuccess.
	 */
	private boolean IsSuccess;
	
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

	public int getStoresWithCameraPageCounts() {
		return storesWithCameraPageCounts;
	}

	public void setStoresWithCameraPageCounts(int storesWithCameraPageCounts) {
		this.storesWithCameraPageCounts = storesWithCameraPageCounts;
	}

	public int getStoresWithCameraTotalCounts() {
		return storesWithCameraTotalCounts;
	}

	public void setStoresWithCameraTotalCounts(int storesWithCameraTotalCounts) {
		this.storesWithCameraTotalCounts = storesWithCameraTotalCounts;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public List<GetLiveMapListChildRes> getStoresList() {
		return storesList;
	}

	public void setStoresList(List<GetLiveMapListChildRes> storesList) {
		this.storesList = storesList;
	}

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		IsSuccess = isSuccess;
	}
}
