/*
 * Declares calls to add a commodity to the shopping cart and to pass local cart item data.
 */
package com.jh.qgp.qgppubliccomponentinterface.interfaces;

import android.view.View;

public interface IAddShoppingCart {
	 public void addShoppingCart(int IsMultAttribute,String commodityId,String userId,View rootView);
	 public void setItemData(ShoppingCartLocalDataDTO localDataDTO);
}
