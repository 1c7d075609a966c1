/*
 * Mutable bean for one cart item kept on the device: stock and commodity IDs, size/color ID,
 * quantity, shop app ID and name, picture, cart item ID, name, stock count and two prices. After a
 * successful add, CommodityAttrController fills in the cart item ID, stock ID, quantity and
 * size/color ID, and fills stock and goodsPrice only when they are non-zero.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

/**
 * Local copy of one cart item.
 */
public class ShoppingCartLocalDataDTO {
	private String CommodityStockId;
	/**
	 * Price is a String and goodsPrice is a double. Neither setter touches the other, so the two
	 * values can differ.
	 */
	private String Price;
	/**
	 * Stock and CommodityNumber are 0 until set.
	 */
	private int Stock;
	private String AppId;
	private String CommodityId;
	/**
	 * Set to null rather than "null,null" when the added item had no size or color chosen.
	 */
	private String SizeAndColorId;
	private int CommodityNumber;
	private String AppName;
	private String Pic;
	private String ShopCartItemId;
	private String CommodityName;
	private double goodsPrice;
	public String getCommodityStockId() {
		return CommodityStockId;
	}
	public void setCommodityStockId(String commodityStockId) {
		this.CommodityStockId = commodityStockId;
	}
	public String getPrice() {
		return Price;
	}
	public void setPrice(String price) {
		this.Price = price;
	}
	public int getStock() {
		return Stock;
	}
	public void setStock(int stock) {
		this.Stock = stock;
	}
	public String getAppId() {
		return AppId;
	}
	public void setAppId(String appId) {
		this.AppId = appId;
	}
	public String getCommodityId() {
		return CommodityId;
	}
	public void setCommodityId(String commodityId) {
		this.CommodityId = commodityId;
	}
	public String getSizeAndColorId() {
		return SizeAndColorId;
	}
	public void setSizeAndColorId(String sizeAndColorId) {
		this.SizeAndColorId = sizeAndColorId;
	}
	public int getCommodityNumber() {
		return CommodityNumber;
	}
	public void setCommodityNumber(int commodityNumber) {
		this.CommodityNumber = commodityNumber;
	}
	public String getAppName() {
		return AppName;
	}
	public void setAppName(String appName) {
		this.AppName = appName;
	}
	public String getPic() {
		return Pic;
	}
	public void setPic(String pic) {
		this.Pic = pic;
	}
	public String getShopCartItemId() {
		return ShopCartItemId;
	}
	public void setShopCartItemId(String shopCartItemId) {
		this.ShopCartItemId = shopCartItemId;
	}
	public String getCommodityName() {
		return CommodityName;
	}
	public void setCommodityName(String commodityName) {
		this.CommodityName = commodityName;
	}
	public double getGoodsPrice() {
		return goodsPrice;
	}
	public void setGoodsPrice(double goodsPrice) {
		this.goodsPrice = goodsPrice;
	}
}
