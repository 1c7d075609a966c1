/*
 * Loads the filter options for the live store list. The subclass supplies a ReqLiveStoreFilterDto,
 * which doTask posts as JSON to the store-filter URL before parsing the answer into
 * ResLiveStoreFilterDto. success forwards the parsed filters to the callback; fail forwards a
 * message and whether the failure was a missing network.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreFilterDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreFilterDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取直播门店筛选结果对象的异步执行Task
 */
public abstract class GetLiveStoreListFilterTask extends JHBaseTask {

    private static final String ERRMSG = "获取直播门店筛选数据失败";

    private Context mContext;

    private ICallBack<ResLiveStoreFilterDto> mCallback;
    private ResLiveStoreFilterDto mResult;

    private boolean mIsNoNetWork = false;

    public GetLiveStoreListFilterTask(Context context, ICallBack<ResLiveStoreFilterDto> callback) {

        this.mContext = context;
        this.mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {

        // 网络不可用，抛出网络异常执行fail
        if (!NetStatus.hasNet(mContext)) {
            // Marked before the throw, since fail has no other way to learn that the failure came
            // from connectivity.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        }

        try {

            JHHttpClient httpClient = ContextDTO.getWebClient();
            String result = httpClient.request(HttpUtils.getStoreFilterInfosUrl(), GsonUtil.format(initRequest()));

            // mResult is assigned only when both the request and parsing return, so a failed run
            // leaves it as it was.
            mResult = GsonUtil.parseMessage(result, ResLiveStoreFilterDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }

    }

    public abstract ReqLiveStoreFilterDto initRequest();

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            if (TextUtils.isEmpty(msg)) {
                msg = ERRMSG;
            }
            mCallback.fail(msg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            // Nothing is delivered when the callback is null, though the task runs the request
            // either way.
            mCallback.success(mResult);
        }
    }

}
