/*
 * Generic outcome callback; fail also receives a T, which may be null.
 */
package com.jh.turnview.turnview.task;

public interface ICallBack<T> {

	void success(T result);

	void fail(T result);
}
