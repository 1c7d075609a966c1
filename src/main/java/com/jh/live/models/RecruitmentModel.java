/*
 * Holds a store application's id, store state, audit failure message and the status of each step,
 * fetches the application detail, and decides whether a later step may be opened. The statuses
 * come only from the setters: a fetched detail goes to the callback and is not stored here. Every
 * status starts as unfinished or unsubmitted until it is set.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IRecruitmentCallback;
import com.jh.live.tasks.GetBusinessReplyDetailTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;

/**
 * 商家入驻主页面的model：加载五个步骤的状态，保存门店id与审核状态，并判断某一步能否进入
 */
public class RecruitmentModel extends BaseModel {

	/**
	 * 审核状态（1：待提交 2：审核中 3：审核通过 4：审核不通过）
	 */
	public enum AuditState {
		/**
		 * Each constant pairs a server state code with its display label.
		 */
		UNSUBMIT(1, "待提交"), AUDITING(2, "审核中"), COMPLETE(3, "审核通过"), NON_APPROVAL(4, "审核不通过");

		private final int state;
		private final String label;

		AuditState(int state, String label) {
			this.state = state;
			this.label = label;
		}

		public int getState() {
			return state;
		}

		/** 状态对应的文字，未知状态为待提交 */
		public static String valueOf(int state) {
			for (AuditState s : values()) {
				if (s.state == state) {
					return s.label;
				}
			}
			return UNSUBMIT.label;
		}
	}

	/**
	 * 步骤填写状态（1：未完成 2：已完成）
	 */
	public enum InfoState {
		UNFINISHED(1, "未完成"), COMPLETE(2, "已完成");

		private final int state;
		private final String label;

		InfoState(int state, String label) {
			this.state = state;
			this.label = label;
		}

		public int getState() {
			return state;
		}

		/** 状态对应的文字，未知状态为未完成 */
		public static String valueOf(int state) {
			// Only 2 gives COMPLETE's label; 1, 0 and any other code give UNFINISHED's label.
			return state == COMPLETE.state ? COMPLETE.label : UNFINISHED.label;
		}
	}

	private IRecruitmentCallback mCallback;
	private String mStoreId;
	/**
	 * Stays -1 until setStoreState is called.
	 */
	private int mStoreState = -1;
	private String mAuditFailMes;
	private int mBaseInfoStatus = InfoState.UNFINISHED.getState();
	private int mExtInfoStatus = InfoState.UNFINISHED.getState();
	private int mSecurityInfoStatus = InfoState.UNFINISHED.getState();
	private int mLiveInfoStatus = InfoState.UNFINISHED.getState();
	private int mAuditInfoStatus = AuditState.UNSUBMIT.getState();

	public RecruitmentModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IRecruitmentCallback) mBasePresenterCallback;
	}

	/**
	 * 获取申请详情（五个步骤的状态与审核失败原因）
	 */
	public void getBusinessApplyDetail() {
		GetBusinessReplyDetailTask task = new GetBusinessReplyDetailTask(AppSystem.getInstance().getContext(),
				new ICallBack<ResBusinessReplyDetail>() {
					@Override
					public void success(ResBusinessReplyDetail data) {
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
				}) {
			@Override
			public String initRequest() {
				// The request body is the store id read when the task calls initRequest; it is
				// null if setStoreId was never called.
				return mStoreId;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	/**
	 * 第num步（2~5）能否进入：可以进入返回""，否则返回提示
	 */
	public String getTipMessage(int num) {
		// Base info gates every step, and for any num other than 5 it is the only check. Example:
		// num 3 returns an empty string once base info is complete.
		if (mBaseInfoStatus != InfoState.COMPLETE.getState()) {
			return "请先填写门店基本信息";
		}
		// Step 5 also needs steps 2 to 4 complete. They are checked in order, so the first missing
		// one is named.
		if (num == 5) {
			if (mExtInfoStatus != InfoState.COMPLETE.getState()) {
				return "请先完成门店归类";
			}
			if (mSecurityInfoStatus != InfoState.COMPLETE.getState()) {
				return "请先完成资质信息";
			}
			if (mLiveInfoStatus != InfoState.COMPLETE.getState()) {
				return "请先添加后厨直播";
			}
		}
		// An empty string means the step may be opened.
		return "";
	}

	public void setBaseInfoStatus(int baseInfoStatus) {
		mBaseInfoStatus = baseInfoStatus;
	}

	public void setExtInfoStatus(int extInfoStatus) {
		mExtInfoStatus = extInfoStatus;
	}

	public void setSecurityInfoStatus(int securityInfoStatus) {
		mSecurityInfoStatus = securityInfoStatus;
	}

	public void setLiveInfoStatus(int liveInfoStatus) {
		mLiveInfoStatus = liveInfoStatus;
	}

	public void setAuditInfoStatus(int auditInfoStatus) {
		mAuditInfoStatus = auditInfoStatus;
	}

	public void setStoreId(String storeId) {
		mStoreId = storeId;
	}

	public String getStoreId() {
		return mStoreId;
	}

	public void setStoreState(int storeState) {
		mStoreState = storeState;
	}

	public int getStoreState() {
		return mStoreState;
	}

	public void setAuditMsg(String auditFailMes) {
		mAuditFailMes = auditFailMes;
	}

	public String getAuditFailMes() {
		return mAuditFailMes;
	}
}
