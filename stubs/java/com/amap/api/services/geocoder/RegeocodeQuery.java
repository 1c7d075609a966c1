// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 RegeocodeQuery；逆地理编码请求。
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
	private final LatLonPoint point;

	/**
	 * The radius and latLonType arguments are ignored in this stub; the SDK query keeps both and
	 * returns them through its getters.
	 */
	public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
		this.point = point;
	}

	public LatLonPoint getPoint() {
		return point;
	}
}
