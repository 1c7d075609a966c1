// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): one administrative area found.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

public class DistrictItem {
	private final String adcode;
	private final String name;
	private final LatLonPoint center;

	public DistrictItem(String adcode, String name, LatLonPoint center) {
		this.adcode = adcode;
		this.name = name;
		this.center = center;
	}

	public String getAdcode() {
		return adcode;
	}

	public String getName() {
		return name;
	}

	public LatLonPoint getCenter() {
		return center;
	}
}
