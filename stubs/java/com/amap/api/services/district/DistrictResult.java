// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 DistrictResult；行政区搜索的结果。
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
	private final AMapException exception;
	private final ArrayList<DistrictItem> district;

	public DistrictResult(AMapException exception, ArrayList<DistrictItem> district) {
		this.exception = exception;
		this.district = district;
	}

	public AMapException getAMapException() {
		return exception;
	}

	public ArrayList<DistrictItem> getDistrict() {
		return district;
	}
}
