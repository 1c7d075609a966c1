/*
 * Presenter for the qualifications step. The view's edits are written straight into the model's
 * ReqSubmitQualificationsInfoDto, and checkCanSubmit reads that same DTO to decide whether
 * submission may go ahead. requestQualifications and submitQualifications start the model's load
 * and send. The model gets this presenter as its callback, and the four result methods pass
 * outcomes to the view when one is attached. getModel must have run first, and every setter needs
 * getmInfo to return a non-null DTO.
 */
package com.jh.live.personals;

import android.content.Context;
import android.text.TextUtils;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ISubmitQualificationsViewCallback;
import com.jh.live.models.SubmitQualificationsModel;
import com.jh.live.personals.callbacks.ISubmitQualificationsCallback;
import com.jh.live.tasks.dtos.requests.ReqSubmitQualificationsInfoDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResQualificationsDto;

import java.util.List;

public class SubmitQualificationsPresenter extends BasePresenter implements
		ISubmitQualificationsCallback {

	private ISubmitQualificationsViewCallback mViewCallback;
	private SubmitQualificationsModel mModel;

	public SubmitQualificationsPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		mViewCallback = (ISubmitQualificationsViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new SubmitQualificationsModel(this);
	}

	public String getmStoreId() {
		return mModel.getmStoreId();
	}

	public void setmStoreId(String mStoreId) {
		mModel.setmStoreId(mStoreId);
	}

	public int getmStoreStatus() {
		return mModel.getmStoreStatus();
	}

	public void setmStoreStatus(int mStoreStatus) {
		mModel.setmStoreStatus(mStoreStatus);
	}

	public ReqSubmitQualificationsInfoDto getmInfo() {
		return mModel.getmInfo();
	}

	public void requestQualifications() {
		mModel.requestQualifications();
	}

	public void submitQualifications() {
		mModel.submitQualifications();
	}

	/**
	 * With LicenseReplying "0", checkCanSubmit requires both a license URL and a license code;
	 * "1", set by chooseApplyingLicense, lets it skip both.
	 */
	public void chooseUploadLicense() {
		mModel.getmInfo().setLicenseReplying("0");
	}

	public void chooseApplyingLicense() {
		mModel.getmInfo().setLicenseReplying("1");
	}

	public void setLicense(String webLicense) {
		mModel.getmInfo().setLicenseUrl(webLicense);
	}

	/**
	 * TextUtils.isEmpty treats the empty string as missing, so with LicenseReplying "0"
	 * checkCanSubmit then returns false.
	 */
	public void deleteLicense() {
		mModel.getmInfo().setLicenseUrl("");
	}

	public void setQuantization(String webQuantization) {
		mModel.getmInfo().setLevelUrl(webQuantization);
	}

	/**
	 * checkCanSubmit never reads the level URL, so clearing it does not block submission.
	 */
	public void deleteQuantization() {
		mModel.getmInfo().setLevelUrl("");
	}

	public void setLicenseCode(String licenseCode) {
		mModel.getmInfo().setLicenseCode(licenseCode);
	}

	public void setCompanyName(String companyName) {
		mModel.getmInfo().setCompanyName(companyName);
	}

	public void setHealthCertiUrls(List<String> healthCertiUrls) {
		mModel.getmInfo().setHealthCertiUrls(healthCertiUrls);
	}

	public void setSupplierUrls(List<String> supplierUrls) {
		mModel.getmInfo().setSupplierUrls(supplierUrls);
	}

	/**
	 * Returns true only when all of these hold: license replying is not "0" or both license URL
	 * and code are non-empty; the company name is non-empty; the health certificate and supplier
	 * lists are non-null and non-empty. Example: replying "1", a company name and one URL in each
	 * list gives true. Replying "0" with a URL but an empty code gives false.
	 */
	public boolean checkCanSubmit() {
		ReqSubmitQualificationsInfoDto info = mModel.getmInfo();
		if (null != info) {
			if (!info.getLicenseReplying().equals("0")
					|| (!TextUtils.isEmpty(info.getLicenseUrl()) && !TextUtils
							.isEmpty(info.getLicenseCode()))) {
				if (!TextUtils.isEmpty(info.getCompanyName())) {
					if (null != info.getHealthCertiUrls()
							&& info.getHealthCertiUrls().size() != 0) {
						if (null != info.getSupplierUrls()
								&& info.getSupplierUrls().size() != 0) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}

	@Override
	public void submitQualificationsFailed(String msg, boolean isNoNetWork) {
		if (null != mViewCallback) {
			mViewCallback.submitQualificationsFailed(msg, isNoNetWork);
		}
	}

	@Override
	public void submitQualificationsSuccessed(ResApplyCommentDto data) {
		if (null != mViewCallback) {
			mViewCallback.submitQualificationsSuccessed(data);
		}
	}

	@Override
	public void requestQualificationsFailed(String msg, boolean isNoNetWork) {
		if (null != mViewCallback) {
			mViewCallback.requestQualificationsFailed(msg, isNoNetWork);
		}
	}

	@Override
	public void requestQualificationsSuccessed(ResQualificationsDto data) {
		if (null != mViewCallback) {
			mViewCallback.requestQualificationsSuccessed(data);
		}
	}
}
