/*
 * Decides which store-application screen to open. For a logged-in user, earlier applications are
 * fetched in the background while a progress dialog shows. A successful, non-empty result opens
 * the recruitment list with those replies as JSON, any other result opens the join-apply form, and
 * a failure shows a toast. Logged-out users go straight to the form; mContext and mProgressDialog
 * are set by each call and read by the callbacks.
 */
package com.jh.live.impl;

import android.content.Context;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.live.activitys.RecruitmentListActivity;
import com.jh.live.activitys.StoreJoinApplyActivity;
import com.jh.live.tasks.GetBusinessReplyListTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusinessReplyLists;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.jh.liveinterface.interfaces.IStartStoreApplyInterface;
import com.jh.util.GsonUtil;

public class StartStoreApplyImpl implements IStartStoreApplyInterface, ICallBack<ResBusinessReplyLists> {
    private Context mContext;
    private ProgressDialog mProgressDialog;

    @Override
    public void startStoreApplyActivity(Context context) {
        mContext = context;
        // The dialog is created only on this branch, which is also the only one that starts the
        // task, so success and fail find a dialog to dismiss.
        if(ILoginService.getIntance().isUserLogin()){
            mProgressDialog = new ProgressDialog(context, true);
            mProgressDialog.show();
            getApplyList(context);
        }else {
            StoreJoinApplyActivity.startActiviy(context);
        }
    }

    private void getApplyList(Context context){
        // The anonymous subclass supplies the request: this app's id and the current user id.
        GetBusinessReplyListTask submitTask = new GetBusinessReplyListTask(context, this) {
            @Override
            public ReqBusinessReplyLists initRequest() {
                ReqBusinessReplyLists req = new ReqBusinessReplyLists();
                req.setAppId(AppSystem.getInstance().getAppId());
                req.setUserId(ContextDTO.getCurrentUserId());
                return req;
            }
        };
        JHTaskExecutor.getInstance().addTask(submitTask);
    }

    @Override
    public void success(ResBusinessReplyLists obj) {
        mProgressDialog.dismiss();
        // An unsuccessful response, a null list or an empty list all fall back to the join-apply
        // form; for example, isSuccess true with zero replies opens StoreJoinApplyActivity.
        if(obj.isIsSuccess() && obj.getBusReplyListsRes() != null && obj.getBusReplyListsRes().size() > 0){
            RecruitmentListActivity.startActiviy(mContext, GsonUtil.format(obj.getBusReplyListsRes()));
        }else {
            StoreJoinApplyActivity.startActiviy(mContext);
        }
    }

    @Override
    public void fail(String errMsg, boolean isNoNetWork) {
        // The error message is shown as a short toast on the context saved by the last
        // startStoreApplyActivity call.
        mProgressDialog.dismiss();
        BaseToastV.getInstance(mContext).showToastShort(errMsg);
    }
}
