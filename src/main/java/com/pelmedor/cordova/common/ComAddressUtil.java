/*
 * Builds the local locations for web content. Constants under the app's internal files directory
 * hold downloaded zips, temporary unzipped files, the live www folder and raw downloads. A
 * converter points asset URLs at that same folder. The paths are computed once, when the class
 * loads, so the AppSystem context must be available before first use.
 */
package com.pelmedor.cordova.common;

import com.jh.common.app.application.AppSystem;

/**
 * 加载地址信息工具类
 * 
 * 本地加载地址支持两种
 * assets目录下的地址：file:///android_asset/www/
 * 应用内部存储下的地址：file:///data/data/<包名>/files/www/
 * 
 *
 */
public class ComAddressUtil {
    /**
     * assets本地存储地址根目录     file:///android_asset/www/
     */
    public static final String ASSETS_DIR = "www";
    /**
     * 内存存储目录
     */
    public static final String SD_ROOT = AppSystem.getInstance().getContext().getFilesDir().getAbsoluteFile() + "/";
    /**
     * zip文件本地存储目录
     */
    public static final String SD_ZIP = SD_ROOT + "zipDirs/";
    /**
     * zip解压到的临时目录
     */
    public static final String SD_TEMPORARY = SD_ROOT + "tempDirs/";
    /**
     * 正式目录
     */
    public static final String SD_FORMAL = SD_ROOT + ASSETS_DIR + "/";
    /**
     * 下载下来的zip文件直接byte保存目录
     */
    public static final String SD_DOWNLOAD = SD_ROOT + "downloadDirs/";
    public static String changeAssetsUrlToSDCardUrl(String url){
    	String content = url;
		String myPackagePath =  AppSystem.getInstance().getContext().getFilesDir().getAbsoluteFile().getPath();
		myPackagePath = "file://"+ myPackagePath;
		content = content.replace("file:///android_asset", myPackagePath);
		return content;
	}
}
