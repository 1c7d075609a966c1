/*
 * formAssert opens the asset, decodes it with Drawable.createFromStream and closes the stream; any
 * exception, such as a missing file, gives null.
 */
package com.jh.menu.view.linear;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

/**
 * 菜单视图工具
 */
public class MoreMenuView {

	/** 读取 assets 中的图片，读不到时返回null */
	public static Drawable formAssert(Context context, String assetPath) {
		try {
			InputStream in = context.getAssets().open(assetPath);
			Drawable drawable = Drawable.createFromStream(in, assetPath);
			in.close();
			return drawable;
		} catch (Exception e) {
			return null;
		}
	}
}
