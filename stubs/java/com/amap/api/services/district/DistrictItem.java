// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 DistrictItem；查到的一个行政区。
package com.amap.api.services.district;

/**
 * Holds only adcode and name in this stub; the SDK item also carries center, level, city code and
 * sub-districts.
 */
public class DistrictItem {
	private final String adcode;
	private final String name;

	public DistrictItem(String adcode, String name) {
		this.adcode = adcode;
		this.name = name;
	}

	public String getAdcode() {
		return adcode;
	}

	public String getName() {
		return name;
	}
}
