/*
 * Announces a switch of search type for a tag. Both types are filled in after construction.
 */
package com.jh.searchinterface.event;

import com.jh.searchinterface.contants.SearchEnum.SearchType;

/**
 * 搜索类型切换
 */
public class SearchTypeChangeEvent {
	private String tag;
	private SearchType oldType;
	private SearchType newType;

	public SearchTypeChangeEvent(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}

	public void setOldType(SearchType oldType) {
		this.oldType = oldType;
	}

	/**
	 * Stays null until setNewType has been called.
	 */
	public SearchType getNewType() {
		return newType;
	}

	public void setNewType(SearchType newType) {
		this.newType = newType;
	}
}
