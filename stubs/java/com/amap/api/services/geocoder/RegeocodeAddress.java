// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 RegeocodeAddress；某点的地址。
// 与 SDK 一致：直辖市的城市为空，格式化地址由省、市、区拼接。
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
	private final String province;
	private final String city;
	private final String district;
	private final String adCode;

	public RegeocodeAddress(String province, String city, String district, String adCode) {
		this.province = province;
		this.city = city;
		this.district = district;
		this.adCode = adCode;
	}

	public String getFormatAddress() {
		return province + city + district;
	}

	public String getProvince() {
		return province;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAdCode() {
		return adCode;
	}

	/**
	 * Township and neighborhood are always empty in this stub, while the SDK fills them from the
	 * reverse-geocode response.
	 */
	public String getTownship() {
		return "";
	}

	public String getNeighborhood() {
		return "";
	}
}
