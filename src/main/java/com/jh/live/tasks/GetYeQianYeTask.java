/*
 * Loads live-stream tab data. The subclass builds a ReqYeQianYeDto in initRequest, and doTask
 * serialises it with GsonUtil.format, posts it to the tabs URL from HttpUtils and parses the reply
 * into ResYeQianYeDto. The parsed object is kept in mResult until success hands it to the
 * callback, so success only has meaningful data after doTask has completed without throwing.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqYeQianYeDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class GetYeQianYeTask extends JHBaseTask {
    private static final String ERRMSG = "获取直播页签失败";
    private Context mContext;
    private ICallBack<ResYeQianYeDto> mCallback;
    private ResYeQianYeDto mResult;
    private boolean mIsNoNetWork = false;

    public GetYeQianYeTask(Context mContext, ICallBack<ResYeQianYeDto> callback) {
        this.mContext = mContext;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        } else {
            try {
                JHHttpClient webClient = ContextDTO.getWebClient();
                // UnInitiateException from getWebClient is the only exception translated below;
                // other failures from request or parseMessage are not caught in this method.
                String jsonString = webClient.request(HttpUtils.getJhLiveTabsUrl(), GsonUtil.format(initRequest()));
                mResult = GsonUtil.parseMessage(jsonString, ResYeQianYeDto.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        }
    }
    @Override
    public void fail(String errCode) {
        super.fail(errCode);
        if (mCallback != null) {
            // An empty or null code becomes this class's own message, so the callback never
            // receives an empty error.
            if (TextUtils.isEmpty(errCode)) {
                errCode = ERRMSG;
            }
            mCallback.fail(errCode, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }


    public abstract ReqYeQianYeDto initRequest();

}
