/*
 * Posts the request, serialized by Gson, to the TurnViewAddress base plus a fixed service path,
 * and parses the reply into ResultTurnViewDto. doTask makes the call, then success or fail relays
 * the outcome to the callback. fail always passes null, so the callback gets no cause.
 */
package com.jh.turnview.turnview.task;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.turnview.turnview.dto.RequestTurnViewDto;
import com.jh.turnview.turnview.dto.ResultTurnViewDto;
import com.jh.util.GsonUtil;

/**
 * 请求某位置的轮播图。
 */
public class GetTurnViewPicTask extends JHBaseTask {
	private static final String PATH = "Pelmedor.AMP.SNS.SV.TurnViewSV.svc/GetTurnViewPics";

	private final RequestTurnViewDto mRequest;
	private final ICallBack<ResultTurnViewDto> mCallBack;
	private ResultTurnViewDto mResult;

	public GetTurnViewPicTask(RequestTurnViewDto request, ICallBack<ResultTurnViewDto> callBack) {
		mRequest = request;
		mCallBack = callBack;
	}

	public static String getUrl() {
		return AddressConfig.getInstance().getAddress("TurnViewAddress") + PATH;
	}

	@Override
	public void doTask() throws JHException {
		String reply;
		// Any exception, parse errors included, is rethrown as one JHException with a fixed
		// message, and a null reply fails the same way.
		try {
			reply = ContextDTO.getWebClient().request(getUrl(), GsonUtil.format(mRequest));
			mResult = reply == null ? null : GsonUtil.parseMessage(reply, ResultTurnViewDto.class);
		} catch (Exception e) {
			throw new JHException("获取轮播图失败");
		}
		if (reply == null) {
			throw new JHException("获取轮播图失败");
		}
	}

	@Override
	public void success() {
		super.success();
		if (mCallBack != null) {
			mCallBack.success(mResult);
		}
	}

	@Override
	public void fail(String msg) {
		super.fail(msg);
		if (mCallBack != null) {
			mCallBack.fail(null);
		}
	}
}
