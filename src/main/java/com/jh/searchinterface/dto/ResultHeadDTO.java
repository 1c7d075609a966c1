/*
 * Header of a search response, holding the summary block and the query block.
 */
package com.jh.searchinterface.dto;

/**
 * 搜索结果头部：统计与查询条件
 */
public class ResultHeadDTO {
	private ResultHeadSummaryDTO summary;
	private ResultHeadQueryDTO query;

	public ResultHeadSummaryDTO getSummary() {
		return summary;
	}

	public ResultHeadQueryDTO getQuery() {
		return query;
	}
}
