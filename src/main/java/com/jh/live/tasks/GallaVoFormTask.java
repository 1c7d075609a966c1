/*
 * Base for form-encoded POST requests whose JSON reply is parsed into a result class. Subclasses
 * supply the URL and the form body. doTask checks the network, sends the body, reads the whole
 * reply and parses it; success or fail then reports to the ICallBack. Any failure after the
 * network check is reported with the subclass's fixed error message.
 */
package com.jh.live.tasks;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.taskcontrol.JHBaseTask;
import com.jh.exception.JHException;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 萤石开放平台的请求：表单（application/x-www-form-urlencoded）POST，返回JSON
 */
abstract class GallaVoFormTask<T> extends JHBaseTask {
	private Context mContext;
	private ICallBack<T> mCallback;
	private Class<T> mResultClass;
	private String mErrMsg;
	private T mResult;
	/**
	 * This is set only when the network check fails, so the callback can tell that case apart from
	 * a server error or a parse error.
	 */
	private boolean mIsNoNetWork = false;

	GallaVoFormTask(Context context, ICallBack<T> callback, Class<T> resultClass, String errMsg) {
		mContext = context;
		mCallback = callback;
		mResultClass = resultClass;
		mErrMsg = errMsg;
	}

	abstract String getUrl();

	/** 表单内容，如 appKey=..&appSecret=.. */
	public abstract String initRequest();

	@Override
	public void doTask() throws JHException {
		if (!NetStatus.hasNet(mContext)) {
			mIsNoNetWork = true;
			throw new JHException(mContext.getString(R.string.errcode_network_unavailable));
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(getUrl()).openConnection();
			// Connect and read timeouts are 15000 ms each, so a stalled server makes the task fail
			// after about 15 s in either phase.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			// The body is sent as the UTF-8 bytes of whatever initRequest returns, with no
			// encoding added here, so any escaping of values is left to initRequest.
			out.write(initRequest().getBytes("UTF-8"));
			out.close();
			// A status of 400 or above reads the error stream instead of the input stream, because
			// getInputStream throws for such codes; this way an error body is still parsed as
			// JSON.
			InputStream in = conn.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			// Reads in 4096-byte chunks until read returns no more bytes; a null stream, which
			// getErrorStream can return, leaves the buffer empty.
			for (int n; in != null && (n = in.read(b)) > 0; ) {
				buf.write(b, 0, n);
			}
			conn.disconnect();
			mResult = GsonUtil.parseMessage(buf.toString("UTF-8"), mResultClass);
		} catch (Exception e) {
			// Any exception here, including timeouts and parse errors, is replaced by mErrMsg, so
			// the original cause is not passed on.
			throw new JHException(mErrMsg);
		}
		// A parse that gives null is also treated as a failure, so success never receives a null
		// result from this path.
		if (mResult == null) {
			throw new JHException(mErrMsg);
		}
	}

	@Override
	public void success() {
		if (mCallback != null) {
			mCallback.success(mResult);
		}
	}

	@Override
	public void fail(String errCode) {
		super.fail(errCode);
		if (mCallback != null) {
			// An empty errCode falls back to mErrMsg; for example, fail("") reports the message
			// the subclass passed to the constructor.
			mCallback.fail(TextUtils.isEmpty(errCode) ? mErrMsg : errCode, mIsNoNetWork);
		}
	}
}
