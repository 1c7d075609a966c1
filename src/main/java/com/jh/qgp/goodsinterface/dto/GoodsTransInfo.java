package com.jh.qgp.goodsinterface.dto;

import android.app.Activity;

import java.io.Serializable;

/**
 * Carries a commodity's identity plus crowdfunding details. Any field a constructor does not take
 * stays null, or false for isCrowdfund.
 */
public class GoodsTransInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String commodityId; // 商品ID
    private String commodityName; // 商品名称
    private String commodityAppId; // 商品所属商铺ID
    private boolean isCrowdfund; // 是否是众筹商品
    private String actId; // 众筹活动ID

    /**
     * comefrom and homeShopAppId are filled only through their setters; no constructor sets them.
     */
    private String comefrom;
    private String homeShopAppId;
    private Activity activity;

    public GoodsTransInfo() {
       
    }

    /**
     * actId and activity stay null here, even when isCrowdfund is passed as true.
     */
    public GoodsTransInfo(String commodityId, String commodityName, String commodityAppId, boolean isCrowdfund) {
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    /**
     * Same as the four-argument form plus the crowdfunding activity ID. actId comes before
     * commodityId, so two adjacent String arguments are easy to swap.
     */
    public GoodsTransInfo(String actId, String commodityId, String commodityName, String commodityAppId,
            boolean isCrowdfund) {
        this.actId = actId;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    /**
     * Adds the Activity to the actId form. This object keeps that reference for as long as it
     * lives.
     */
    public GoodsTransInfo(Activity activity, String actId, String commodityId, String commodityName, String commodityAppId,
            boolean isCrowdfund) {
        this.activity = activity;
        this.actId = actId;
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    public String getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(String commodityId) {
        this.commodityId = commodityId;
    }

    public String getCommodityName() {
        return commodityName;
    }

    public void setCommodityName(String commodityName) {
        this.commodityName = commodityName;
    }

    public String getCommodityAppId() {
        return commodityAppId;
    }

    public void setCommodityAppId(String commodityAppId) {
        this.commodityAppId = commodityAppId;
    }

    public boolean isCrowdfund() {
        return isCrowdfund;
    }

    public void setCrowdfund(boolean isCrowdfund) {
        this.isCrowdfund = isCrowdfund;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getComefrom() {
        return comefrom;
    }

    public void setComefrom(String comefrom) {
        this.comefrom = comefrom;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public String getHomeShopAppId() {
        return homeShopAppId;
    }

    public void setHomeShopAppId(String homeShopAppId) {
        this.homeShopAppId = homeShopAppId;
    }

}
