// Stand-in for the AMap search SDK (com.amap.api:search, not served by Maven Central): the answer of a district search.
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
