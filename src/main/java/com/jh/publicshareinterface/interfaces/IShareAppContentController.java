/*
 * Builds share text for each channel from a page URL, title, content, message and app name. Each
 * variant can return a map from channel id to text, or the single text for one shareId. The same
 * forms exist for news, chat and BTP; the BTP variant also takes a share name and has a short
 * form.
 */
package com.jh.publicshareinterface.interfaces;

import java.util.HashMap;

/**
 * 各分享渠道（2000 微信/QQ 无 appId，2001 有 appId，2002 新浪微博，2003 默认，2004 原内容）的分享文字。
 */
public interface IShareAppContentController {

	HashMap<Integer, String> getShareContentForNews(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareMessage, String shareAppName);

	String getShareContentStrByShareIdForNews(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareMessage, String shareAppName, int shareId);

	HashMap<Integer, String> getShareContentForChat(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareMessage, String shareAppName);

	String getShareContentStrForChat(String shareWebPageUrl, String shareTitle, String shareContent,
			String shareMessage, String shareAppName, int shareId);

	String getShortShareContentForBTP(String shareName, String shareWebPageUrl, String shareTitle,
			String shareContent, String shareMessage, String shareAppName, int shareId);

	HashMap<Integer, String> getShareContentForBTP(String shareName, String shareWebPageUrl,
			String shareTitle, String shareContent, String shareMessage, String shareAppName);
}
