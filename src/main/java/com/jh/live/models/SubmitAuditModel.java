/*
 * Submits a store for audit after a local check that a store id is set. Local and server failures
 * both reach the presenter through submitAuditFailed.
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.ISubmitAuditCallback;
import com.jh.live.tasks.SubmitAuditTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqSubmitAuditDto;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;

/**<p>提交门店审核</p>
**/
public class SubmitAuditModel extends BaseModel{

	private String mStoreId;
	private ISubmitAuditCallback mCallback;
	
	public SubmitAuditModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (ISubmitAuditCallback) mBasePresenterCallback;
	}

	public String getmStoreId() {
		return mStoreId;
	}
	
	public void setmStoreId(String storeId) {
		mStoreId = storeId;
	}
	
	public void submitAudit() {
		String err = checkCanSubmit();
		// An empty check result means the request may go out; otherwise the message is reported
		// and nothing is sent.
		if (TextUtils.isEmpty(err)) {
			ICallBack<ResApplyCommentDto> callback = new ICallBack<ResApplyCommentDto>(){
				@Override
				public void success(ResApplyCommentDto data) {
					if (data.isIsSuccess()) {
						if (mCallback != null) {
							mCallback.submitAuditSuccessed(data);
						}
					} else {
						if (mCallback != null) {
							// A server rejection passes the server's message with isNoNetWork
							// false.
							mCallback.submitAuditFailed(data.getMessage(), false);
						}
					}
				}
				@Override
				public void fail(String errMsg, boolean isNoNetWork) {
					if (mCallback != null) {
						mCallback.submitAuditFailed(errMsg, isNoNetWork);
					}
				}
			};
			SubmitAuditTask task = new SubmitAuditTask(
					AppSystem.getInstance().getContext(), callback) {
				@Override
				public ReqSubmitAuditDto initRequest() {
					ReqSubmitAuditDto audit = new ReqSubmitAuditDto();
					audit.setStoreId(mStoreId);
					return audit;
				}
			};
			JHTaskExecutor.getInstance().addTask(task);
		} else {
			if (mCallback != null) {
				mCallback.submitAuditFailed(err, false);
			}
		}
	}

	/**
	 * Returns an empty string when the store id is usable. TextUtils.isEmpty treats both null and
	 * "" as missing, giving the fixed error message.
	 */
	private String checkCanSubmit() {
		String err = "";
		if (TextUtils.isEmpty(mStoreId)) {
			err = "门店信息错误！";
		}
		return err;
	}
	
}
