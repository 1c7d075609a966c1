/*
 * Wraps a single cart line, set by ShoppingCartPopView.confirm before the add request.
 */
package com.jh.qgp.shoppingcart.dto;

/**
 * 加入购物车请求体。
 */
public class MyShoppingCartItemsSDTO {
	private AddShoppingCartChildDTO SscDto;

	public AddShoppingCartChildDTO getSscDto() {
		return SscDto;
	}

	public void setSscDto(AddShoppingCartChildDTO sscDto) {
		SscDto = sscDto;
	}
}
