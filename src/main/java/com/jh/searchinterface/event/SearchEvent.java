/*
 * Reports one search's outcome for a tag and search type. On success, setResult adds the page's
 * items. page counts from 1, loadMore marks an appended page, and hasMore says whether another
 * page exists.
 */
package com.jh.searchinterface.event;

import com.jh.searchinterface.contants.SearchEnum.SearchType;

import java.util.List;

/**
 * 一次搜索的结果：成功时带本页结果，page 为页码(从1开始)，isLoadMore 表示是加载更多的结果
 */
public class SearchEvent {
	private String tag;
	private SearchType type;
	private boolean success;
	private String errorMsg;
	private List<?> datas;
	private int page;
	private boolean loadMore;
	private boolean hasMore;

	public SearchEvent(String tag, SearchType type, boolean success, String errorMsg) {
		this.tag = tag;
		this.type = type;
		this.success = success;
		this.errorMsg = errorMsg;
	}

	public String getTag() {
		return tag;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getErrorMsg() {
		return errorMsg;
	}

	public List<?> getDatas() {
		return datas;
	}

	public int getPage() {
		return page;
	}

	public boolean isLoadMore() {
		return loadMore;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	/**
	 * Until this is called, datas is null, page is 0 and both flags are false. datas is untyped,
	 * so receivers cast items by the event's search type.
	 */
	public void setResult(List<?> datas, int page, boolean loadMore, boolean hasMore) {
		this.datas = datas;
		this.page = page;
		this.loadMore = loadMore;
		this.hasMore = hasMore;
	}
}
