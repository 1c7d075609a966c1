/*
 * Fetches the live store list. doTask checks the network, posts the JSON of the subclass's
 * ReqLiveStoreListDto to the store-info URL and parses the response into ResLiveStoreListDto. A
 * missing network is reported with a store-specific string resource, and the callback receives
 * either the list or a message plus the no-network flag.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqLiveStoreListDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreListDto;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * 获取门店列表数据的异步执行Task
 */
public abstract class GetLiveStoreListTask extends JHBaseTask {

    private static final String ERRMSG = "获取直播门店列表数据失败";

    private Context mContext;

    private ICallBack<ResLiveStoreListDto> mCallback;
    private ResLiveStoreListDto mResult;

    /**
     * Only the no-network branch of doTask sets this; ordinary request failures leave it false.
     */
    private boolean mIsNoNetWork = false;

    public GetLiveStoreListTask(Context context, ICallBack<ResLiveStoreListDto> callback) {

        this.mContext = context;
        this.mCallback = callback;

    }

    @Override
    public void doTask() throws JHException {

        // 网络不可用，抛出网络异常执行fail
        if (!NetStatus.hasNet(mContext)) {
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable_store));
        }

        try {

            JHHttpClient httpClient = ContextDTO.getWebClient();
            // An uninitialised web client leads to ERRMSG; other exceptions from the request or
            // parsing are not caught here.
            String result = httpClient.request(HttpUtils.getStoreInfosUrl(), GsonUtil.format(initRequest()));

            mResult = GsonUtil.parseMessage(result, ResLiveStoreListDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            throw new JHException(ERRMSG);
        }

    }

    public abstract ReqLiveStoreListDto initRequest();

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallback != null) {
            if (TextUtils.isEmpty(msg)) {
                // A null or empty msg is replaced so the callback never sees a blank message.
                msg = ERRMSG;
            }
            mCallback.fail(msg, mIsNoNetWork);
        }
    }

    @Override
    public void success() {
        if (mCallback != null) {
            mCallback.success(mResult);
        }
    }

}
