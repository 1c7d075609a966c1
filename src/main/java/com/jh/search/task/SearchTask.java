/*
 * Runs one search service request as a JHBaseTask. doTask serializes the request object to JSON,
 * sends it through the shared web client and keeps the reply text. The success and fail overrides
 * then pass that text, or the error message, to the ICallBack.
 */
package com.jh.search.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 向搜索服务提交一个请求，返回应答文本
 */
public class SearchTask extends JHBaseTask {

    public interface ICallBack {
        void success(String result);

        void fail(String errorMsg);
    }

    private String mUrl;
    private Object mReq;
    private ICallBack mCallBack;
    private String mResult;

    public SearchTask(String url, Object req, ICallBack callBack) {
        this.mUrl = url;
        this.mReq = req;
        this.mCallBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        Context context = AppSystem.getInstance().getContext();
        // No network, an uninitialized web client and a null reply each end in a JHException with
        // a message instead of a result.
        if (!NetStatus.hasNet(context)) {
            throw new JHException(context.getString(R.string.search_no_network));
        }
        try {
            mResult = ContextDTO.getWebClient().request(mUrl, GsonUtil.format(mReq));
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(e.getMessage());
        }
        if (mResult == null) {
            throw new JHException(context.getString(R.string.search_error));
        }
    }

    @Override
    public void success() {
        // The base class handles success first, and only then is the callback told.
        super.success();
        mCallBack.success(mResult);
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        mCallBack.fail(msg);
    }
}
