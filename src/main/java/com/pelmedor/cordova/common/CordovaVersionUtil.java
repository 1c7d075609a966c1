/*
 * Resolves a component's version. It looks first at the value cached in VersionManager. If that is
 * missing, it reads version.txt under the component root, caches what it found, and sets the
 * component's need-update flag.
 */
package com.pelmedor.cordova.common;

import android.text.TextUtils;

import com.pelmedor.cordova.cache.VersionManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 版本号util
 *
 */
public class CordovaVersionUtil {
	
	/***
	 * 获取组件版本号，如果本地没有，文件不存在，都不会提升更新
	 * @param comName：组件名
	 * @param rootPath：组件根目录
	 * @return
	 */
	public static String getVersion(String comName,String rootPath){
		//1、查询
		String mVersion = VersionManager.getInstance().getVersion(comName);
		// Both null and "" count as missing. A cached non-empty version is returned as it is, and
		// the need-update flag is left alone.
		if(TextUtils.isEmpty(mVersion)){
			mVersion = getLocalVersion(rootPath);
			if(TextUtils.isEmpty(mVersion)){
				// Caching "" does not stop later lookups: the next call sees it as empty and reads
				// the file again.
				VersionManager.getInstance().saveVersion(comName, "");
				VersionManager.getInstance().setNeedUpdate(comName, false);
			}else{
				VersionManager.getInstance().saveVersion(comName, mVersion);
				VersionManager.getInstance().setNeedUpdate(comName, true);
			}
		}
		// The result can be null when no file exists, or "" when the file's last line is empty.
		return mVersion;
	}
	
	/**
	 * 获得本地版本号
	 * @param rootPath
	 * @return
	 */
	public static String getLocalVersion(String rootPath){
		String mVersion = null;
		//开始读取本地version.txt文件获取版本号
		String readTxt = rootPath + "version.txt";
		InputStreamReader read = null;// 考虑到编码格式
		try {
			String encoding = "GBK";
			File file = new File(readTxt);
			if (file.isFile() && file.exists()) {
				read = new InputStreamReader(new FileInputStream(file), encoding);
				BufferedReader bufferedReader = new BufferedReader(read);
				String lineTxt = null;
				// Each line overwrites the last one, so the version is the file's final line,
				// decoded as GBK.
				while ((lineTxt = bufferedReader.readLine()) != null) {
					mVersion = lineTxt;
					System.out.println(lineTxt);
				}
			} else {
				System.out.println("找不到指定的文件");
			}
		} catch (Exception e) {
			System.out.println("读取文件内容出错");
			e.printStackTrace();
		} finally {
			if (read != null) {
				try {
					read.close();
				} catch (IOException e) {
					try {
						read.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
					e.printStackTrace();
				}
			}
		}
		return mVersion;
	}
}
