/*
 * Subclasses supply the request body through initReqDto. doTask sends it, or a GET without a body,
 * through ContextDTO's web client and parses the reply into resultClass. success or fail then
 * hands the outcome and the URL to the callback. mResult is written in doTask and read in success.
 */
package com.jh.framework.base;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;

/**
 * 网络任务：把 initReqDto() 的 JSON 发到 url，应答解析为 S 交给回调
 */
public abstract class BaseNetTask<Q, S> extends JHBaseTask {

    private final Context mContext;
    private final IGetDataCallBack<S> mCallBack;
    private final String mUrl;
    private final String mErrMsg;
    private final Class<S> mResultClass;
    private final boolean mIsGet;
    private S mResult;

    /** isGet：true 时以 GET 请求 url，不发请求体 */
    public BaseNetTask(Context context, IGetDataCallBack<S> callBack, String url, String errMsg,
            Class<S> resultClass, boolean isGet) {
        mContext = context;
        mCallBack = callBack;
        mUrl = url;
        mErrMsg = errMsg;
        mResultClass = resultClass;
        mIsGet = isGet;
    }

    public abstract Q initReqDto();

    @Override
    public void doTask() throws JHException {
        // Without a network the task fails before any request, using its own error text.
        if (!NetStatus.hasNet(mContext)) {
            throw new JHException(mErrMsg);
        }
        try {
            // initReqDto is only called on the POST branch.
            String reply = mIsGet ? ContextDTO.getWebClient().getData(mUrl)
                    : ContextDTO.getWebClient().request(mUrl, GsonUtil.format(initReqDto()));
            mResult = GsonUtil.parseMessage(reply, mResultClass);
        } catch (ContextDTO.UnInitiateException | GsonUtil.JSONException e) {
            throw new JHException(mErrMsg);
        }
    }

    @Override
    public void success() {
        if (mCallBack != null) {
            mCallBack.getDataSuccess(mResult, mUrl);
        }
    }

    @Override
    public void fail(String msg) {
        if (mCallBack != null) {
            // A null or empty message falls back to errMsg, so the callback is not handed a blank
            // message.
            mCallBack.getDataFailed(TextUtils.isEmpty(msg) ? mErrMsg : msg, mUrl);
        }
    }
}
