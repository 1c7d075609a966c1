// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 DistrictSearchQuery；行政区搜索请求。
package com.amap.api.services.district;

public class DistrictSearchQuery {
	private String keywords;

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String getKeywords() {
		return keywords;
	}
}
