/*
 * Plain mutable holder passed to the H5 page at the end of a file edit; closed starts false and
 * result null until set.
 */
package com.pelmedor.cordovaInterface.event;

/**
 * 文件编辑结束，把上传结果交给 H5 页面。
 */
public class CordovaRefreshToFileEditEvent {
	private boolean closed;
	private String result;

	public boolean isClosed() {
		return closed;
	}

	public void setClosed(boolean closed) {
		this.closed = closed;
	}

	/** 上传接口返回的 JSON */
	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}
}
