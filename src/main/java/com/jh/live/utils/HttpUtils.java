/*
 * Builds the endpoint URLs that the live module calls. Four getters read base addresses from the
 * AddressConfig singleton by key, and the other methods start a StringBuilder with one of those
 * bases (or the GallaVoAddress key read inline) and append a fixed service segment and operation
 * name. No state is kept: the configuration lookup runs on every call and each method returns a
 * new string. No separator is added between base and path, so the configured base must end in a
 * slash for the result to be a well-formed path.
 */
package com.jh.live.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 
 * Description:  链接
 */
public class HttpUtils {

	/**
	 * Base for the LiveManageSV builders (praise, first page sources, categories, tabs, sources,
	 * detail, auth key); the looked-up value is used as the prefix unchanged.
	 */
	public static String getLVPAddress() {
		return AddressConfig.getInstance().getAddress("LvpAddress");
	}

	public static String getSNSAddress() {
		return AddressConfig.getInstance().getAddress("SNSAddress");
	}

	/**
	 * Base for both the StoreQuerySV and BusinessEnterQuerySV builders, which make up most of the
	 * methods in this class.
	 */
	public static String getIuStoreAddress() {
		return AddressConfig.getInstance().getAddress("IuStoreAddress");
	}

	/**
	 * Reads a different key from getIuStoreAddress, and none of the URL builders in this class
	 * start from it.
	 */
	public static String getStoreAddress() {
		return AddressConfig.getInstance().getAddress("StoreAddress");
	}

