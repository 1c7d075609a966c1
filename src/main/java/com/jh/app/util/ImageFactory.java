/*
 * Loads a local image file as a Bitmap. It throws JHException with the path when the path is
 * empty, does not name a regular file, or decodes to null.
 */
package com.jh.app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jh.exception.JHException;

import java.io.File;

/**
 * 读取本地图片文件。
 */
public class ImageFactory {

	public static Bitmap getBitmapByPath(String path) throws JHException {
		if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
			throw new JHException("图片不存在: " + path);
		}
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		if (bitmap == null) {
			throw new JHException("图片无法解析: " + path);
		}
		return bitmap;
	}
}
