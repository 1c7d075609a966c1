/*
 * Read-only response holder; it has no setters, so its values can only be filled by reflection, as
 * Gson does.
 */
package com.jh.qgp.shoppingcart.controller;

/**
 * 加入购物车的返回：ResultCode 0 为成功，Data 为购物车条目 id。
 */
public class AddShopCartResDTO {
    private int ResultCode;
    private String Message;
    private String Data;

    public int getResultCode() {
        return ResultCode;
    }

    public String getMessage() {
        return Message;
    }

    public String getData() {
        return Data;
    }
}
