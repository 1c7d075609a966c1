/*
 * Global mutable flags plus the list of www file names that CordovaFileUtil matches URL segments
 * against.
 */
package com.pelmedor.cordova;

public class Constant {
	/** 菜单首次进入时提示更新 */
	public static boolean menuFirst = true;
	/** www包解压后的顶层文件，[2]用来判断www是否已解压 */
	public static String[] FilesOA = {"version.txt", "index.html", "OAPlus"};
}
