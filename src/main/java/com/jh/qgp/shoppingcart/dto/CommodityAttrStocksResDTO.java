/*
 * Envelope whose Data has the same type ShoppingCartPopView.setModel displays.
 */
package com.jh.qgp.shoppingcart.dto;

/**
 * 商品属性与库存返回：ResultCode 0 为成功。
 */
public class CommodityAttrStocksResDTO {
	private int ResultCode;
	private String Message;
	private CommodityAttrStocksDTO Data;

	public int getResultCode() {
		return ResultCode;
	}

	public String getMessage() {
		return Message;
	}

	public CommodityAttrStocksDTO getData() {
		return Data;
	}
}
