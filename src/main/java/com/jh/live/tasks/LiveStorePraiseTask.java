/*
 * Sends a praise request for a store. initRequest supplies a ReqStorePraiseDto, which doTask
 * formats to JSON, posts to the praise URL and parses into ResStorePraiseDto. The callback is
 * optional: with a null ICallBack, fail only calls the base fail and success does nothing.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqStorePraiseDto;
import com.jh.live.tasks.dtos.results.ResStorePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

public abstract class LiveStorePraiseTask extends JHBaseTask {
    private static final String ERRMSG = "赞失败";
    private Context mContext;
    private ICallBack<ResStorePraiseDto> mCallback;
    private ResStorePraiseDto mResult;
    private boolean mIsNoNetWork = false;

    public LiveStorePraiseTask(Context mContext, ICallBack<ResStorePraiseDto> callback) {
        this.mContext = mContext;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        // The connectivity check happens before the web client is fetched, so an offline device
        // never reaches the server and is flagged through mIsNoNetWork.
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        } else {
            try {
                JHHttpClient webClient = ContextDTO.getWebClient();
                String jsonString = webClient.request(HttpUtils.LiveStorePraiseUrl(), GsonUtil.format(initRequest()));
                mResult = GsonUtil.parseMessage(jsonString, ResStorePraiseDto.class);
            } catch (ContextDTO.UnInitiateException e) {
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        }
    }

    @Override
    public void fail(String errCode) {
        // Base handling runs first, then the callback gets the code and the offline flag; the flag
        // stays false for every failure except the no-network branch.
        super.fail(errCode);
        if (mCallback != null) {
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


    public abstract ReqStorePraiseDto initRequest();
}
