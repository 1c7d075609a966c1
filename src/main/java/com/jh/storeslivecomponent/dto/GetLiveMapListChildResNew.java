/*
 * Holds one store as shown on the map, mostly as text fields with plain getters and setters.
 * Coordinates and distances are strings, while liveType and equipmentStatus are ints.
 * setEquipmentStatus takes text, unlike the usual int setter, so search results that carry the
 * status as a string can be copied in directly.
 */
package com.jh.storeslivecomponent.dto;

/**
 * 地图上的一个门店（searchStoreMapInfos 的 StoresList 项，或由搜索结果整合而来）
 */
public class GetLiveMapListChildResNew {
	private String storeId;
	private String storeName;
	private String storeAddress;
	private String storeImage;
	private String storeType;
	private String appId;
	private String shopAppId;
	private String liveId;
	/**
	 * Latitude and longitude are kept as text, like the coordinate fields in the request, so
	 * callers must parse them before doing any numeric use.
	 */
	private String ordinateLat;
	private String ordinateLon;
	private String evelyn720Url;
	private String govGrade;
	private String cityName;
	private String provinceName;
	private String realDistance;
	private String distance;
	/**
	 * Plain ints, so they default to 0 when no value is set.
	 */
	private int liveType;
	/**
	 * Read back as an int, but written only through the String setter below.
	 */
	private int equipmentStatus;

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getStoreImage() {
		return storeImage;
	}

	public void setStoreImage(String storeImage) {
		this.storeImage = storeImage;
	}

	public String getStoreType() {
		return storeType;
	}

	public void setStoreType(String storeType) {
		this.storeType = storeType;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public String getShopAppId() {
		return shopAppId;
	}

	public void setShopAppId(String shopAppId) {
		this.shopAppId = shopAppId;
	}

	public String getLiveId() {
		return liveId;
	}

	public void setLiveId(String liveId) {
		this.liveId = liveId;
	}

	public String getOrdinateLat() {
		return ordinateLat;
	}

	public void setOrdinateLat(String ordinateLat) {
		this.ordinateLat = ordinateLat;
	}

	public String getOrdinateLon() {
		return ordinateLon;
	}

	public void setOrdinateLon(String ordinateLon) {
		this.ordinateLon = ordinateLon;
	}

	public String getEvelyn720Url() {
		return evelyn720Url;
	}

	public void setEvelyn720Url(String evelyn720Url) {
		this.evelyn720Url = evelyn720Url;
	}

	public String getGovGrade() {
		return govGrade;
	}

	public void setGovGrade(String govGrade) {
		this.govGrade = govGrade;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public String getRealDistance() {
		return realDistance;
	}

	public void setRealDistance(String realDistance) {
		this.realDistance = realDistance;
	}

	public String getDistance() {
		return distance;
	}

	public int getLiveType() {
		return liveType;
	}

	public void setLiveType(int liveType) {
		this.liveType = liveType;
	}

	public int getEquipmentStatus() {
		return equipmentStatus;
	}

	/**
	 * 搜索结果把设备状态作为文本写入，这里转换为数字；不是数字时为0
	 */
	public void setEquipmentStatus(String equipmentStatus) {
		try {
			// Trims before parsing, so " 2 " becomes 2. Non-numeric text such as "abc" throws
			// NumberFormatException, and null throws NullPointerException when trimmed.
			this.equipmentStatus = Integer.parseInt(equipmentStatus.trim());
		} catch (Exception e) {
			// Both failures are caught by the broad catch, so any bad input leaves the status at
			// 0.
			this.equipmentStatus = 0;
		}
	}

}
