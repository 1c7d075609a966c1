/*
 * Relays a recruitment application-detail screen between its view and a RecruitmentModel. The view
 * pushes the store id, store state, audit message and five section statuses into the model, then
 * calls getBusinessApplyDetail. The outcome reaches this presenter through successed or failed and
 * is forwarded to the view if one is attached. All state sits in the model, which exists only
 * after getModel runs.
 */
package com.jh.live.personals;

import android.content.Context;

import com.jh.live.bases.BasePresenter;
import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.fragments.callbacks.IRecruitmentViewCallback;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.callbacks.IRecruitmentCallback;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

public class RecruitmentPresenter extends BasePresenter implements
        IRecruitmentCallback {

	/**
	 * Created in getModel; every delegating method needs it set first.
	 */
	private RecruitmentModel mModel;
	private IRecruitmentViewCallback mViewCallback;

	public RecruitmentPresenter(Context context,
			IBaseViewCallback baseViewCallback) {
		super(context, baseViewCallback);
	}

	@Override
	public void getViewCallback() {
		// Throws ClassCastException if the constructor's callback does not implement
		// IRecruitmentViewCallback.
		mViewCallback = (IRecruitmentViewCallback) mBaseViewCallback;
	}

	@Override
	public void getModel() {
		mModel = new RecruitmentModel(this);
	}

	@Override
	public void successed(ResBusinessReplyDetail datas) {
		// Results that arrive while no view callback is set are silently dropped.
		if (mViewCallback != null) {
			mViewCallback.successed(datas);
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		if (mViewCallback != null) {
			mViewCallback.failed(msg, isNoNetWork);
		}
	}

	public void getBusinessApplyDetail() {
		mModel.getBusinessApplyDetail();
	}

	public void setAuditInfoStatus(int auditInfoStatus) {
		mModel.setAuditInfoStatus(auditInfoStatus);
	}

	public void setBaseInfoStatus(int baseInfoStatus) {
		mModel.setBaseInfoStatus(baseInfoStatus);
	}

	public void setExtInfoStatus(int extInfoStatus) {
		mModel.setExtInfoStatus(extInfoStatus);
	}

	public void setLiveInfoStatus(int liveInfoStatus) {
		mModel.setLiveInfoStatus(liveInfoStatus);
	}

	public void setSecurityInfoStatus(int securityInfoStatus) {
		mModel.setSecurityInfoStatus(securityInfoStatus);
	}

	/**
	 * The text for a given number is produced entirely by the model; this method adds no mapping
	 * of its own.
	 */
	public String getTipMessage(int num) {
		return mModel.getTipMessage(num);
	}

	public void setStoreId(String storeId) {
		mModel.setStoreId(storeId);
	}

	public String getStoreId() {
		return mModel.getStoreId();
	}

    public void setStoreState(int storeState) {
        mModel.setStoreState(storeState);
    }

    public int getStoreState() {
        return mModel.getStoreState();
    }

    /**
     * The setter is named setAuditMsg while the getter is getAuditFailMes; both reach the model
     * under those same names.
     */
    public void setAuditMsg(String auditFailMes) {
	    mModel.setAuditMsg(auditFailMes);
    }

    public String getAuditFailMes() {
	    return mModel.getAuditFailMes();
    }
}
