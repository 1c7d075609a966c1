// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 InputtipsQuery；输入提示请求（关键字、城市）。
package com.amap.api.services.help;

/**
 * This stub has no city-limit switch, unlike the SDK query's setCityLimit.
 */
public class InputtipsQuery {
	private final String keyword;
	private final String city;

	public InputtipsQuery(String keyword, String city) {
		this.keyword = keyword;
		this.city = city;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getCity() {
		return city;
	}
}
