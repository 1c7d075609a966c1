// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 RegeocodeResult；逆地理编码的结果。
package com.amap.api.services.geocoder;

public class RegeocodeResult {
	private final RegeocodeAddress address;

	public RegeocodeResult(RegeocodeAddress address) {
		this.address = address;
	}

	public RegeocodeAddress getRegeocodeAddress() {
		return address;
	}
}
