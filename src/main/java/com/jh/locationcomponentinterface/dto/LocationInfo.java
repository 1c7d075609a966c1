/*
 * Immutable fix built with latitude first; LocationService fills one from each system Location.
 */
package com.jh.locationcomponentinterface.dto;

/**
 * 定位组件给出的一次定位结果
 */
public class LocationInfo {
	private double latitude;
	private double longitude;

	public LocationInfo(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
