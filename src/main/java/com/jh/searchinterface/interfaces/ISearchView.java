/*
 * Lets a results page ask the search bar to refresh, page, sort or filter.
 */
package com.jh.searchinterface.interfaces;

/**
 * 结果页通过搜索栏刷新、加载更多、排序、筛选
 */
public interface ISearchView {
	void PullDownRefresh();

	void PullUpLoadMore(int currentPage);

	void setSort(String sort);

	void setFilt(String filt);
}
