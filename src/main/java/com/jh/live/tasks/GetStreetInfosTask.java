/*
 * Fetches street information for one district and reports the parsed ResStreetInfo through an
 * ICallBack. The subclass supplies the district code through initRequest, and doTask sends it as a
 * JSON body to a fixed business endpoint. doTask stores the parsed reply in mResult, which success
 * later passes on. fail forwards an error string together with whether the failure was the
 * no-network case.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResStreetInfo;
import com.jh.live.utils.HttpUtils;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description 获取街道信息
 */
public abstract class GetStreetInfosTask extends JHBaseTask {
    /**
     * Public, so callers can compare a reported error against this fallback text; fail substitutes
     * it when the incoming code is empty.
     */
    public static final String ERRMSG = "获取街道信息失败";
    private Context mContext;
    private ICallBack<ResStreetInfo> mCallback;
    private ResStreetInfo mResult;
    private boolean mIsNoNetWork = false;

    public GetStreetInfosTask(Context mContext, ICallBack<ResStreetInfo> callback) {
        this.mContext = mContext;
        mCallback = callback;
    }

    @Override
    public void doTask() throws JHException {
        if (!NetStatus.hasNet(mContext)) {
            // Set before throwing so fail can tell the callback that this failure was the offline
            // case rather than a server or setup error.
            mIsNoNetWork = true;
            throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
        } else {
            try {
                JHHttpClient webClient = ContextDTO.getWebClient();
                JsonObject jsonObject = new JsonObject();
                // The body is built by hand with a single property; for example, initRequest
                // returning "D1" sends {"districtCode":"D1"}.
                jsonObject.addProperty("districtCode", initRequest());
                String jsonString = webClient.request(HttpUtils.BusinessStreetInfo(),jsonObject.toString());
                mResult = GsonUtil.parseMessage(jsonString, ResStreetInfo.class);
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


    public abstract String initRequest();

}
