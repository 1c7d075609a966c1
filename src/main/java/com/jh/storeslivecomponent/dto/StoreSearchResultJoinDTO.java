/*
 * One join entry: a pavilion code together with its app id.
 */
package com.jh.storeslivecomponent.dto;

/**
 * 搜索结果 Paragraph[].JoinContent_0[]：pavilion "0" 为应用id，"1" 为商城应用id
 */
public class StoreSearchResultJoinDTO {
	private String pavilion;
	private String appid;

	public String getPavilion() {
		return pavilion;
	}

	public String getAppid() {
		return appid;
	}
}
