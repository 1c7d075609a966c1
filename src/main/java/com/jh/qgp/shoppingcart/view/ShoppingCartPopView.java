/*
 * Shows a bottom dialog where the user picks a size and a color for one commodity. It updates the
 * price and stock text as choices change and hands an add-to-cart request to the controller on
 * confirm. Construct it, call setModel, then show; setModel must come first, because the pickers
 * stay empty and showSelected reads mModel until it has run. The chosen pair is matched against
 * the model's stocks by the "size,color" id, and confirm turns down a missing match or zero stock
 * before building the request.
 */
package com.jh.qgp.shoppingcart.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.qgp.shoppingcart.controller.CommodityAttrController;
import com.jh.qgp.shoppingcart.dto.AddShoppingCartChildDTO;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksDTO;
import com.jh.qgp.shoppingcart.dto.MyShoppingCartItemsSDTO;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 选择商品尺码和颜色的底部弹框；选定有库存的组合后加入购物车。
 */
public class ShoppingCartPopView {

	private final Context mContext;
	private final CommodityAttrController mController;
	private final Dialog mDialog;
	private final TextView mNameView;
	private final TextView mPriceView;
	private final TextView mStockView;
	private final RadioGroup mSizeGroup;
	private final RadioGroup mColorGroup;
	private CommodityAttrStocksDTO mModel;

	/**
	 * Builds the dialog and looks up its views once; the data arrives later through setModel.
	 */
	public ShoppingCartPopView(Context context, View parentView, CommodityAttrController controller) {
		mContext = context;
		mController = controller;
		mDialog = new Dialog(context);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setContentView(R.layout.qgp_shoppingcart_pop);
		mDialog.getWindow().setGravity(Gravity.BOTTOM);
		mNameView = (TextView) mDialog.findViewById(R.id.qgp_pop_name);
		mPriceView = (TextView) mDialog.findViewById(R.id.qgp_pop_price);
		mStockView = (TextView) mDialog.findViewById(R.id.qgp_pop_stock);
		mSizeGroup = (RadioGroup) mDialog.findViewById(R.id.qgp_pop_sizes);
		mColorGroup = (RadioGroup) mDialog.findViewById(R.id.qgp_pop_colors);
		mDialog.findViewById(R.id.qgp_pop_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm();
			}
		});
	}

	public void setModel(CommodityAttrStocksDTO model) {
		mModel = model;
		mNameView.setText(model.getName());
		fillGroup(mSizeGroup, model.getSizes());
		fillGroup(mColorGroup, model.getColors());
		showSelected();
	}

	public void show() {
		mDialog.show();
	}

	private void fillGroup(RadioGroup group, List<String> values) {
		// Detached first so nothing reacts during the rebuild; setModel calls showSelected itself
		// once both groups are filled.
		group.setOnCheckedChangeListener(null);
		group.removeAllViews();
		if (values != null) {
			for (String value : values) {
				RadioButton button = new RadioButton(mContext);
				// Each button needs its own id, because RadioGroup tracks the checked child by id
				// and selected finds it by that id.
				button.setId(View.generateViewId());
				button.setText(value);
				// The tag holds the raw value that selected returns and selectedStock joins.
				button.setTag(value);
				group.addView(button);
			}
		}
		group.setVisibility(values == null || values.isEmpty() ? View.GONE : View.VISIBLE);
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup g, int checkedId) {
				showSelected();
			}
		});
	}

	/** 选中的值；该属性没有可选值时为 "null" */
	private String selected(RadioGroup group) {
		// A group with no buttons means the commodity lacks that attribute, so the literal "null"
		// is used; a size-only commodity with size M then looks for the id "M,null".
		if (group.getChildCount() == 0) {
			return "null";
		}
		View checked = group.findViewById(group.getCheckedRadioButtonId());
		// With nothing checked the id is -1, no view is found, and null is returned, meaning no
		// choice has been made yet.
		return checked == null ? null : (String) checked.getTag();
	}

	private CommodityAttrStocksDTO.Stock selectedStock() {
		String size = selected(mSizeGroup);
		String color = selected(mColorGroup);
		if (size == null || color == null || mModel.getStocks() == null) {
			return null;
		}
		// For example, size "L" and color "red" give "L,red", which must equal a stock's
		// SizeAndColorId exactly.
		String id = size + "," + color;
		for (CommodityAttrStocksDTO.Stock stock : mModel.getStocks()) {
			if (id.equals(stock.getSizeAndColorId())) {
				return stock;
			}
		}
		return null;
	}

	private void showSelected() {
		CommodityAttrStocksDTO.Stock stock = selectedStock();
		// Without a match the base price is shown and the stock text is cleared.
		mPriceView.setText("¥" + (stock == null ? mModel.getPrice() : stock.getPrice()));
		mStockView.setText(stock == null ? "" : "库存" + stock.getStock() + "件");
	}

	private void confirm() {
		CommodityAttrStocksDTO.Stock stock = selectedStock();
		// Null covers both an unfinished choice and a combination with no stock entry.
		if (stock == null) {
			BaseToastV.getInstance(mContext).showToastShort("请选择商品属性");
			return;
		}
		if (stock.getStock() <= 0) {
			BaseToastV.getInstance(mContext).showToastShort("库存不足");
			return;
		}
		MyShoppingCartItemsSDTO dto = new MyShoppingCartItemsSDTO();
		AddShoppingCartChildDTO sscDto = new AddShoppingCartChildDTO();
		// Always adds exactly one unit.
		sscDto.setCommodityNumber("1");
		sscDto.setCommodityId(mModel.getCommodityId());
		sscDto.setSizeAndColorId(stock.getSizeAndColorId());
		sscDto.setAppId(AppSystem.getInstance().getAppId());
		sscDto.setEsAppId(AppSystem.getInstance().getAppId());
		sscDto.setUserId(ILoginService.getIntance().getLoginUserId());
		sscDto.setCommodityStockId(stock.getId());
		dto.setSscDto(sscDto);
		// The controller gets the request together with the chosen stock's count and price, and
		// the dialog closes right away without waiting for the result.
		mController.addShoppingCart(dto, mController, stock.getStock(), stock.getPrice());
		mDialog.dismiss();
	}
}
