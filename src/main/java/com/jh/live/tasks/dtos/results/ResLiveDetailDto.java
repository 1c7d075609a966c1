/*
 * Carries what a client needs to show one live stream: id and name, stream URL and keys, preview
 * image, share text and short link, counts, feature flags, barrage messages, extra info and
 * related streams. The values are only stored and read back; the liveType accessors sit among the
 * field declarations, which has no effect on behaviour.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 直播详情
 */
public class ResLiveDetailDto extends BaseDto {

    /**
     * 弹幕信息
     */
    private List<ResBarrageInfosDto> barrageInfos;

    /**
     * 图片
     */
    private String defPicUrl;


    /**
     * 拓展信息
     */
    private List<ResExtInfosDto> extInfos;

    /**
     * 直播ID
     */
    private String liveId;
    /**
     * 临时提供直播、点播类型 1:直播 2：点播
     */
    private int liveType;
    /**
     * liveType is 1 for live and 2 for on-demand; an instance never set returns 0, which is
     * neither.
     */
    public int getLiveType() {
        return liveType;
    }

    public void setLiveType(int liveType) {
        this.liveType = liveType;
    }
    /**
     * 流地址
     */
    private String liveUrl;
    /**
     * 大华最大连接数
     */
    private String maxP2Pnum;
    /**
     * 1 大华支持P2P 2 大陆不支持P2P
     */
    private String playType;
    /**
     * liveKeys, like the other list fields here, has no initial value, so its getter returns null
     * until a list is set.
     */
    private List<ResLiveKeysDto> liveKeys;

    /**
     * 直播名字
     */
    private String liveName;


    /**
     * 点赞数
     */
    private int praiseNum;

    /**
     * 相关直播
     */
    private  List<ResRelevantItemDto> relateLives;


    /**
     * 分享简短的URL
     */
    private String shareShortUrl;

    /**
     * 分享内容
     */
    private String shareContent;

    /**
     * 显示类型 a ---图片布局 b----通用布局 c---菜场/商户布局
     */
    private String showType;


    /**
     * 是否支持弹幕
     */
    private boolean supportBarrage;

    /**
     * 是否支持回看
     */
    private boolean supportPlayBack;


    /**
     * 观看数量
     */
    private int watchNum;



    public List<ResBarrageInfosDto> getBarrageInfos() {
        return barrageInfos;
    }

    public void setBarrageInfos(List<ResBarrageInfosDto> barrageInfos) {
        this.barrageInfos = barrageInfos;
    }

    public String getDefPicUrl() {
        return defPicUrl;
    }

    public void setDefPicUrl(String defPicUrl) {
        this.defPicUrl = defPicUrl;
    }

    public List<ResExtInfosDto> getExtInfos() {
        return extInfos;
    }

    public void setExtInfos(List<ResExtInfosDto> extInfos) {
        this.extInfos = extInfos;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public List<ResLiveKeysDto> getLiveKeys() {
        return liveKeys;
    }

    public void setLiveKeys(List<ResLiveKeysDto> liveKeys) {
        this.liveKeys = liveKeys;
    }

    public String getLiveName() {
        return liveName;
    }

    public void setLiveName(String liveName) {
        this.liveName = liveName;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    /**
     * relateLives holds ResRelevantItemDto entries, each with its own id, counts, keys and online
     * flag.
     */
    public List<ResRelevantItemDto> getRelateLives() {
        return relateLives;
    }

    public void setRelateLives(List<ResRelevantItemDto> relateLives) {
        this.relateLives = relateLives;
    }

    public String getShareShortUrl() {
        return shareShortUrl;
    }

    public void setShareShortUrl(String shareShortUrl) {
        this.shareShortUrl = shareShortUrl;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    /**
     * showType is one letter: a for image layout, b for general layout, c for market or merchant
     * layout; other values are not mapped in this class.
     */
    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    /**
     * Boolean flags default to false, so an unfilled detail reports no barrage and no playback
     * support.
     */
    public boolean isSupportBarrage() {
        return supportBarrage;
    }

    public void setSupportBarrage(boolean supportBarrage) {
        this.supportBarrage = supportBarrage;
    }

    public boolean isSupportPlayBack() {
        return supportPlayBack;
    }

    public void setSupportPlayBack(boolean supportPlayBack) {
        this.supportPlayBack = supportPlayBack;
    }

    public int getWatchNum() {
        return watchNum;
    }

    public void setWatchNum(int watchNum) {
        this.watchNum = watchNum;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    /**
     * maxP2Pnum is a string, so a caller wanting a number must parse it and handle null or
     * non-numeric text.
     */
    public String getMaxP2Pnum() {
        return maxP2Pnum;
    }

    public void setMaxP2Pnum(String maxP2Pnum) {
        this.maxP2Pnum = maxP2Pnum;
    }

    /**
     * playType is text, with "1" marking P2P support and "2" marking none per the field comment;
     * an unset value is null, not either code.
     */
    public String getPlayType() {
        return playType;
    }

    public void setPlayType(String playType) {
        this.playType = playType;
    }
}
