/*
 * Attribute data read by ShoppingCartPopView. Sizes and Colors fill its two pickers, and Stocks is
 * searched for the entry whose SizeAndColorId equals the chosen size and color joined by a comma.
 * The top-level Price is shown until a matching Stock entry supplies its own.
 */
package com.jh.qgp.shoppingcart.dto;

import java.util.List;

/**
 * 商品的尺码、颜色及每种组合的库存和价格；组合 id 为 "尺码,颜色"。
 */
public class CommodityAttrStocksDTO {
	private String CommodityId;
	private String Name;
	private double Price;
	private List<String> Sizes;
	private List<String> Colors;
	private List<Stock> Stocks;

	public String getCommodityId() {
		return CommodityId;
	}

	public String getName() {
		return Name;
	}

	public double getPrice() {
		return Price;
	}

	public List<String> getSizes() {
		return Sizes;
	}

	public List<String> getColors() {
		return Colors;
	}

	public List<Stock> getStocks() {
		return Stocks;
	}

	public static class Stock {
		private String Id;
		private String SizeAndColorId;
		private double Price;
		private int Stock;

		public String getId() {
			return Id;
		}

		public String getSizeAndColorId() {
			return SizeAndColorId;
		}

		public double getPrice() {
			return Price;
		}

		public int getStock() {
			return Stock;
		}
	}
}
