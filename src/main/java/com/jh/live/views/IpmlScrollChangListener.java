/*
 * Callbacks for scroll start and stop, scroll distance and readiness to pull.
 */
package com.jh.live.views;

/**
 * 头部下拉的滚动监听
 */
public interface IpmlScrollChangListener {
	void onStopScroll();

	void onStartScroll();

	/** 内容在顶部时才可下拉 */
	boolean isReadyForPull();

	void onScrollChange(int dis, int allDis);
}
