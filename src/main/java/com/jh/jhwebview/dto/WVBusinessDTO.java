/*
 * Parsed from the bridge JSON; an empty businessName makes the bridge ignore the request.
 */
package com.jh.jhwebview.dto;

/**
 * H5的业务请求：业务名和业务参数（JSON）
 */
public class WVBusinessDTO {
	private String businessName;
	private String businessJson;

	public String getBusinessName() {
		return businessName;
	}

	public String getBusinessJson() {
		return businessJson;
	}
}
