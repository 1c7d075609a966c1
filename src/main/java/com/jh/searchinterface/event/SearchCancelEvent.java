/*
 * Posted when search is cancelled, carrying only a tag.
 */
package com.jh.searchinterface.event;

/**
 * 搜索栏点了取消
 */
public class SearchCancelEvent {
	private String tag;

	public SearchCancelEvent(String tag) {
		this.tag = tag;
	}

	public String getTag() {
		return tag;
	}
}
