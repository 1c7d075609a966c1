/*
 * Posts a JSON body with at most one field to the given URL through the shared web client, and
 * parses the reply as ResDistrictInfoDto. The caller picks the level through url, key and code.
 * success and fail then hand the result or the error to the ICallBack.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

/**
 * @Description 获取省/市/区县列表（省：无参数；市：provinceCode；区县：cityCode）
 */
public class GetDistrictInfoTask extends JHBaseTask {
    public static final String ERRMSG = "获取行政区域失败";
    private Context mContext;
    private ICallBack<ResDistrictInfoDto> mCallback;
    private ResDistrictInfoDto mResult;
    /**
     * This is set only by the network check, so fail can report a missing network separately.
     */
    private boolean mIsNoNetWork = false;
    private String mUrl;
    private String mKey;
    private String mCode;

    public GetDistrictInfoTask(Context context, String url, String key, String code, ICallBack<ResDistrictInfoDto> callback) {
        mContext = context;
        mUrl = url;
        mKey = key;
        mCode = code;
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
                JsonObject jsonObject = new JsonObject();
                // With a null key the body is {}; with key "cityCode" and code "c1" it is
                // {"cityCode":"c1"}. A null code under a non-null key is sent as a JSON null.
                if (mKey != null) {
                    jsonObject.addProperty(mKey, mCode);
                }
                String jsonString = webClient.request(mUrl, jsonObject.toString());
                mResult = GsonUtil.parseMessage(jsonString, ResDistrictInfoDto.class);
                // The catch below handles only UnInitiateException, so this JHException is not
                // caught there and leaves doTask as it is.
                if (mResult == null) {
                    throw new JHException(ERRMSG);
                }
            } catch (ContextDTO.UnInitiateException e) {
                // An uninitialised web client context is reported as ERRMSG; other exceptions are
                // not caught here.
                e.printStackTrace();
                throw new JHException(ERRMSG);
            }
        }
    }

    @Override
    public void fail(String errCode) {
        super.fail(errCode);
        if (mCallback != null) {
            // An empty errCode falls back to ERRMSG; the reassignment changes only the local
            // parameter.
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
}
