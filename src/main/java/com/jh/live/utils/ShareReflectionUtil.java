package com.jh.live.utils;

import android.app.Activity;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.HashMap;

/**
 * 与分享组件的桥接：分享面板由分享组件提供，没有集成时为null
 */
public class ShareReflectionUtil {
	private static final String SHARE_COMPONENT = "share";

	public static IshareView reflectShareView(Activity activity) {
		Object view = ImplerControl.getInstance().getImpl(SHARE_COMPONENT, "IshareView", activity);
		return view instanceof IshareView ? (IshareView) view : null;
	}

	public static boolean executeCheckSupportShare(IshareView shareView) {
		return shareView != null;
	}

	/**
	 * 短链接分享的文字：标题、内容和链接
	 */
	public static String getShareShortUrlContent(String title, String shortUrl, String shareTitle, String content,
			String message, String appName, int shareId) {
		StringBuilder sb = new StringBuilder();
		sb.append(title == null ? "" : title);
		if (content != null && !content.equals(title)) {
			sb.append(" ").append(content);
		}
		if (shortUrl != null) {
			sb.append(" ").append(shortUrl);
		}
		return sb.toString();
	}

	public static void setShareSquareUrl(IshareView shareView, String url) {
		if (shareView != null) {
			shareView.setTag(url);
		}
	}

	/**
	 * 各分享渠道的内容（0：标题，1：内容，2：链接，3：应用名）
	 */
	public static HashMap<Integer, String> executeGetShareContent(String url, String title, String content, String appName) {
		HashMap<Integer, String> map = new HashMap<Integer, String>();
		map.put(0, title);
		map.put(1, content);
		map.put(2, url);
		map.put(3, appName);
		return map;
	}

	public static void executeSetShareContentMap(IshareView shareView, String url, String title,
			HashMap<Integer, String> map, String pic, String content, String appName, int type, int from) {
		if (shareView != null) {
			map.put(4, pic);
			shareView.setTag(map);
		}
	}

	public static void executeSetGridViewAndSetCancleButton(IshareView shareView, cancleButton button) {
	}
}
