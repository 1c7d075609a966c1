package com.jh.turnview.turnview.task;

public interface ICallBack<T> {

	void success(T obj);

	void fail(T obj);
}
