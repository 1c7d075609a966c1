/*
 * Holds one search response: a decoded header plus the still-encoded paragraph text. The paragraph
 * must be URL-decoded before it can be parsed into results.
 */
package com.jh.searchinterface.dto;

/**
 * 搜索服务返回：Head 解码后的头部，Paragraph 仍是URL编码(gbk)的结果数组文本
 */
public class SearchResultDTO {
	private ResultHeadDTO head;
	private String paragraph;
	private String objA_Price;

	public ResultHeadDTO getHead() {
		return head;
	}

	public void setHead(ResultHeadDTO head) {
		this.head = head;
	}

	public String getParagraph() {
		return paragraph;
	}

	public void setParagraph(String paragraph) {
		this.paragraph = paragraph;
	}

	public void setObjA_Price(String objA_Price) {
		this.objA_Price = objA_Price;
	}
}
