/*
 * Loads one level of the administrative hierarchy at a time and keeps the selected codes and
 * district name. Provinces need no parameter, cities are queried by the stored province code, and
 * districts by the stored city code, so the matching setter must run before the lower-level call.
 * All three share load, which queues a GetDistrictInfoTask and forwards the result or failure to
 * the presenter callback when one is set.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ISelectDistrictCallback;
import com.jh.live.tasks.GetDistrictInfoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.live.utils.HttpUtils;

/**
 * 选择行政区域：省、市（按省编码）、区县（按市编码）
 */
public class SelectDistrictModel extends BaseModel {

	private ISelectDistrictCallback mCallback;
	private String mProvinceCode;
	private String mCityCode;
	private String mDistrictCode;
	private String mDistrictName;

	public SelectDistrictModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ISelectDistrictCallback) mBasePresenterCallback;
	}

	public void getProvinceInfo() {
		// The top level sends no query key and no value.
		load(HttpUtils.getProvinceInfo(), null, null);
	}

	public void getCityInfo() {
		// Sends whatever province code is stored at call time, null included.
		load(HttpUtils.getCityInfo(), "provinceCode", mProvinceCode);
	}

	public void getDistrictInfo() {
		load(HttpUtils.getDistrictInfo(), "cityCode", mCityCode);
	}

	/**
	 * The URL, parameter name and value go straight to the task; each call creates a new task and
	 * callback.
	 */
	private void load(String url, String key, String code) {
		ICallBack<ResDistrictInfoDto> callback = new ICallBack<ResDistrictInfoDto>() {
			@Override
			public void success(ResDistrictInfoDto data) {
				if (mCallback != null) {
					mCallback.successed(data);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		};
		JHTaskExecutor.getInstance().addTask(new GetDistrictInfoTask(AppSystem.getInstance().getContext(), url, key, code, callback));
	}

	public String getProvinceCode() {
		return mProvinceCode;
	}

	public void setProvinceCode(String provinceCode) {
		mProvinceCode = provinceCode;
	}

	public String getCityCode() {
		return mCityCode;
	}

	public void setCityCode(String cityCode) {
		mCityCode = cityCode;
	}

	public String getDistrictCode() {
		return mDistrictCode;
	}

	public void setDistrictCode(String districtCode) {
		mDistrictCode = districtCode;
	}

	public String getDistrictName() {
		return mDistrictName;
	}

	public void setDistrictName(String districtName) {
		mDistrictName = districtName;
	}
}
