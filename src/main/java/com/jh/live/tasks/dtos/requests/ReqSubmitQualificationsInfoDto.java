/*
 * Collects the qualification data a store submits: licence number and image URL, company name, a
 * level image URL, and lists of health-certificate and supplier-licence URLs, all keyed by
 * storeId. Fields are only stored and returned, and no checks run here.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 入驻提交资质信息
 */
public class ReqSubmitQualificationsInfoDto extends BaseDto {


    /**
     * 营业执照号
     */
    private String licenseCode;

    /**
     * 营业执照url
     */
    private String licenseUrl;

    /**
     * 是否求基础信息,是就求，否以及默认不求
     */
    private String licenseReplying = "0";


    /**
     * 美食城id
     */
    private String storeId;

    /**
     * 公司名称
     */
    private String companyName;

    /**
     * 金牌餐饮 url
     */
    private String levelUrl;


    /**
     * 健康证url
     */
    private List<String> healthCertiUrls = new ArrayList<>();


    /**
     * 供应商许可证url
     */
    private List<String> supplierUrls  = new ArrayList<>();




    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * licenseReplying starts as the string "0", so a request that never sets it still carries "0";
     * the flag is text, so compare it as a string, not a number.
     */
    public String getLicenseReplying() {
        return licenseReplying;
    }

    public void setLicenseReplying(String licenseReplying) {
        this.licenseReplying = licenseReplying;
    }

    public String getLicenseUrl() {
        return licenseUrl;
    }

    public void setLicenseUrl(String licenseUrl) {
        this.licenseUrl = licenseUrl;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getLicenseCode() {
        return licenseCode;
    }

    public void setLicenseCode(String licenseCode) {
        this.licenseCode = licenseCode;
    }

    public String getLevelUrl() {
        return levelUrl;
    }

    public void setLevelUrl(String levelUrl) {
        this.levelUrl = levelUrl;
    }

    /**
     * Returns the held list itself, so adding to it changes this object; it starts empty rather
     * than null, but setHealthCertiUrls can replace it with any list, null included.
     */
    public List<String> getHealthCertiUrls() {
        return healthCertiUrls;
    }

    public void setHealthCertiUrls(List<String> healthCertiUrls) {
        this.healthCertiUrls = healthCertiUrls;
    }

    public List<String> getSupplierUrls() {
        return supplierUrls;
    }

    /**
     * Replaces the whole list; as with the health-certificate list, the default empty list is gone
     * once this is called.
     */
    public void setSupplierUrls(List<String> supplierUrls) {
        this.supplierUrls = supplierUrls;
    }
}
