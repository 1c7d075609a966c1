// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): one input suggestion.
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
	private final String name;
	private final String district;
	private final String adcode;
	private final LatLonPoint point;

	public Tip(String name, String district, String adcode, LatLonPoint point) {
		this.name = name;
		this.district = district;
		this.adcode = adcode;
		this.point = point;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdcode() {
		return adcode;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
