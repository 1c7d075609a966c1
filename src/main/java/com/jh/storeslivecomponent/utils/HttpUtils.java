/*
 * Builds request URLs for the store and map-search services by looking up a base address by key in
 * AddressConfig and adding a fixed service path or a query string to it. The two store methods
 * only append a path. getSearchMapUrl starts from the bare Enterpriseoperation address and appends
 * a GBK-encoded keyword, a bounding box made from two corners, and paging parameters.
 */
package com.jh.storeslivecomponent.utils;

import com.jh.common.app.application.AddressConfig;
import com.jh.locationcomponentinterface.dto.Location;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HttpUtils {


    public static String getStoreBySeach() {
        return AddressConfig.getInstance().getAddress("StoreAddress") + "Pelmedor.AMP.Store.SV.StoreSV.svc/searchStoresTwo";
    }

    public static String getStoreInfoBySeach() {
        return AddressConfig.getInstance().getAddress("IuStoreAddress") + "Pelmedor.AMP.Store.SV.StoreQuerySV.svc/searchStoreMapInfos";
    }
    public static String getEnterpriseoperation() {
        return AddressConfig.getInstance().getAddress("Enterpriseoperation");
    }

    /**
     * Both corners are written longitude first, joined by ":".
     */
    public static String getSearchMapUrl(int pageIndex, Location northEast,Location southWest,String key){
        // 按关键字与西南、东北两角围成的范围分页查询地图上的企业点
        StringBuilder sb = new StringBuilder();
        sb.append(getEnterpriseoperation());
        sb.append("?key=");
        try {
            // If GBK is unsupported, the stack trace is printed and the keyword is left out, so
            // the URL goes on with an empty key value instead of failing.
            sb.append(URLEncoder.encode(key,"gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append("&filt_type=groupflag,l1m1;scope,ld=");
        sb.append(southWest.getLongitude());
        sb.append(":");
        sb.append(southWest.getLatitude());
        try {
            // URLEncoder turns the corner separator into "%7C", giving for example
            // ld=116.3:39.9%7Cru=116.5:40.1 for the two corners.
            sb.append(URLEncoder.encode("|", "gbk"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        sb.append("ru=");
        sb.append(northEast.getLongitude());
        sb.append(":");
        sb.append(northEast.getLatitude());
        sb.append("&enc_url_gbk=yes");
        sb.append("&doc_max_len=1024");
        sb.append("&pagesize=");
        // The page size comes from StoresLiveUtils.BASECOUNT, and pageIndex is written exactly as
        // passed, with no range check.
        sb.append(StoresLiveUtils.BASECOUNT);
        sb.append("&page=");
        sb.append(pageIndex);
        return sb.toString();
    }


}
