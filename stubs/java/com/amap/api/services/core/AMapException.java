// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 AMapException；搜索错误码。
package com.amap.api.services.core;

public class AMapException extends Exception {
	public static final int CODE_AMAP_SUCCESS = 1000;
	public static final int CODE_AMAP_INVALID_PARAMETER = 1901;

	private final int errorCode;

	public AMapException(String message, int errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
