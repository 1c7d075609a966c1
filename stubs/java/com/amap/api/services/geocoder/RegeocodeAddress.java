// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): the address of a point. As the
// SDK does, the city of a municipality is empty and the format address joins province, city and district.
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

	public String getTownship() {
		return "";
	}

	public String getNeighborhood() {
		return "";
	}
}
