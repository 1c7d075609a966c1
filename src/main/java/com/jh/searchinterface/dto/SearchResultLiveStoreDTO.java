/*
 * Wrapper for one store result, whose capitalised Content field holds the details.
 */
package com.jh.searchinterface.dto;

/**
 * 门店搜索结果的一项
 */
public class SearchResultLiveStoreDTO implements java.io.Serializable {
	private SearchResultLiveStoreContentDTO Content;

	public SearchResultLiveStoreContentDTO getContent() {
		return Content;
	}
}
