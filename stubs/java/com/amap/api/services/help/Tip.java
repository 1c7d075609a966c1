// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 Tip；一条输入提示。
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

/**
 * Carries only name, district and point in this stub; the SDK tip also gives a POI id, an adcode
 * and an address.
 */
public class Tip {
	private final String name;
	private final String district;
	private final LatLonPoint point;

	public Tip(String name, String district, LatLonPoint point) {
		this.name = name;
		this.district = district;
		this.point = point;
	}

	public String getName() {
		return name;
	}

	public String getDistrict() {
		return district;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
