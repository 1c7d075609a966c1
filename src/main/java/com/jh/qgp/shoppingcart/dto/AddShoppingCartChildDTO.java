/*
 * One cart line for an add-to-cart request, built by ShoppingCartPopView.confirm and wrapped in
 * MyShoppingCartItemsSDTO. Every value is a string, including the quantity, which confirm always
 * sets to "1". AppId, EsAppId, UserId and CommodityId have setters but no getters here.
 */
package com.jh.qgp.shoppingcart.dto;

/**
 * 加入购物车的商品条目。
 */
public class AddShoppingCartChildDTO {
	private String CommodityNumber;
	private String CommodityId;
	private String SizeAndColorId;
	private String AppId;
	private String EsAppId;
	private String UserId;
	private String CommodityStockId;

	public String getCommodityNumber() {
		return CommodityNumber;
	}

	public void setCommodityNumber(String commodityNumber) {
		CommodityNumber = commodityNumber;
	}

	public void setCommodityId(String commodityId) {
		CommodityId = commodityId;
	}

	public String getSizeAndColorId() {
		return SizeAndColorId;
	}

	public void setSizeAndColorId(String sizeAndColorId) {
		SizeAndColorId = sizeAndColorId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public void setEsAppId(String esAppId) {
		EsAppId = esAppId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getCommodityStockId() {
		return CommodityStockId;
	}

	public void setCommodityStockId(String commodityStockId) {
		CommodityStockId = commodityStockId;
	}
}
