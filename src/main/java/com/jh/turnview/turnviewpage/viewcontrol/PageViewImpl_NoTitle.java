/*
 * Reuses the titled page layout but hides the title view.
 */
package com.jh.turnview.turnviewpage.viewcontrol;

/**
 * 只有图片的一页。
 */
public class PageViewImpl_NoTitle extends PageViewImpl_ShowTitle {

	@Override
	protected boolean showTitle() {
		return false;
	}
}
