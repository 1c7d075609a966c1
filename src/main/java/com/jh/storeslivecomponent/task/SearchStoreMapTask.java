/*
 * Abstract store-filter task: it sends a GET request to the URL that a subclass builds in
 * initReqUrl and turns the JSON reply into a SearchResultDTO with a head, an ObjA_Price and a
 * Paragraph. success sends that result to an ISearchStoreMapCallBack and fail sends the error
 * message. Each subclass supplies only the URL.
 */
package com.jh.storeslivecomponent.task;

import android.content.Context;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.net.NoNetWorkException;
import com.jh.searchinterface.dto.ResultHeadDTO;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.storeslivecomponent.interfaces.ISearchStoreMapCallBack;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 门店筛选
 */
public abstract class SearchStoreMapTask extends JHBaseTask {

    private ISearchStoreMapCallBack mCallBack;
    /**
     * task结果
     */
    private SearchResultDTO mResult;

    public SearchStoreMapTask(ISearchStoreMapCallBack callBack) {
        this.mCallBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        Context applicationContext = AppSystem.getInstance().getContext()
                .getApplicationContext();

        if (!NetStatus.hasNet(applicationContext)) {
            throw new JHException(applicationContext
                    .getString(R.string.stores_error_no_network));
        }

        try {
            String reqUrl = initReqUrl();
            JHHttpClient webclient = ContextDTO.getWebClient();
            // An empty or non-JSON reply makes the JSONObject constructor throw, and that becomes
            // a JHException.
            String result = webclient.getData(reqUrl);

            JSONObject jsResult = new JSONObject(result);
            // mResult is created only after the reply parses as JSON, so a failed parse never
            // produces a partial result.
            mResult = new SearchResultDTO();

            try {
                // Head comes URL-encoded in GBK and is decoded before Gson parses it. Any error
                // here is only logged, so the result goes on without a head.
                String strHead = URLDecoder.decode(jsResult.getString("Head"), "gbk");

                ResultHeadDTO head = GsonUtil.parseMessage(strHead,ResultHeadDTO.class);
                mResult.setHead(head);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // getString throws JSONException when a key is missing. A reply without ObjA_Price or
            // Paragraph therefore fails the whole task, unlike a bad Head.
            mResult.setObjA_Price(jsResult.getString("ObjA_Price"));
            mResult.setParagraph(jsResult.getString("Paragraph"));

        } catch (ContextDTO.UnInitiateException pe) {
            pe.printStackTrace();
            throw new JHException(pe.getMessage());
        } catch (JSONException e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        } catch (NoNetWorkException noWorkException) {
            noWorkException.printStackTrace();
            throw new JHException(noWorkException.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException(e.getMessage());
        }

    }

    @Override
    public void success() {
        if (mCallBack != null) {
            mCallBack.success(mResult);
        }
    }

    @Override
    public void fail(String errorMsg) {
        // The base fail handling runs only when there is no callback. success does nothing at all
        // without one.
        if (mCallBack != null) {
            mCallBack.fail(errorMsg);
        } else {
            super.fail(errorMsg);
        }
    }

    /**
     * Called inside doTask's try block, so any exception it throws ends up as a JHException.
     */
    public abstract String initReqUrl();
}
