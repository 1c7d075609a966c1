/*
 * Typed result callback: success receives the result and failed receives a message.
 */
package com.jh.common.regisiter.callback;

public interface resultCallBack<T> {

	void success(T result);

	void failed(String message);
}
