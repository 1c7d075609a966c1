/*
 * Page count and page size, both stored as text rather than numbers.
 */
package com.jh.searchinterface.dto;

/**
 * 分页：总页数与每页条数（文本）
 */
public class ResultHeadSummaryPageDTO {
	private String pageCount;
	private String pageSize;

	public String getPageCount() {
		return pageCount;
	}

	public String getPageSize() {
		return pageSize;
	}
}
