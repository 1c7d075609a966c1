/*
 * Entry screen for a merchant cooperation application. Tapping apply requires login, then asks
 * StoreJoinApplyPresenter for the user's earlier applications, and the successed callback opens
 * either the application list or a new application.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.live.fragments.callbacks.IStoreJoinApplyViewCallback;
import com.jh.live.personals.StoreJoinApplyPresenter;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public class StoreJoinApplyActivity extends StroreApplyBaseActivity implements View.OnClickListener, IStoreJoinApplyViewCallback {
    /**
     * Request code passed to the login screen.
     */
    private static int REQUEST_CODE_LOGIN = 151;
    private TextView tv_title;
    private ImageView iv_return;
    private TextView store_apply_btn;

    private StoreJoinApplyPresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_joinapply);
        mPresenter = new StoreJoinApplyPresenter(this, this);
        initView();
        initListener();
        setViews();
    }

    private void initView() {
        store_apply_btn = (TextView) findViewById(R.id.store_apply_btn);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_return = (ImageView) findViewById(R.id.iv_return);
    }

    private void initListener() {
        store_apply_btn.setOnClickListener(this);
        iv_return.setOnClickListener(this);
    }

    private void setViews() {
        tv_title.setText("商家合作申请");
    }

    public static void startActiviy(Context context) {
        Intent intent = new Intent(context, StoreJoinApplyActivity.class);
        // NEW_TASK lets this be started from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        //返回事件
        if (R.id.iv_return == v.getId()) {
            finish();
        }
        //申请事件
        else if (R.id.store_apply_btn == v.getId()) {
            // Users who are not logged in are sent to login instead of loading applications.
            if (ILoginService.getIntance().isUserLogin()) {
                showLoading();
                mPresenter.getBusinessApplyList();
            } else {
                LoginActivity.startLoginForResult(this, REQUEST_CODE_LOGIN);
            }
        }
    }

    @Override
    public void successed(ResBusinessReplyLists res) {
        dismissLoading();
        // A successful, non-empty list is passed to RecruitmentListActivity as JSON made by
        // GsonUtil; an empty list, a null list or a failed response opens
        // RecruitmentDetailActivity for a new application.
        if (res.isIsSuccess() && res.getBusReplyListsRes() != null && res.getBusReplyListsRes().size() > 0) {//有申请记录
            RecruitmentListActivity.startActiviy(this, GsonUtil.format(res.getBusReplyListsRes()));
        } else {
            RecruitmentDetailActivity.startActiviy(this);
        }
    }

    @Override
    public void failed(String err, boolean isNoNetWork) {
        // Request failures only show the error toast, and the user stays on this screen.
        dismissLoading();
        BaseToastV.getInstance(this).showToastShort(err);
    }


}
