/*
 * Reports either an access token on success or an error message on failure.
 */
package com.jh.zxing.oatoken.callback;

public interface IResultCallBack {
	void success(String accessToken);

	void fail(String errorMsg);
}
