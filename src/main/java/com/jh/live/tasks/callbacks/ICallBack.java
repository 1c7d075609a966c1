/*
 * Generic callback with two outcomes, used by the tasks: either a parsed result, or a message with
 * a no-network flag.
 */
package com.jh.live.tasks.callbacks;

public interface ICallBack<T> {

	void success(T data);

	void fail(String errMsg, boolean isNoNetWork);
}
