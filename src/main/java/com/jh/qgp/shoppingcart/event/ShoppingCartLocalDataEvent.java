/*
 * Mutable event carrying one ShoppingCartLocalDataDTO, which stays null until setCartLocalDataDTO
 * is called.
 */
package com.jh.qgp.shoppingcart.event;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;

/**
 * 加入购物车后，本地购物车条目已更新。
 */
public class ShoppingCartLocalDataEvent {
	private ShoppingCartLocalDataDTO cartLocalDataDTO;

	public ShoppingCartLocalDataDTO getCartLocalDataDTO() {
		return cartLocalDataDTO;
	}

	public void setCartLocalDataDTO(ShoppingCartLocalDataDTO cartLocalDataDTO) {
		this.cartLocalDataDTO = cartLocalDataDTO;
	}
}
