/*
 * Drives the multi-step store onboarding screen: base info, extra info, qualifications, live rooms
 * and audit. After the presenter is created, intent extras decide between loading an existing
 * application (state not -1) and showing the empty step rows. Loaded or returned statuses go
 * through the setXxxStatus helpers, and each helper stores the value in the presenter, updates one
 * indicator step and sets one status label. A step click asks the presenter for a blocking tip
 * keyed by step number, then toasts the tip or opens that step's screen. finish() reports
 * RESULT_OK so the calling list reloads.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.fragments.callbacks.IRecruitmentViewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.RecruitmentPresenter;
import com.jh.live.reflection.ContactReflection;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.jh.live.tasks.dtos.results.ResBusinessReplyDetail;
import com.jh.live.views.StoreApplyIndicatorView;
import com.jh.live.views.StoreStateView;
import com.pelmedor.commonlib.R;

/**
 * 商家入驻-主页面
 */
public class RecruitmentDetailActivity extends StroreApplyBaseActivity
		implements IRecruitmentViewCallback, View.OnClickListener, IOnStateViewRefresh {
	/**
	 * Codes are spaced 256 apart (664, 920, 1176, 1432, 1688), so each step screen's result gets
	 * its own branch in onActivityResult.
	 */
	public static final int REQUEST_CODE_BASE = 664;
	public static final int REQUEST_CODE_EX = REQUEST_CODE_BASE + 256;
	public static final int REQUEST_CODE_QUA = REQUEST_CODE_EX + 256;
	public static final int REQUEST_CODE_LIVE = REQUEST_CODE_QUA + 256;
	public static final int REQUEST_CODE_AUDIT = REQUEST_CODE_LIVE + 256;
	/**
	 * Extra keys used both to start this screen and to read the store id and name back from the
	 * base-info step.
	 */
	public static final String STORE_ID = "store_id";
	public static final String STORE_NAME = "store_name";
	public static final String STORE_STATE = "store_state";
	public static final String STORE_INFO_STATE = "store_info_state";
	/**
	 * Request code for the login screen opened when an anonymous user taps the customer-service
	 * button.
	 */
	private static final int REQUEST_CODE_LOGIN = 408;
	private ImageView iv_return; // 返回按钮
	private ImageView apply_lxkf; // 联系客服按钮
	private TextView tv_title; // 标题
	private RelativeLayout store_info_rl; // 商家基本信息按钮
	private RelativeLayout store_securityinfo_rl; // 辅料信息-商家资质信息按钮
	private RelativeLayout store_exinfo_rl; // 辅料信息-商家附加信息
	private RelativeLayout store_auditinfo_rl; // 辅料信息-商家审核信息按钮
	private RelativeLayout store_liveinfo_rl; // 新增直播按钮信息

	private TextView apply_storeinfo_state; // 商家基本信息的状态
	private TextView apply_exinfo_state; // 辅料信息-商家附件信息的状态
	private TextView apply_securityinfo_state; // 辅料信息-商家资质信息的状态
	private TextView apply_liveinfo_state; // 新增直播状态
	private TextView apply_audit_state; // 辅料信息-审核信息的状态
	private RecruitmentPresenter mPresenter;

	/**
	 * Default title, replaced by a non-empty store name from the intent or from the base-info
	 * result.
	 */
	private String title = "商家入驻";
	private StoreStateView sv_state;
	private StoreApplyIndicatorView indicatorView; // 指示器

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruitmentdetail);
		// The presenter keeps the store id, store state, per-step statuses and audit message that
		// the click handlers read back; this activity is both its context and its view callback.
		mPresenter = new RecruitmentPresenter(this, this);
		// Views must be bound before initIntentData, which writes to tv_title and may show the
		// step rows.
		initViews();
		initIntentData();
		initListener();
	}

	private void initListener() {
		sv_state.setOnStateViewRefresh(this);
		iv_return.setOnClickListener(this);
		apply_lxkf.setOnClickListener(this);
		store_info_rl.setOnClickListener(this);
		store_exinfo_rl.setOnClickListener(this);
		store_securityinfo_rl.setOnClickListener(this);
		store_liveinfo_rl.setOnClickListener(this);
		store_auditinfo_rl.setOnClickListener(this);
	}

	private void initViews() {
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		indicatorView = (StoreApplyIndicatorView) findViewById(R.id.store_apply_indicator);
		apply_audit_state = (TextView) findViewById(R.id.apply_audit_state);
		apply_liveinfo_state = (TextView) findViewById(R.id.apply_liveinfo_state);
		apply_securityinfo_state = (TextView) findViewById(R.id.apply_securityinfo_state);
		apply_exinfo_state = (TextView) findViewById(R.id.apply_exinfo_state);
		apply_storeinfo_state = (TextView) findViewById(R.id.apply_storeinfo_state);
		store_info_rl = (RelativeLayout) findViewById(R.id.store_info_rl);
		store_exinfo_rl = (RelativeLayout) findViewById(R.id.store_exinfo_rl);
		store_securityinfo_rl = (RelativeLayout) findViewById(R.id.store_securityinfo_rl);
		store_liveinfo_rl = (RelativeLayout) findViewById(R.id.store_liveinfo_rl);
		store_auditinfo_rl = (RelativeLayout) findViewById(R.id.store_auditinfo_rl);

		apply_lxkf = (ImageView) findViewById(R.id.apply_lxkf);
		sv_state = (StoreStateView) findViewById(R.id.sv_state);
	}

	private void initIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			// A missing STORE_STATE extra reads as -1, meaning a new application:
			// startActiviy(Context) sends no extras.
			int storeState = intent.getIntExtra(STORE_STATE, -1);
			String storeId = intent.getStringExtra(STORE_ID);
			String storeName = intent.getStringExtra(STORE_NAME);
			// Stored even when -1 so step screens opened later receive the same state.
			mPresenter.setStoreState(storeState);
			// An existing application loads its details and its rows appear in successed. A new
			// one shows the rows at once, with no store id set yet.
			if (storeState != -1) {
				mPresenter.setStoreId(storeId);
				initData();
			} else {
				setViewVisible();
			}
			if (!TextUtils.isEmpty(storeName)) {
				title = storeName;
			}
		}

		tv_title.setText(title);
	}

	private void setViewVisible() {
		indicatorView.setVisibility(View.VISIBLE);
		store_info_rl.setVisibility(View.VISIBLE);
		store_exinfo_rl.setVisibility(View.VISIBLE);
		store_securityinfo_rl.setVisibility(View.VISIBLE);
		store_liveinfo_rl.setVisibility(View.VISIBLE);
		store_auditinfo_rl.setVisibility(View.VISIBLE);
		apply_lxkf.setVisibility(View.VISIBLE);
	}

	/**
	 * The presenter's result comes back through successed or failed, and both dismiss this loading
	 * view.
	 */
	private void initData() {
		showLoading();
		mPresenter.getBusinessApplyDetail();
	}

	/**
	 * The context must be an Activity because of the cast. Using the list's REQ_CODE makes the
	 * list refetch when this screen finishes.
	 */
	public static void startActiviy(Context context) {
		Intent intent = new Intent(context, RecruitmentDetailActivity.class);
		((Activity) context).startActivityForResult(intent, RecruitmentListActivity.REQ_CODE);
	}

	/**
	 * Copies the audit status, store id and name from the list row so initIntentData takes the
	 * existing-application path.
	 */
	public static void startActiviyForResult(Context context, ResBusinessReplyData data) {
		Intent intent = new Intent(context, RecruitmentDetailActivity.class);
		intent.putExtra(STORE_STATE, data.getAuditStatus());
		intent.putExtra(STORE_ID, data.getStoreId());
		intent.putExtra(STORE_NAME, data.getStoreName());
		((Activity) context).startActivityForResult(intent, RecruitmentListActivity.REQ_CODE);
	}

	@Override
	public void successed(ResBusinessReplyDetail data) {
		dismissLoading();
		setViewVisible();
		if (data != null && data.isIsSuccess()) {
			setViews(data);
		} else if (data != null) {
			BaseToastV.getInstance(this).showToastShort(data.getMessage());
		}
	}

	/**
	 * Pushes the five statuses in indicator order, one to five, then keeps the audit failure
	 * message for the audit screen.
	 */
	private void setViews(ResBusinessReplyDetail info) {
		int baseInfoStatus = info.getBaseInfoStatus();
		int extInfoStatus = info.getExtInfoStatus();
		int securityInfoStatus = info.getSecurityInfoStatus();
		int liveInfoStatus = info.getLiveInfoStatus();
		int auditInfoStatus = info.getAuditInfoStatus();
		setBaseInfoStatus(baseInfoStatus);
		setExtInfoStatus(extInfoStatus);
		setSecurityInfoStatus(securityInfoStatus);
		setLiveInfoStatus(liveInfoStatus);
		setAuditInfoStatus(auditInfoStatus);
		setAuditMsg(info.getAuditFailMes());
	}

	private void setAuditMsg(String auditFailMes) {
		mPresenter.setAuditMsg(auditFailMes);
	}

	/**
	 * The label comes from AuditState rather than InfoState. The label is disabled only for
	 * NON_APPROVAL and enabled for every other value.
	 */
	private void setAuditInfoStatus(int auditInfoStatus) {
		mPresenter.setAuditInfoStatus(auditInfoStatus);
		indicatorView.setStepFive(auditInfoStatus);
		apply_audit_state.setText(RecruitmentModel.AuditState.valueOf(auditInfoStatus));
		if (auditInfoStatus == RecruitmentModel.AuditState.NON_APPROVAL.getState()) {
			apply_audit_state.setEnabled(false);
		} else {
			apply_audit_state.setEnabled(true);
		}
	}

	private void setLiveInfoStatus(int liveInfoStatus) {
		mPresenter.setLiveInfoStatus(liveInfoStatus);
		indicatorView.setStepFour(liveInfoStatus);
		apply_liveinfo_state.setText(RecruitmentModel.InfoState.valueOf(liveInfoStatus));
	}

	private void setSecurityInfoStatus(int securityInfoStatus) {
		mPresenter.setSecurityInfoStatus(securityInfoStatus);
		indicatorView.setStepThree(securityInfoStatus);
		apply_securityinfo_state.setText(RecruitmentModel.InfoState.valueOf(securityInfoStatus));
	}

	private void setExtInfoStatus(int extInfoStatus) {
		mPresenter.setExtInfoStatus(extInfoStatus);
		indicatorView.setStepTwo(extInfoStatus);
		apply_exinfo_state.setText(RecruitmentModel.InfoState.valueOf(extInfoStatus));
	}

	private void setBaseInfoStatus(int baseInfoStatus) {
		mPresenter.setBaseInfoStatus(baseInfoStatus);
		indicatorView.setStepOne(baseInfoStatus);
		apply_storeinfo_state.setText(RecruitmentModel.InfoState.valueOf(baseInfoStatus));
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		dismissLoading();
		if (isNoNetWork) {
			sv_state.setNoNetWorkShow();
		} else {
			sv_state.setNoDataShow();
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.iv_return == v.getId()) {
			finish();
		} else if (R.id.apply_lxkf == v.getId()) {
			if(!ILoginService.getIntance().isUserLogin()){
				LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
			}else {
				ContactReflection.startServiceList(this, AppSystem.getInstance().getAppId(), null);
			}
		} else if (R.id.store_info_rl == v.getId()) {
			StoreBaseInfoActivity.startActiviy(this, mPresenter.getStoreId(), mPresenter.getStoreState());
		} else if (R.id.store_exinfo_rl == v.getId()) {
			// For example, if getTipMessage(2) returns text, StoreExInfoActivity is not started.
			String tipMessage = mPresenter.getTipMessage(2);
			if (!TextUtils.isEmpty(tipMessage)) {
				BaseToastV.getInstance(this).showToastShort(tipMessage);
			} else {
				StoreExInfoActivity.startActiviy(this, mPresenter.getStoreId(), mPresenter.getStoreState());
			}
		} else if (R.id.store_securityinfo_rl == v.getId()) {
			String tipMessage = mPresenter.getTipMessage(3);
			if (!TextUtils.isEmpty(tipMessage)) {
				BaseToastV.getInstance(this).showToastShort(tipMessage);
			} else {
				SubmitQualificationsActivity.StartActivity(this, mPresenter.getStoreId(), mPresenter.getStoreState(),
						REQUEST_CODE_QUA);
			}
		} else if (R.id.store_liveinfo_rl == v.getId()) {
			String tipMessage = mPresenter.getTipMessage(4);
			if (!TextUtils.isEmpty(tipMessage)) {
				BaseToastV.getInstance(this).showToastShort(tipMessage);
			} else {
				StoreLiveListsActivity.startActiviy(this, mPresenter.getStoreId(), mPresenter.getStoreState());
			}
		} else if (R.id.store_auditinfo_rl == v.getId()) {
			String tipMessage = mPresenter.getTipMessage(5);
			if (!TextUtils.isEmpty(tipMessage)) {
				BaseToastV.getInstance(this).showToastShort(tipMessage);
			} else {
				SubmitAuditActivity.StartActivity(this, mPresenter.getStoreId(), mPresenter.getStoreState(),
						mPresenter.getAuditFailMes(), REQUEST_CODE_AUDIT);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (RESULT_OK == resultCode) {
			// 填写完成
			int state = RecruitmentModel.InfoState.COMPLETE.getState();
			// The base step may return a newly created store id, which later steps need through
			// the presenter.
			if (REQUEST_CODE_BASE == requestCode) {
				// 商家信息返回
				if (data != null) {
					String storeId = data.getStringExtra(STORE_ID);
					String storeName = data.getStringExtra(STORE_NAME);
					mPresenter.setStoreId(storeId);
					if (!TextUtils.isEmpty(storeName)) {
						title = storeName;
					}
					tv_title.setText(title);
				}
				mPresenter.setBaseInfoStatus(state);
				apply_storeinfo_state.setText(RecruitmentModel.InfoState.valueOf(state));
				setBaseInfoStatus(state);
			} else if (REQUEST_CODE_EX == requestCode) {
				// 附加信息
				apply_exinfo_state.setText(RecruitmentModel.InfoState.valueOf(state));
				setExtInfoStatus(state);
			} else if (REQUEST_CODE_QUA == requestCode) {
				// 商家资质
				boolean isFinished = data.getBooleanExtra(SubmitQualificationsActivity.RESULT_IS_FINISHED, false);
				if (!isFinished) {
					state = RecruitmentModel.InfoState.UNFINISHED.getState();
				}
				apply_securityinfo_state.setText(RecruitmentModel.InfoState.valueOf(state));
				setSecurityInfoStatus(state);
			} else if (REQUEST_CODE_LIVE == requestCode) {
			    // LIVE_SIZE 0 gives UNFINISHED and 3 keeps COMPLETE. With no result intent the
			    // step stays COMPLETE.
			    if(data!=null){
			        int live_size = data.getIntExtra(StoreLiveListsActivity.LIVE_SIZE, 0);
	                if(live_size<=0){
	                    state = RecruitmentModel.InfoState.UNFINISHED.getState();
	                }			        
			    }
				apply_liveinfo_state.setText(RecruitmentModel.InfoState.valueOf(state));
				setLiveInfoStatus(state);
			} else if (REQUEST_CODE_AUDIT == requestCode) {
				// 提交审核
				apply_audit_state.setText(RecruitmentModel.InfoState.valueOf(state));
				// After submitting for audit, the store state becomes AUDITING, so screens opened
				// afterwards get the under-review state.
				setAuditInfoStatus(state);
				mPresenter.setStoreState(RecruitmentModel.AuditState.AUDITING.getState());
			}
		}
	}

	@Override
	public void finish() {
		setResult(RESULT_OK);
		super.finish();
	}

	@Override
	public void refreshForNoData() {
		refreshData();
	}

	@Override
	public void refreshForNoNetWork() {
		refreshData();
	}

	/**
	 * Hides the error page before reloading so the loading view is not covered.
	 */
	private void refreshData() {
		sv_state.hideAllView();
		initData();
	}

}
