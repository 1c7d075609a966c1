/*
 * Adds commodities to the shopping cart over the network and reports the outcome. addCart sends a
 * logged-out user to login. Otherwise, depending on isMultAttribute, it either fetches attribute
 * stocks and shows a ShoppingCartPopView, or posts a one-unit add directly. A completed add shows
 * a toast through this class's IRequestListener methods. When a local item has been supplied and
 * the result code is 0, it also fills that item and posts a ShoppingCartLocalDataEvent. Requests
 * run as BaseNetTask jobs queued on JHTaskExecutor.
 */
package com.jh.qgp.shoppingcart.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.fragment.JHFragmentActivity;
import com.jh.framework.base.BaseNetTask;
import com.jh.framework.interfaces.IGetDataCallBack;
import com.jh.qgp.core.CoreApi;
import com.jh.qgp.qgppubliccomponentinterface.interfaces.ShoppingCartLocalDataDTO;
import com.jh.qgp.shoppingcart.dto.AddShoppingCartChildDTO;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksReqDTO;
import com.jh.qgp.shoppingcart.dto.CommodityAttrStocksResDTO;
import com.jh.qgp.shoppingcart.dto.MyShoppingCartItemsSDTO;
import com.jh.qgp.shoppingcart.event.ShoppingCartLocalDataEvent;
import com.jh.qgp.shoppingcart.interfaces.IRequestListener;
import com.jh.qgp.shoppingcart.view.ShoppingCartPopView;
import com.jh.qgp.utils.DataUtils;
import com.jh.qgp.utils.HttpUtils;

public class CommodityAttrController implements IRequestListener {
    /**
     * Set only through setItemData. While it is null, a successful add updates nothing locally and
     * posts no event.
     */
    private ShoppingCartLocalDataDTO localDataDTO;
    /**
     * Application context taken at construction and used for toasts and for starting the login
     * screen.
     */
    private Context mContext = DataUtils.getAppSystemContext().getApplicationContext();
    /**
     * Created on the first successful attribute response and reused afterwards, so it keeps the
     * context and root view of that first call.
     */
    private ShoppingCartPopView shoppingcartPopView;
    private View parentView;

