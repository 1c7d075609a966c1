/*
 * Callbacks that let a results page request refresh or the next page.
 */
package com.jh.searchinterface.interfaces;

/**
 * 结果页回到搜索控制：下拉刷新、上拉加载
 */
public interface ISearchControlInterface {
	void pullRefresh();

	void pullUpLoading();
}
