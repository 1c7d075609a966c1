/*
 * Posts a request to the media service and hands back the parsed reply. doTask runs on a worker
 * thread: it builds the URL from the configured address, sends the request serialized as JSON and
 * parses the reply with Gson into resultType. Any failure becomes a JHException with a fixed
 * message. JHTaskExecutor then calls success or fail on the main thread, and these forward to the
 * optional callback.
 */
package com.ixririo.publiccomponent.task;

import com.google.gson.Gson;
import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.util.GsonUtil;

import java.lang.reflect.Type;

/**
 * 音视频服务请求：POST 请求实体的 JSON 到 MediaAddress + 服务路径 + method，应答按 resultType 解析
 */
public class MediaTask<T> extends JHBaseTask {
    /** AddressConfig 中音视频服务的地址键 */
    public static final String ADDRESS_KEY = "MediaAddress";
    public static final String SERVICE = "Pelmedor.MVP.SV.MediaSV.svc/";
    private static final String ERRMSG = "获取数据失败";

    private final String mMethod;
    private final Object mReq;
    private final Type mResultType;
    private final IMediaCallBack<T> mCallBack;
    /**
     * Written by doTask on the worker thread and read by success on the main thread.
     */
    private T mResult;

    public MediaTask(String method, Object req, Type resultType, IMediaCallBack<T> callBack) {
        mMethod = method;
        mReq = req;
        mResultType = resultType;
        mCallBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        // Example: method "GetAudioList" gives the configured address, followed by SERVICE,
        // followed by GetAudioList.
        String url = AddressConfig.getInstance().getAddress(ADDRESS_KEY) + SERVICE + mMethod;
        String reply;
        try {
            reply = ContextDTO.getWebClient().request(url, GsonUtil.format(mReq));
        } catch (ContextDTO.UnInitiateException e) {
            throw new JHException(ERRMSG);
        }
        try {
            mResult = new Gson().fromJson(reply, mResultType);
        } catch (RuntimeException e) {
            throw new JHException(ERRMSG);
        }
        // Gson returns null for an empty reply, so an empty body counts as failure rather than
        // handing null to success.
        if (mResult == null) {
            throw new JHException(ERRMSG);
        }
    }

    @Override
    public void success() {
        super.success();
        // A null callback is allowed for requests whose result nobody reads, such as play
        // statistics.
        if (mCallBack != null) {
            mCallBack.success(mResult);
        }
    }

    @Override
    public void fail(String msg) {
        super.fail(msg);
        if (mCallBack != null) {
            mCallBack.fail(msg);
        }
    }
}