    /**
     * Fetches attribute stocks for one commodity and user, then shows the popup with this
     * controller as its listener. A null response or a non-zero result code only shows a toast,
     * and getDataFailed does nothing here.
     */
    public void requestCommodityAttrStocks(final String commodityId, final String userId, final View rootView) {
        BaseNetTask<CommodityAttrStocksReqDTO, CommodityAttrStocksResDTO> task = new BaseNetTask<CommodityAttrStocksReqDTO, CommodityAttrStocksResDTO>(
                AppSystem.getInstance().getContext(),
                new IGetDataCallBack<CommodityAttrStocksResDTO>() {

                    // Suppresses the API-level lint warning for Activity.isDestroyed, which is
                    // used below.
                    @SuppressLint("NewApi")
                    @Override
                    public void getDataSuccess(CommodityAttrStocksResDTO data, String method) {
                        if (data == null) {
                            BaseToastV.getInstance(mContext).showToastShort("未获取到商品属性");
                            return;
                        }

                        if (data.getResultCode() != 0) {
                            BaseToastV.getInstance(mContext).showToastShort(data.getMessage());
                            return;
                        }
                        Context rootContext = rootView.getContext();
                        // skip showing the popup when the host activity is already destroyed
                        if (!(rootContext instanceof JHFragmentActivity && ((JHFragmentActivity) rootContext).isDestroyed())) {
                            if (shoppingcartPopView == null) {
                                shoppingcartPopView = new ShoppingCartPopView(rootContext, rootView, CommodityAttrController.this);
                                shoppingcartPopView.setModel(data.getData());
                            } else {
                                shoppingcartPopView.setModel(data.getData());
                            }
                            shoppingcartPopView.show();
                        }

                    }

                    @Override
                    public void getDataFailed(String error, String method) {

                    }
                }, HttpUtils.getCommodityAttrStocks(), "获取商品属性失败", CommodityAttrStocksResDTO.class, false) {
            @Override
            public CommodityAttrStocksReqDTO initReqDto() {
                CommodityAttrStocksReqDTO dto = new CommodityAttrStocksReqDTO();
                dto.setCommodityId(commodityId);
                dto.setUserId(userId);
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Sends dto as the request body. stock and price pass through to addShopSuccess, where 0 means
     * the local item's value is left unchanged. On failure the listener gets onError with type 0,
     * but only when the error text is non-null.
     */
    public void addShoppingCart(final MyShoppingCartItemsSDTO dto, final IRequestListener listener, final int stock,
            final double price) {
        BaseNetTask<MyShoppingCartItemsSDTO, AddShopCartResDTO> task = new BaseNetTask<MyShoppingCartItemsSDTO, AddShopCartResDTO>(
                AppSystem.getInstance().getContext(), new IGetDataCallBack<AddShopCartResDTO>() {
                    @Override
                    public void getDataSuccess(AddShopCartResDTO data, String method) {
                        addShopSuccess(dto, listener, data, stock, price);
                    }

                    @Override
                    public void getDataFailed(String error, String method) {
                        if (error != null) {
                            listener.onError(0, error, mContext);
                        }
                    }
                }, HttpUtils.getAddShoppingCartUrlNew(), "获取商品属性失败", AddShopCartResDTO.class, false) {
            @Override
            public MyShoppingCartItemsSDTO initReqDto() {
                return dto;
            }
        };
        JHTaskExecutor.getInstance().addTask(task);
    }

    /**
     * Any non-null response first goes to listener.onSuccess with type 0, even when its result
     * code is an error. The local item is filled only when a stored item exists and the code is 0.
     */
    private void addShopSuccess(MyShoppingCartItemsSDTO dto, IRequestListener listener, AddShopCartResDTO data,
            int stock, double price) {
        if (data != null) {
            listener.onSuccess(0, data, mContext);
            ShoppingCartLocalDataEvent event = new ShoppingCartLocalDataEvent();
            if (localDataDTO != null && data.getResultCode() == 0) {
                localDataDTO.setShopCartItemId(data.getData());
                localDataDTO.setCommodityStockId(dto.getSscDto().getCommodityStockId());
                // Integer.parseInt turns the "1" set by addCart into 1; a non-numeric quantity
                // throws NumberFormatException here.
                localDataDTO.setCommodityNumber(Integer.parseInt(dto.getSscDto().getCommodityNumber()));
                // Any ID containing the substring "null", such as the "null,null" set by addCart,
                // is stored as null.
                if (dto.getSscDto().getSizeAndColorId().contains("null")) {
                    localDataDTO.setSizeAndColorId(null);
                } else {
                    localDataDTO.setSizeAndColorId(dto.getSscDto().getSizeAndColorId());
                }
                // With stock 0, as addCart passes, the item keeps whatever stock its caller set;
                // the price check below works the same way.
                if (stock != 0) {
                    localDataDTO.setStock(stock);
                }
                if (price != 0) {
                    localDataDTO.setGoodsPrice(price);
                }
                // The event carries the same object held in localDataDTO, not a copy.
                event.setCartLocalDataDTO(localDataDTO);
                CoreApi.getInstance().getEventControler().postEventSync(event);
            }
        }
    }

    /**
     * Logged-out users get the login screen and nothing is added. When the user is logged in, a
     * value of 1 posts an add directly, and any other value, including 0, fetches attributes and
     * shows the popup first.
     */
    public void addCart(int isMultAttribute, String commodityId, String userId, View rootView) {
        if (!ILoginService.getIntance().isUserLogin()) {
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else {
            if (isMultAttribute != 1) {
                requestCommodityAttrStocks(commodityId, userId, rootView);
            } else {
                final MyShoppingCartItemsSDTO dto = new MyShoppingCartItemsSDTO();
                final AddShoppingCartChildDTO sscDto = new AddShoppingCartChildDTO();
                // A direct add always asks for one unit, with the fixed size/color and stock ID
                // values set below.
                sscDto.setCommodityNumber("1");
                sscDto.setCommodityId(commodityId);
                sscDto.setSizeAndColorId("null,null");
                sscDto.setAppId(AppSystem.getInstance().getAppId());

                sscDto.setEsAppId(AppSystem.getInstance().getAppId());
                sscDto.setUserId(ILoginService.getIntance().getLoginUserId());
                sscDto.setCommodityStockId("00000000-0000-0000-0000-000000000000");

                dto.setSscDto(sscDto);
                // Passes this as the listener so its onSuccess and onError show the toasts. Stock
                // and price are 0, so addShopSuccess leaves those local fields unchanged.
                addShoppingCart(dto, this, 0, 0);
            }
        }
    }

    /**
     * Acts only on type 0 with an AddShopCartResDTO: code 0 shows a success toast and any other
     * code shows the server's message. Other types and objects are ignored.
     */
    @Override
    public void onSuccess(int type, Object obj, Context context) {
        switch (type) {
        case 0:
            if (obj instanceof AddShopCartResDTO) {
                int code = ((AddShopCartResDTO) obj).getResultCode();
                if (code == 0) {
                    BaseToastV.getInstance(mContext).showToastShort("加入购物车成功");
                } else {
                    BaseToastV.getInstance(mContext).showToastShort(((AddShopCartResDTO) obj).getMessage());
                }

            }
            break;
        }
    }

    /**
     * Only type 0 with a String payload shows a toast; everything else is ignored.
     */
    @Override
    public void onError(int type, Object obj, Context context) {
        switch (type) {
        case 0:
            if (obj instanceof String) {
                BaseToastV.getInstance(mContext).showToastShort((String) obj);
            }
            break;
        }
    }

    /**
     * Replaces any earlier item. It must be called before an add completes for that add to update
     * it.
     */
    public void setItemData(ShoppingCartLocalDataDTO localDataDTO) {
        this.localDataDTO = localDataDTO;
    }
}
