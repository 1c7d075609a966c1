/*
 * File helpers for H5 components: they derive a component name from a page URL, check and delete
 * paths, and copy directory trees or single asset files, all streaming through one write routine
 * that closes both streams.
 */
package com.pelmedor.cordova.common;

import android.text.TextUtils;

import com.jh.common.app.application.AppSystem;
import com.pelmedor.cordova.Constant;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * H5组件文件工具
 */
public class CordovaFileUtil {

	/**
	 * 由页面地址得到组件名：www/下第一段属于www包时为"www"，否则为该段名
	 */
	public static String getComNameByUrl(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		String key = ComAddressUtil.ASSETS_DIR + "/";
		int index = url.indexOf(key);
		if (index < 0) {
			return null;
		}
		// Takes the first path segment after ASSETS_DIR plus '/', cut at whichever of '/', '?' or
		// '#' comes first, e.g. ASSETS_DIR/news/a.html?x=1 gives news.
		String rest = url.substring(index + key.length());
		int end = rest.length();
		for (char c : new char[] {'/', '?', '#'}) {
			int i = rest.indexOf(c);
			if (i >= 0 && i < end) {
				end = i;
			}
		}
		String first = rest.substring(0, end);
		if (TextUtils.isEmpty(first)) {
			return null;
		}
		// A segment naming a top-level file of the www package, such as index.html, maps to
		// ASSETS_DIR itself rather than to a component.
		if (Arrays.asList(Constant.FilesOA).contains(first)) {
			return ComAddressUtil.ASSETS_DIR;
		}
		return first;
	}

	/** 相对路径按设备上进程的工作目录（根目录）解析 */
	public static boolean isSDCardFileExist(String path) {
		if (TextUtils.isEmpty(path)) {
			return false;
		}
		return new File(path.startsWith("/") ? path : "/" + path).exists();
	}

	/** 删除文件或文件夹（含文件夹本身） */
	public static void deleteFiles(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		// listFiles returns null for a plain file, which ends the recursion there; children are
		// deleted first because a directory must be empty before it can be removed.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFiles(child);
			}
		}
		file.delete();
	}

	/** 把srcDir下的全部内容拷贝到dstDir */
	public static boolean copyFile(String srcDir, String dstDir, String comName) {
		try {
			copy(new File(srcDir), new File(dstDir));
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private static void copy(File src, File dst) throws IOException {
		if (src.isDirectory()) {
			dst.mkdirs();
			String[] names = src.list();
			// A null from list means the directory could not be read; the copy then aborts and
			// copyFile reports false.
			if (names == null) {
				throw new IOException("无法读取 " + src);
			}
			for (String name : names) {
				copy(new File(src, name), new File(dst, name));
			}
		} else {
			write(new FileInputStream(src), dst);
		}
	}

	/** 把assets/assetsDir/name拷贝到dstDir/name */
	public static void copyAssetsFileToSDCard(String assetsDir, String name, String dstDir) throws IOException {
		new File(dstDir).mkdirs();
		InputStream in = AppSystem.getInstance().getContext().getAssets().open(assetsDir + "/" + name);
		write(in, new File(dstDir, name));
	}

	private static void write(InputStream in, File dst) throws IOException {
		OutputStream out = new FileOutputStream(dst);
		try {
			byte[] buf = new byte[8192];
			int len;
			while ((len = in.read(buf)) > 0) {
				out.write(buf, 0, len);
			}
		} finally {
			out.close();
			in.close();
		}
	}
}
