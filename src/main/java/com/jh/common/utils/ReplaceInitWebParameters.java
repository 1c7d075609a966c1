/*
 * ReplaceCallBack fixes the page URL at construction. GetCodeManager sends getUrl as redirectUrl,
 * then calls success with the reply or fail with a message.
 */
package com.jh.common.utils;

import com.jh.getcode.GetCodeResponseDTO;

/**
 * 网页参数替换
 */
public class ReplaceInitWebParameters {

	/** 取授权码的回调，url为要打开的页面 */
	public static abstract class ReplaceCallBack {
		private final String url;

		public ReplaceCallBack(String url) {
			this.url = url;
		}

		public String getUrl() {
			return url;
		}

		public abstract void success(GetCodeResponseDTO dto);

		public abstract void fail(String message);
	}
}
