/*
 * Holds the detail page of one store: result flag and message, id and counts, location and
 * address, contact, layout style, share data, image lists for licences, health certificates,
 * suppliers and dishes, hours, description, panorama and comment links, status, and report
 * contacts. Apart from the two status constants it only stores and returns values; reportInfo and
 * reportTel are declared after the other accessors but behave the same.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 星选爆品智慧菜场详情
 */
public class ResLiveStoreDetailDto extends BaseDto {

    /**
     * OPEN is the storeStatus value for a store in normal operation; compare getStoreStatus() with
     * it rather than with a bare 1.
     */
    public  static int  OPEN = 1;

    /**
     * COLSE matches storeStatus -1, a disabled store; an unset storeStatus is 0 and matches
     * neither constant.
     */
    public  static int  COLSE = -1;

    /**
     *  是否成功 true 成功
     */
    private boolean IsSuccess;

    /**
     * 错误消息
     */
    private String Message;


    /**
     * 智慧菜场对应的相关直播数据（一对多关联）
     */
    private List<ResStoreDetailLiveInfoDto> liveInfos;


    /**
     * 智慧菜场ID
     */
    private String storeId;

    /**
     * 智慧菜场用户点赞数
     */
    private String praiseNum;

    /**
     * 观看数
     */
    private String watchNum;


    /**
     * 距离
     */
    private String distance;

    /**
     * 纬度
     */
    private String ordinateLat;

    /**
     * 经度
     */
    private String ordinateLon;

    /**
     * 省
     */
    private String provinceName;
    /**
     * 市
     */
    private String cityName;
    /**
     * 菜场地址
     */
    private String storeAddress;

    /**
     * 菜场名字
     */
    private String storeName;

    /**
     * 菜场的联系方式
     */
    private String storeTel;

    /**
     * 菜场的布局样式
     */
    private String govGrade;


    /**
     * 菜场的布局图片样式
     */
    private String govGradeImage;

    /**
     * 分享内容
     */
    private String shareContent;


    /**
     * 分享短链
     */
    private String shareShortUrl;


    /**
     * 营业执照
     */
    private List<ResLiveDetailImageInfoDto> permit;


    /**
     * 健康证
     */
    private List<ResLiveDetailImageInfoDto> healthCert;

    /**
     * 供应商许可证
     */
    private List<ResLiveDetailImageInfoDto> supplier;


    /**
     * 特色菜肴
     */
    private List<ResLiveDetailImageInfoDto> specialDishes;

    /**
     * 营业时间
     */
    private String businessHours;


    /**
     * 菜场的简介
     */
    private String storeDes;


    /**
     * 720全景
     */
    private String evelyn720Url;

    /**
     * 评论
     */
    private String commentUrl;

    /**
     * 美食店当前状态 -1：停用 1：正常
     */
    private int storeStatus;

    /**
     * Named isIsSuccess, so JavaBeans introspection reports the boolean as a property called
     * isSuccess; an unset object reads false.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    /**
     * Message is null until set, so callers reading it after a false IsSuccess must allow for
     * null.
     */
    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    /**
     * liveInfos holds the store's related live streams, one store to many streams; it is null
     * until set, not empty.
     */
    public List<ResStoreDetailLiveInfoDto> getLiveInfos() {
        return liveInfos;
    }

    public void setLiveInfos(List<ResStoreDetailLiveInfoDto> liveInfos) {
        this.liveInfos = liveInfos;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    /**
     * praiseNum and watchNum are strings here, unlike the int counts in the other result types, so
     * the reader must parse them and allow for null.
     */
    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(String watchNum) {
        this.watchNum = watchNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Latitude and longitude are strings and must be parsed before any distance math; distance
     * itself is also text.
     */
    public String getOrdinateLat() {
        return ordinateLat;
    }

    public void setOrdinateLat(String ordinateLat) {
        this.ordinateLat = ordinateLat;
    }

    public String getOrdinateLon() {
        return ordinateLon;
    }

    public void setOrdinateLon(String ordinateLon) {
        this.ordinateLon = ordinateLon;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public void setStoreAddress(String storeAddress) {
        this.storeAddress = storeAddress;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreTel() {
        return storeTel;
    }

    public void setStoreTel(String storeTel) {
        this.storeTel = storeTel;
    }

    /**
     * govGrade names the store's layout style and govGradeImage its matching image; both are free
     * text and no allowed values are checked here.
     */
    public String getGovGrade() {
        return govGrade;
    }

    public void setGovGrade(String govGrade) {
        this.govGrade = govGrade;
    }

    public String getGovGradeImage() {
        return govGradeImage;
    }

    public void setGovGradeImage(String govGradeImage) {
        this.govGradeImage = govGradeImage;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareShortUrl() {
        return shareShortUrl;
    }

    public void setShareShortUrl(String shareShortUrl) {
        this.shareShortUrl = shareShortUrl;
    }

    /**
     * permit, healthCert, supplier and specialDishes all hold ResLiveDetailImageInfoDto items and
     * start null, so check for null before iterating.
     */
    public List<ResLiveDetailImageInfoDto> getPermit() {
        return permit;
    }

    public void setPermit(List<ResLiveDetailImageInfoDto> permit) {
        this.permit = permit;
    }

    public List<ResLiveDetailImageInfoDto> getHealthCert() {
        return healthCert;
    }

    public void setHealthCert(List<ResLiveDetailImageInfoDto> healthCert) {
        this.healthCert = healthCert;
    }

    public List<ResLiveDetailImageInfoDto> getSupplier() {
        return supplier;
    }

    public void setSupplier(List<ResLiveDetailImageInfoDto> supplier) {
        this.supplier = supplier;
    }

    public List<ResLiveDetailImageInfoDto> getSpecialDishes() {
        return specialDishes;
    }

    public void setSpecialDishes(List<ResLiveDetailImageInfoDto> specialDishes) {
        this.specialDishes = specialDishes;
    }

    public String getBusinessHours() {
        return businessHours;
    }

    public void setBusinessHours(String businessHours) {
        this.businessHours = businessHours;
    }

    public String getStoreDes() {
        return storeDes;
    }

    public void setStoreDes(String storeDes) {
        this.storeDes = storeDes;
    }

    /**
     * evelyn720Url is the panorama link; like commentUrl it is stored without validation.
     */
    public String getEvelyn720Url() {
        return evelyn720Url;
    }

    public void setEvelyn720Url(String evelyn720Url) {
        this.evelyn720Url = evelyn720Url;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public void setCommentUrl(String commentUrl) {
        this.commentUrl = commentUrl;
    }

    /**
     * Returns -1 for disabled or 1 for normal per the field comment, matching COLSE and OPEN; 0
     * means the status was never set.
     */
    public int getStoreStatus() {
        return storeStatus;
    }

    public void setStoreStatus(int storeStatus) {
        this.storeStatus = storeStatus;
    }

    /**
     * 报错
     */
    private String reportInfo;


    /**
     * 报错电话
     */
    private String reportTel;
    /**
     * reportInfo and reportTel hold the text and phone number for error reports; both are null
     * until set.
     */
    public String getReportInfo() {
        return reportInfo;
    }

    public void setReportInfo(String reportInfo) {
        this.reportInfo = reportInfo;
    }

    public String getReportTel() {
        return reportTel;
    }

    public void setReportTel(String reportTel) {
        this.reportTel = reportTel;
    }
}
