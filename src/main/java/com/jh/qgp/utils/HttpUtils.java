/*
 * Builds shopping service endpoint URLs for commodity stock lookups and for adding items to the
 * cart.
 */
package com.jh.qgp.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 商城接口地址。
 */
public class HttpUtils {

	/**
	 * The base address is read from AddressConfig under the QGPAddress key on every call.
	 */
	private static String getQGPAddress() {
		return AddressConfig.getInstance().getAddress("QGPAddress");
	}

	/** 商品属性与库存 */
	public static String getCommodityAttrStocks() {
		return getQGPAddress() + "Pelmedor.AMP.QGP.SV.ShoppingCartSV.svc/GetCommodityAttrStocks";
	}

	/** 加入购物车 */
	public static String getAddShoppingCartUrlNew() {
		return getQGPAddress() + "Pelmedor.AMP.QGP.SV.ShoppingCartSV.svc/AddShoppingCartNew";
	}
}
