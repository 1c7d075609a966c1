/*
 * Bundles one commodity's data as a Serializable bean: commodity ID, name, the owning shop's app
 * ID, a crowdfunding flag and an activity ID, plus a source tag, a home shop app ID and an
 * Activity reference. The three constructors fill different subsets of these fields, and setters
 * fill the rest. Any field that is never set stays null, or false for the flag.
 */
package com.jh.qgp.goodsinterface.dto;

import android.app.Activity;

import java.io.Serializable;

/**
 * Carries a commodity's identity plus crowdfunding details.
 */
public class GoodsTransInfo implements Serializable {
    /**
     * Fixed version ID, so serialized instances stay readable by this class as long as its fields
     * stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private String commodityId; // 商品ID
    private String commodityName; // 商品名称
    private String commodityAppId; // 商品所属商铺ID
    private boolean isCrowdfund; // 是否是众筹商品
    private String actId; // 众筹活动ID

    private String comefrom;
    private String homeShopAppId;
    private Activity activity;

    /**
     * Leaves every field null or false, for callers that fill the object through setters.
     */
    public GoodsTransInfo() {
       
    }

    /**
     * Leaves actId, comefrom, homeShopAppId and activity null.
     */
    public GoodsTransInfo(String commodityId, String commodityName, String commodityAppId, boolean isCrowdfund) {
        this.commodityId = commodityId;
        this.commodityName = commodityName;
        this.commodityAppId = commodityAppId;
        this.isCrowdfund = isCrowdfund;
    }

    /**
     * Differs from the four-argument constructor by taking actId first; the extra leading String
     * is what selects this overload.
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
     * Same as the actId constructor but also stores the given Activity. Only this constructor and
     * setActivity set that field.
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
