/*
 * Write-only request body; values are set and never read back here.
 */
package com.jh.qgp.shoppingcart.dto;

/**
 * 商品属性与库存请求。
 */
public class CommodityAttrStocksReqDTO {
	private String CommodityId;
	private String UserId;

	public void setCommodityId(String commodityId) {
		CommodityId = commodityId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}
}
