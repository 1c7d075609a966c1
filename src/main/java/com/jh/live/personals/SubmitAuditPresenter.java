/*
 * Presenter for submitting a store for audit. It keeps the store id in a SubmitAuditModel, starts
 * the submission through that model, and forwards the model's success or failure to the view. The
 * model is created with this presenter as its callback. getModel must run before setmStoreId or
 * submitAudit, and getViewCallback must run before results can reach the view.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.ISubmitAuditViewCallback;
import com.jh.live.models.SubmitAuditModel;
import com.jh.live.personals.callbacks.ISubmitAuditCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;

public class SubmitAuditPresenter extends BasePresenter implements
		ISubmitAuditCallback {

	private ISubmitAuditViewCallback mViewCallback;
	private SubmitAuditModel mModel;

	public SubmitAuditPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		mViewCallback = (ISubmitAuditViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new SubmitAuditModel(this);
	}

	public String getmStoreId() {
		return mModel.getmStoreId();
	}

	public void setmStoreId(String mStoreId) {
		mModel.setmStoreId(mStoreId);
	}

	public void submitAudit() {
		mModel.submitAudit();
	}

	@Override
	public void submitAuditFailed(String msg, boolean isNoNetWork) {
		// A result that arrives before getViewCallback has run is discarded without any notice.
		if (null != mViewCallback) {
			mViewCallback.submitAuditFailed(msg, isNoNetWork);
		}
	}

	@Override
	public void submitAuditSuccessed(ResApplyCommentDto data) {
		if (null != mViewCallback) {
			mViewCallback.submitAuditSuccessed(data);
		}
	}
}
