/*
 * Outcome of a location request, where success means new coordinates are stored.
 */
package com.jh.storeslivecomponent.interfaces;

/**
 * 定位结果：成功后从GetLocationUtils读取最后的坐标
 */
public interface ILocationResultCallBack {
	void success();

	void fail();

	void timeOut();
}
