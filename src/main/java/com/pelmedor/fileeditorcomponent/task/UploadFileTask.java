/*
 * Uploads one local file with a raw POST and keeps the reply for the listener. doTask builds the
 * address from the upload URL plus fileId and fileName parameters and streams the file at mPath as
 * the body. It then reads the whole reply as UTF-8 into mResult. success passes mResult to the
 * listener, and fail passes null.
 */
package com.pelmedor.fileeditorcomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.download.UriEncoder;
import com.jh.exception.JHException;
import com.pelmedor.fileeditorcomponentinterface.IO.IUploadResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 上传编辑后的文件：文件内容为请求体，fileId 与 fileName 为地址参数；回复的 JSON 交给监听者。
 */
public class UploadFileTask extends BaseTask {

	private final IUploadResultListener mListener;
	private final String mUrl;
	private final String mPath;
	private final String mFileId;
	private final String mFileName;
	/**
	 * Written by doTask and read in success, so it holds the reply only after doTask has finished.
	 */
	private String mResult;

	public UploadFileTask(IUploadResultListener listener, String url, String path, String fileId, String fileName) {
		mListener = listener;
		mUrl = url;
		mPath = path;
		mFileId = fileId;
		mFileName = fileName;
	}

	@Override
	public void doTask() throws JHException {
		Map<String, String> params = new HashMap<String, String>();
		params.put("fileId", mFileId);
		params.put("fileName", mFileName);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(UriEncoder.appendParams(params, mUrl, null)).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/octet-stream");
			InputStream in = new FileInputStream(new File(mPath));
			OutputStream out = conn.getOutputStream();
			try {
				copy(in, out);
			} finally {
				in.close();
				out.close();
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			// A status of 400 or above reads the error stream instead, so a rejected upload still
			// completes with the server's error body as the result. A null stream leaves the
			// result an empty string.
			InputStream body = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			if (body != null) {
				try {
					copy(body, reply);
				} finally {
					body.close();
				}
			}
			mResult = reply.toString("UTF-8");
		} catch (IOException e) {
			// Every IOException, whether from a missing file, a refused connection or a timeout,
			// ends as this one message; the cause is not kept.
			throw new JHException("上传文件失败");
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static void copy(InputStream in, OutputStream out) throws IOException {
		// Copies in 8192-byte chunks until read returns -1; neither stream is closed here.
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
	}

	@Override
	public void success() {
		super.success();
		mListener.onUpLoadResult(mResult);
	}

	@Override
	public void fail(String msg) {
		super.fail(msg);
		mListener.onUpLoadResult(null);
	}
}