	/**
	 * Worked example: with an LVP base of "B/", the result is
	 * "B/Pelmedor.AMP.LVP.SV.LiveManageSV.svc/praiseLive"; a base without the trailing slash would
	 * run straight into the service name.
	 */
	public static String getLivePraiseUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc/praiseLive");
		return builder.toString();
	}

	/**
	 * GetFirstPageSources
	 * @return
	 */
	public static String getFirstPageSources() {
		// Targets getFirstPageSources, while getFirstPageSourcesNewUrl targets
		// getFirstPageSourcesNew on the same service, so callers choose the operation by which
		// method they call.
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getFirstPageSources");
		return builder.toString();

	}

	/**
	 * The only builder on the SNS base; here the slash before the operation is in the second
	 * append, whereas the Store builders end the service segment with it, and both give
	 * "...svc/Operation".
	 */
	public static String getLiveCommentUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getSNSAddress());
		builder.append("Pelmedor.AMP.SNS.SV.CommentQuerySV.svc");
		builder.append("/GetCommentsByShowType");
		return builder.toString();
	}

	public static String getLiveCategorysNewUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc");
		builder.append("/getLiveCategorysNew");
		return builder.toString();
	}
	
	public static String getJhLiveTabsUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc");
		builder.append("/getJhLiveTabs");
		return builder.toString();
	}


	public static String getLiveSourcesNewUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc");
		builder.append("/getLiveSourcesNew");
		return builder.toString();
	}


	/**
	 * The operation appended is getLiveDetailThree.
	 */
	public static String getLiveDetailNewUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getLiveDetailThree");
		return builder.toString();
	}


	public static String getFirstPageSourcesNewUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc");
		builder.append("/getFirstPageSourcesNew");
		return builder.toString();
	}
	
	public static String getJHLiveAuthKeyUrl(){
		StringBuilder builder = new StringBuilder();
		builder.append(getLVPAddress());
		builder.append("Pelmedor.AMP.LVP.SV.LiveManageSV.svc/getJHLiveAuthKey");
		return builder.toString();
	}

	/**
	 * Begins the StoreQuerySV group (filter infos, store infos, store detail, praise); each
	 * appends only its operation name after a service segment that already ends in a slash.
	 */
	public static String getStoreFilterInfosUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/");
		builder.append("getStoreFilterInfos");
		return builder.toString();
	}

	public static String getStoreInfosUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/");
		builder.append("getStoreInfos");
		return builder.toString();
	}

	public static String getLiveStoreDetailUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/");
		builder.append("getStoreDetailInfoTwo");
		return builder.toString();
	}

	public static String LiveStorePraiseUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.StoreQuerySV.svc/");
		builder.append("storePraise");
		return builder.toString();
	}

	/**
	 * 获取审核问题列表
	 * @return
	 */
	public static String BusinessReplyUrl() {
		// Begins the BusinessEnterQuerySV group that the rest of the class uses apart from the two
		// GallaVo builders; get and submit builders come in pairs, such as BusinessBaseInfo and
		// SubmitBusinessBaseInfo for getBusBaseInfo and submitBusBaseInfo.
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusReplyLists");
		return builder.toString();
	}

	/**
	 * 审核问题详情
	 * @return
	 */
	public static String BusinessDetailUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusReplyInfo");
		return builder.toString();
	}

	public static String BusinessBaseInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusBaseInfo");
		return builder.toString();
	}

	public static String SubmitBusinessBaseInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("submitBusBaseInfo");
		return builder.toString();
	}
	/**
	 * The method names differ from the operations: this pair targets getBusSecurityInfo and
	 * submitBusSecurityInfo.
	 */
	public static String getQualificationsUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusSecurityInfo");
		return builder.toString();
	}

	public static String submitQualificationsUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("submitBusSecurityInfo");
		return builder.toString();
	}

	/**
	 * Appends submitBusLiveJH, while submitBusLiveGallavo appends the operation of the same name;
	 * both stay on the IuStore base, unlike getGallavoToken and getGallavoList.
	 */
	public static String submitLiveCamera() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("submitBusLiveJH");
		return builder.toString();
	}

	public static String submitBusLiveGallavo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("submitBusLiveGallavo");
		return builder.toString();
	}

	public static String submitAudit() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("submitAudit");
		return builder.toString();
	}

	/**
	 * Reads the GallaVoAddress key inline and appends a REST-style path instead of a .svc segment;
	 * the base still needs its trailing slash, and if the lookup yields null, StringBuilder.append
	 * writes the text "null".
	 */
	public static String getGallavoToken() {
		StringBuilder builder = new StringBuilder();
		builder.append(AddressConfig.getInstance().getAddress("GallaVoAddress")).append("api/lapp/token/get");
		return builder.toString();
	}
	public static String getGallavoList() {
		StringBuilder builder = new StringBuilder();
		builder.append(AddressConfig.getInstance().getAddress("GallaVoAddress")).append("api/lapp/live/video/list");
		return builder.toString();
	}

	public static String BusinessExInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusExtInfo");
		return builder.toString();
	}

	public static String submitBusinessExInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("submitBusExtInfo");
		return builder.toString();
	}

	public static String BusinessStreetInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getStreetInfos");
		return builder.toString();
	}

	public static String getBusLiveLists() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusLiveLists");
		return builder.toString();
	}

	public static String deleteLive() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("deleteBusLive");
		return builder.toString();
	}
	/**
	 * The district, city and province builders differ only in the operation name appended to the
	 * shared service segment.
	 */
	public static String getDistrictInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getDistrictInfo");
		return builder.toString();
	}

	public static String getCityInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getCityInfo");
		return builder.toString();
	}

	public static String getProvinceInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getProvinceInfo");
		return builder.toString();
	}

	public static String getBusStoreLists() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getBusStoreLists");
		return builder.toString();
	}

	/**
	 * Follows the same pattern; a new endpoint on this service needs only a copy of such a builder
	 * with a different operation string.
	 */
	public static String getLiveTitleInfo() {
		StringBuilder builder = new StringBuilder();
		builder.append(getIuStoreAddress());
		builder.append("Pelmedor.AMP.Store.SV.BusinessEnterQuerySV.svc/");
		builder.append("getLiveTitleInfo");
		return builder.toString();
	}
}
