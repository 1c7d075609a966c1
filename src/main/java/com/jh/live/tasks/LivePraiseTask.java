/*
 * Sends a like request to the like URL, with a body built by the subclass's initRequest and
 * serialised by GsonUtil.format, then parses the reply as ResulLivePraiseDto. A reply counts as
 * success only when it parses and isIsSuccess is true. Otherwise the server's message, or ERRMSG
 * when there is no reply, becomes the failure passed to the ICallBack.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLivePraiseDto;
import com.jh.live.tasks.dtos.results.ResulLivePraiseDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 直播点赞的异步执行Task
 */
public abstract class LivePraiseTask extends JHBaseTask {
    private static final String ERRMSG = "赞失败";
    private Context mContext;
    private ICallBack<ResulLivePraiseDto> mCallback;
    private ResulLivePraiseDto mResult;
    private boolean mIsNoNetWork = false;

    public LivePraiseTask(Context context, ICallBack<ResulLivePraiseDto> callback) {
        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }
        try {
            // initRequest is called on every doTask run, inside the try, so each attempt
            // serialises a request object built at that moment.
            String result = ContextDTO.getWebClient().request(HttpUtils.getLivePraiseUrl(), GsonUtil.format(initRequest()));
            mResult = GsonUtil.parseMessage(result, ResulLivePraiseDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(ERRMSG);
        }
        // A parsed reply with isIsSuccess false fails with the server's own message; if the text
        // that reaches fail is empty, ERRMSG is used instead.
        if (mResult == null || !mResult.isIsSuccess()) {
            throw new JHException(mResult == null ? ERRMSG : mResult.getMessage());
        }
    }

    public abstract ReqLivePraiseDto initRequest();

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            // isNoNetWork is true only when the network check failed, never for a server refusal.
            mCallback.fail(TextUtils.isEmpty(msg) ? ERRMSG : msg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }
}
