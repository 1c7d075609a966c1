/*
 * Result statistics: paging data plus the original result count as text.
 */
package com.jh.searchinterface.dto;

/**
 * 搜索结果统计：分页与总条数
 */
public class ResultHeadSummaryDTO {
	private ResultHeadSummaryPageDTO page;
	private String originalResultCount;

	public ResultHeadSummaryPageDTO getPage() {
		return page;
	}

	public String getOriginalResultCount() {
		return originalResultCount;
	}
}
