/*
 * Appends URL-encoded query parameters to a URL, using UTF-8 when no charset is given. An empty or
 * null map returns the URL unchanged.
 */
package com.jh.common.download;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 把参数编码后拼到地址上。
 */
public class UriEncoder {

	public static String appendParams(Map<String, String> params, String url, String enc) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		String charset = enc == null ? "UTF-8" : enc;
		StringBuilder sb = new StringBuilder(url);
		// Separator choice: "a" gets "?", "a?" and "a?x&" get nothing, and "a?x=1" gets "&". A URL
		// ending in "&" with no "?" still gets "?".
		String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append(sep).append(encode(e.getKey(), charset)).append('=').append(encode(e.getValue(), charset));
			sep = "&";
		}
		return sb.toString();
	}

	private static String encode(String s, String charset) {
		if (s == null) {
			// A null key or value becomes empty, so key k with a null value appends "k=".
			return "";
		}
		try {
			return URLEncoder.encode(s, charset);
		} catch (UnsupportedEncodingException e) {
			// An unknown charset name surfaces as IllegalArgumentException.
			throw new IllegalArgumentException(e);
		}
	}
}
