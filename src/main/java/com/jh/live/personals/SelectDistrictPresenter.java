/*
 * Lets a view step through provinces, cities and districts. The selected province, city and
 * district codes and the district name are stored in SelectDistrictModel and reached through the
 * getters and setters here. The three get*Info calls start loads whose results all come back
 * through one successed/failed pair and are passed on to ISelectDistrictViewCallback. Because that
 * pair is shared by all three levels, the view has to track which level it asked for.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ISelectDistrictViewCallback;
import com.jh.live.models.SelectDistrictModel;
import com.jh.live.personals.callbacks.ISelectDistrictCallback;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

/**
 * 选择行政区域（省 → 市 → 区县）
 */
public class SelectDistrictPresenter extends BasePresenter implements ISelectDistrictCallback {

	private SelectDistrictModel mModel;
	private ISelectDistrictViewCallback mViewCallback;

	public SelectDistrictPresenter(Context context, IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// The constructor accepts any IBaseViewCallback, so a view that is not an
		// ISelectDistrictViewCallback fails at this cast.
		mViewCallback = (ISelectDistrictViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new SelectDistrictModel(this);
	}

	@Override
	public void successed(ResDistrictInfoDto data) {
		// Results that arrive while no view is attached are dropped.
		if (mViewCallback != null) {
			mViewCallback.successed(data);
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.failed(msg, isNoNetWork);
		}
	}

	public void getProvinceInfo() {
		mModel.getProvinceInfo();
	}

	public void getCityInfo() {
		mModel.getCityInfo();
	}

	public void getDistrictInfo() {
		mModel.getDistrictInfo();
	}

	/**
	 * The presenter holds no codes of its own; every getter and setter here reads or writes the
	 * model.
	 */
	public String getProvinceCode() {
		return mModel.getProvinceCode();
	}

	public void setProvinceCode(String provinceCode) {
		mModel.setProvinceCode(provinceCode);
	}

	public String getCityCode() {
		return mModel.getCityCode();
	}

	public void setCityCode(String cityCode) {
		mModel.setCityCode(cityCode);
	}

	public String getDistrictCode() {
		return mModel.getDistrictCode();
	}

	public void setDistrictCode(String districtCode) {
		mModel.setDistrictCode(districtCode);
	}

	public String getDistrictName() {
		return mModel.getDistrictName();
	}

	public void setDistrictName(String districtName) {
		mModel.setDistrictName(districtName);
	}
}
