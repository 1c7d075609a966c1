/*
 * Shows a store's audit status and lets the user submit the store for audit. The store id, status
 * and failure message come from the start intent, and initData picks one of four layouts from the
 * status. A submit goes through the presenter, which reports back through submitAuditSuccessed or
 * submitAuditFailed. A success switches the screen to the auditing layout and makes finish return
 * RESULT_OK.
 */
package com.jh.live.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.fragments.callbacks.ISubmitAuditViewCallback;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.SubmitAuditPresenter;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.pelmedor.commonlib.R;

public class SubmitAuditActivity extends StroreApplyBaseActivity implements ISubmitAuditViewCallback,
        View.OnClickListener {
    // 审核说明
    private TextView tv_explain;
    // 审核不通过信息
    private LinearLayout auditfail_msg_ll;
    // 审核不通过信息
    private TextView tv_auditfail_msg;
    // 提交审核
    private LinearLayout ll_submit_audit;
    // 提交审核
    private TextView tv_submit_audit;
    // 审核中
    private TextView tv_auditing;
    // 标题
    private TextView tv_title;
    // 是否点击保存并且保存成功
    private boolean mIsSaveSuccessed = false;
    // 提交审核的Presenter
    private SubmitAuditPresenter mPresenter = new SubmitAuditPresenter(this, this);

    /* 启动Activity */
    public static void StartActivity(Activity activity, String storeId, int storeStatus, String auditFailMes, int requestCode) {
        // These keys must match the ones read back in initData.
        Intent intent = new Intent(activity, SubmitAuditActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("storeStatus", storeStatus);
        intent.putExtra("auditFailMes", auditFailMes);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_audit);
        initView();
        initListener();
        initData();
    }

    /** 初始化View */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(R.string.lbl_title_submit_audit);

        tv_explain = (TextView) findViewById(R.id.tv_explain);
        auditfail_msg_ll = (LinearLayout) findViewById(R.id.auditfail_msg_ll);
        tv_auditfail_msg = (TextView) findViewById(R.id.tv_auditfail_msg);
        tv_submit_audit = (TextView) findViewById(R.id.tv_submit_audit);
        ll_submit_audit = (LinearLayout) findViewById(R.id.ll_submit_audit);
        tv_auditing = (TextView) findViewById(R.id.tv_auditing);
    }

    /** 初始化事件 */
    private void initListener() {
        findViewById(R.id.iv_return).setOnClickListener(this);
        tv_submit_audit.setOnClickListener(this);
    }

    /** 初始化数据 */
    private void initData() {
        // Requires extras on the intent, which StartActivity always supplies. A missing
        // storeStatus reads as 0.
        String storeId = getIntent().getExtras().getString("storeId");
        String auditFailMes = getIntent().getExtras().getString("auditFailMes");
        int storeStatus = getIntent().getExtras().getInt("storeStatus");
        mPresenter.setmStoreId(storeId);
        // Auditing and complete both hide the submit area and only differ in text. Non-approval
        // shows the failure message and a resubmit button. Any other value, including a default 0,
        // falls to the pending layout.
        if (storeStatus == RecruitmentModel.AuditState.AUDITING.getState()) {    // 待审核
            ll_submit_audit.setVisibility(View.GONE);
            tv_auditing.setVisibility(View.VISIBLE);
            tv_auditing.setText(R.string.lbl_auditing);

        } else if (storeStatus == RecruitmentModel.AuditState.COMPLETE.getState()) { // 已完成
            ll_submit_audit.setVisibility(View.GONE);
            tv_auditing.setVisibility(View.VISIBLE);
            tv_auditing.setText(R.string.lbl_complete);
        } else if (storeStatus == RecruitmentModel.AuditState.NON_APPROVAL.getState()) {  // 审核不通过
            // This rejected styling (red, centered, size 18) is undone in submitAuditSuccessed.
            tv_explain.setText("审核不通过");
            tv_explain.setGravity(Gravity.CENTER);
            tv_explain.setTextColor(getResources().getColor(R.color.color_FF3B2F));
            tv_explain.setTextSize(18);

            auditfail_msg_ll.setVisibility(View.VISIBLE);
            tv_auditfail_msg.setText(auditFailMes);
            ll_submit_audit.setVisibility(View.VISIBLE);
            tv_submit_audit.setText("重新提交审核");
            tv_auditing.setVisibility(View.GONE);
        } else {  // 待提交
            ll_submit_audit.setVisibility(View.VISIBLE);
            tv_auditing.setVisibility(View.GONE);
        }
    }

    @Override
    public void finish() {
        // 设置回调
        setResult(mIsSaveSuccessed ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_return) { // 返回
            finish();
        } else if (id == R.id.tv_submit_audit) {
            // The dialog is shown before the request, and both presenter callbacks dismiss it.
            showLoading();
            mPresenter.submitAudit();
        }
    }

    @Override
    public void submitAuditSuccessed(ResApplyCommentDto data) {
        dismissLoading();
        // The dialog is dismissed first in every case, but views are updated only if the activity
        // is not finishing or destroyed.
        if (!checkThisIsDestory()) {
            // This flag decides the result code set in finish.
            mIsSaveSuccessed = true;
            ll_submit_audit.setVisibility(View.GONE);
            tv_auditing.setText(R.string.lbl_auditing);
            tv_auditing.setVisibility(View.VISIBLE);

            // This restores the explanation text and plain styling, replacing the red rejected
            // style that initData may have applied.
            tv_explain.setText(R.string.lbl_submit_audit_explain);
            tv_explain.setGravity(Gravity.TOP | Gravity.START);
            tv_explain.setTextColor(getResources().getColor(R.color.font_gray));
            tv_explain.setTextSize(14);

            auditfail_msg_ll.setVisibility(View.GONE);
            BaseToastV.getInstance(this).showToastShort(data.getMessage());
        }
    }

    @Override
    public void submitAuditFailed(String msg, boolean isNoNetWork) {
        dismissLoading();
        if (!checkThisIsDestory()) {
            // The layout is left unchanged, so the user can tap submit again.
            BaseToastV.getInstance(this).showToastShort(msg);
        }
    }
}
