/*
 * Default IAddShoppingCart that forwards both calls to its own CommodityAttrController. That
 * controller does the login check, the attribute lookup or direct add, and the local item update.
 */
package com.jh.qgp.impl;

import android.view.View;

import com.jh.qgp.qgppubliccomponentinterface.interfaces.IAddShoppingCart;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;

/**
 * 	默认加入购物车实现
 */
public class AddShoppingCart implements IAddShoppingCart{
	/**
	 * One controller per instance, so setItemData and the later add must go through the same
	 * instance for the stored item to be updated.
	 */
	CommodityAttrController attrController = new CommodityAttrController();
	@Override
	public void addShoppingCart(int IsMultAttribute, String commodityId, String userId,
			View rootView) {
		attrController.addCart(IsMultAttribute, commodityId, userId, rootView);
	}
	@Override
	public void setItemData(ShoppingCartLocalDataDTO localDataDTO) {
		attrController.setItemData(localDataDTO);
	}

}
