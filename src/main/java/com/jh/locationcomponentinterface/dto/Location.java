/*
 * Immutable point; unlike LocationInfo, whose constructor takes latitude first, this one takes
 * longitude first.
 */
package com.jh.locationcomponentinterface.dto;

/**
 * 经纬度点：构造参数为(经度, 纬度)
 */
public class Location {
	private double longitude;
	private double latitude;

	public Location(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}
}
