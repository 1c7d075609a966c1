/*
 * Builds search service URLs from the configured SearchAddress base.
 */
package com.jh.search.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 搜索服务地址：基址取自 AddressConfig 的 SearchAddress
 */
public class HttpUtils {

    /**
     * 搜索配置中每个类型的服务路径拼在基址后
     */
    public static String getSearchUrl(String path) {
        // Plain concatenation adds no separator, so the base and the configured path must together
        // form the full URL.
        return AddressConfig.getInstance().getAddress("SearchAddress") + path;
    }

    public static String getSearchHintUrl() {
        return AddressConfig.getInstance().getAddress("SearchAddress") + "Pelmedor.AMP.Search.SV.SearchSV.svc/getSearchHint";
    }
}
