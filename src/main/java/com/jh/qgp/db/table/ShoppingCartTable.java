/*
 * Describes a local shopping cart table through the BaseTable contract: the constants name the
 * table and its columns, and the overrides return the table name, the ordered column list, an
 * update mode and a minimum update version.
 */
package com.jh.qgp.db.table;

import com.jh.qgp.db.BaseTable;

/**
 * Column names for the local shopping cart table.
 */
public class ShoppingCartTable extends BaseTable {

	public static final String TABLE = "shoppingcarttable";
	public static final String USERID = "userid";
	public static final String GOODS_ID = "goods_id";
	public static final String GOODS_NAME = "goods_name";
	public static final String GOODS_ATTRS = "goods_attrs";
	public static final String GOODS_PRICE = "goods_price";
	public static final String GOODS_IMGURL = "goods_imgurl";
	public static final String GOODS_NUM = "goods_num";
	public static final String GOODS_ADD_TIME = "goods_add_time";
	public static final String GOODS_LIMITBUYEACH = "goods_limitbuyeach";
	public static final String GOODS_SHOPPINGCART_ID = "goods_shoppingcart_id";
	public static final String SHOP_NAME = "shop_name";
	public static final String SHOP_ID = "shop_id";
	public static final String GOODS_SHOPPINGCART_STATE = "goods_shoppingcart_state";
	public static final String GOODS_STOCKID = "goods_stockid";

	/**
	 * 限购总数
	 */
	public static final String GOODS_LIMITBUYTOTAL = "goods_limitbuytotal";
	
	/**
	 * 库存
	 */
	public static final String GOODS_STOCK = "goods_stock";
	
	public static final String GOODS_STATE = "goods_State";
	/**
	 * Kept private, so other code reads it only through getUpdateMode.
	 */
	private static final int UPDATE_MODE = 1;
	/**
	 * Public, unlike UPDATE_MODE, so other code can read the same value that getMinUpdateVerson
	 * returns.
	 */
	public static final int MIN_UPDATE_VERSON = 1;

	@Override
	public String getTableName() {
		return TABLE;
	}

	@Override
	public String[] getColumnInfo() {
		
		// Builds a new array of 17 column names on each call. TABLE is the table's own name rather
		// than a column, so it is not listed.
		return new String[] { USERID, GOODS_ID, GOODS_NAME, GOODS_ATTRS,
				GOODS_PRICE, GOODS_IMGURL, GOODS_NUM, GOODS_ADD_TIME,
				GOODS_LIMITBUYEACH, GOODS_SHOPPINGCART_ID, SHOP_NAME, SHOP_ID,
				GOODS_SHOPPINGCART_STATE, GOODS_STOCKID,GOODS_LIMITBUYTOTAL,GOODS_STOCK,GOODS_STATE};
	}

	@Override
	public int getUpdateMode() {
		return UPDATE_MODE;
	}

	@Override
	public int getMinUpdateVerson() {
		return MIN_UPDATE_VERSON;
	}

}
