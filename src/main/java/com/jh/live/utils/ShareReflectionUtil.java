/*
 * Looks up share component implementations by interface name through ImplerControl and forwards
 * calls to them. When no implementation is found it returns null or an empty map, or does nothing.
 * Every share view method accepts a null view, so callers can pass on the result of
 * reflectShareView without checking it first.
 */
package com.jh.live.utils;

import android.app.Activity;

import com.jh.component.getImpl.ImplerControl;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IShareAppContentController;
import com.jh.publicshareinterface.interfaces.IshareView;

import java.util.HashMap;

/**
 * 与分享组件的桥接：分享面板由分享组件提供，没有集成时为null
 */
public class ShareReflectionUtil {
	private static final String SHARE_COMPONENT = "share";

	public static IshareView reflectShareView(Activity activity) {
		Object view = ImplerControl.getInstance().getImpl(SHARE_COMPONENT, "IshareView", activity);
		// Anything that is not an IshareView, null included, yields null.
		return view instanceof IshareView ? (IshareView) view : null;
	}

	public static boolean executeCheckSupportShare(IshareView shareView) {
		// Support here means only that a share view was found.
		return shareView != null;
	}

	/**
	 * 短链接分享的文字：由分享组件按分享渠道生成，没有集成时为null
	 */
	public static String getShareShortUrlContent(String title, String shortUrl, String shareTitle, String content,
			String message, String appName, int shareId) {
		IShareAppContentController controller = reflectShareContentController();
		// The controller is looked up again on every call and gives null when absent.
		return controller == null ? null
				: controller.getShareContentStrByShareIdForNews(shortUrl, shareTitle, content, message, appName, shareId);
	}

	public static void setShareSquareUrl(IshareView shareView, String url) {
		if (shareView != null) {
			shareView.setTag(url);
		}
	}

	/**
	 * 各分享渠道的内容，以分享组件的渠道id为键
	 */
	public static HashMap<Integer, String> executeGetShareContent(String url, String title, String content, String appName) {
		IShareAppContentController controller = reflectShareContentController();
		// Returns a fresh empty map when the controller is missing, so callers can iterate the
		// result without a null check.
		return controller == null ? new HashMap<Integer, String>()
				: controller.getShareContentForNews(url, title, content, null, appName);
	}

	private static IShareAppContentController reflectShareContentController() {
		// Looked up with a null activity, unlike reflectShareView.
		Object controller = ImplerControl.getInstance().getImpl(SHARE_COMPONENT, "IShareAppContentController", null);
		return controller instanceof IShareAppContentController ? (IShareAppContentController) controller : null;
	}

	public static void executeSetShareContentMap(IshareView shareView, String url, String title,
			HashMap<Integer, String> map, String pic, String content, String appName, int type, int from) {
		if (shareView != null) {
			// Writes pic into the caller's map under key 4 before tagging the view with it, so the
			// map must be non-null whenever shareView is.
			map.put(4, pic);
			shareView.setTag(map);
		}
	}

	public static void executeSetGridViewAndSetCancleButton(IshareView shareView, cancleButton button) {
		if (shareView != null) {
			shareView.setCancleButton(button);
		}
	}
}
