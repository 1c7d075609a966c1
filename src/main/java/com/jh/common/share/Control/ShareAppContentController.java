/*
 * Builds share text for news, chat and BTP content as strings keyed by the integers 2000 to 2004.
 * The map methods fill every key at once. Each Str method rebuilds the same variants and returns
 * only the one chosen by shareId, falling back to the hashtag, bracketed title, content and URL
 * string for any other id. A shareMessage that is empty, null or exactly "shareApp" is ignored for
 * the WXQQ variants, and "shareApp" also rewrites SinaWB without the title. The methods share no
 * state.
 */
package com.jh.common.share.Control;

import android.text.TextUtils;

import com.jh.publicshareinterface.interfaces.IShareAppContentController;

import java.util.HashMap;

public class ShareAppContentController implements IShareAppContentController {

	@Override
	public HashMap<Integer, String> getShareContentForNews(
			String shareWebPageUrl, String shareTitle, String shareContent,
			String shareMessage, String shareAppName) {
		HashMap<Integer, String> contentMap = new HashMap<Integer, String>();
		
		// Key 2004 always holds the unmodified content.
		contentMap.put(2004, shareContent);
		String SinaWB = "#"+shareAppName+"#" + "【" +  shareTitle +"】"+shareWebPageUrl;
		String DefaultShareContent = "#"+shareAppName+"#" + "【" + shareTitle + "】"
				+ shareContent + shareWebPageUrl; // 全部分享的内容
		String WXQQ_hasAppId;
		String WXQQ_noAppId;
	
		// TextUtils.isEmpty returns true for null, so a null message takes this branch instead of
		// reaching length().
		if (TextUtils.isEmpty(shareMessage) || shareMessage.equals("shareApp")) {
			WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareContent
					+ shareWebPageUrl;
			WXQQ_hasAppId = shareContent;
		} else if (shareMessage.length() <= 100) {
			WXQQ_hasAppId = shareMessage;
		WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareMessage
				+ shareWebPageUrl;
		}else{
			// Messages over 100 characters keep only their first 100, so a 150-character message
			// contributes its first 100 characters to both WXQQ variants.
			WXQQ_hasAppId = shareMessage.substring(0, 100);
			WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareMessage.substring(0, 100)
					+ shareWebPageUrl;
		}
		
		
		// Only the exact message "shareApp" replaces the title-and-URL SinaWB with app hashtag,
		// content and URL.
		if(!TextUtils.isEmpty(shareMessage) && shareMessage.equals("shareApp"))
		{
			 SinaWB = "#" + shareAppName + "#"  + shareContent + shareWebPageUrl;
		}
		
		contentMap.put(2000, WXQQ_noAppId);
		contentMap.put(2001, WXQQ_hasAppId);
		contentMap.put(2002, SinaWB);
		contentMap.put(2003, DefaultShareContent);
		contentMap.put(2002, SinaWB);
		return contentMap;
	}

	@Override
	public String getShareContentStrByShareIdForNews(String shareWebPageUrl, String shareTitle,
			String shareContent, String shareMessage, String shareAppName,
			int shareId) {
		// Unlike the map version, this SinaWB includes the content and is capped at 1500
		// characters.
		String SinaWB = "#"+shareAppName+"#" + "【" + shareTitle+ "】"
				+ shareContent + shareWebPageUrl;
		
		// toLong measures everything but the content, so the content is cut to what remains. With
		// a 3-character hashtag, a 3-character bracketed title and a 20-character URL, toLong is
		// 26, the content keeps 1474 characters and the result is exactly 1500.
		if (SinaWB.length() >= 1500) {
			String toLong = "#"+shareAppName+"#" + "【" +  shareTitle +"】"+shareWebPageUrl;
			SinaWB = "#"+shareAppName+"#" + "【" + shareTitle + "】"
					+ shareContent.substring(0, 1500 - toLong.length())
					+  shareWebPageUrl;
		}
		String WXQQ_hasAppId;
		String WXQQ_noAppId;
		String DefaultShareContent = "#"+shareAppName+"#" + "【" + shareTitle + "】"
		+ shareContent + shareWebPageUrl; // 全部分享的内容
		
		if(TextUtils.isEmpty(shareMessage)||shareMessage.equals("shareApp"))
		{
			 WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareContent + shareWebPageUrl;
			 WXQQ_hasAppId = shareContent;
		}else if (shareMessage.length() <= 60) {
			 WXQQ_hasAppId = shareMessage;
			 WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareMessage + shareWebPageUrl;
		}else{
			
			 WXQQ_hasAppId = shareMessage.substring(0, 60);
			 WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareMessage.substring(0, 60)
					+  shareWebPageUrl;
		}
		
        // This runs after the 1500-character cap, so the "shareApp" SinaWB is not shortened.
        if(!TextUtils.isEmpty(shareMessage) && shareMessage.equals("shareApp"))
        {
       	 SinaWB = "#" + shareAppName + "#"  + shareContent + shareWebPageUrl;
        }
	
		// Ids 2003, 2004 and any unknown id all return the full combined string, so 2004 here does
		// not give the bare content that the map stores under 2004.
		if (shareId == 2000) {
			DefaultShareContent = WXQQ_noAppId;
		} else if (shareId == 2002) {
			DefaultShareContent = SinaWB;
		} else if (shareId == 2001) {
			DefaultShareContent = WXQQ_hasAppId;
		}
		return DefaultShareContent;
	}

	@Override
	public HashMap<Integer, String> getShareContentForChat(
			String shareWebPageUrl, String shareTitle, String shareContent,
			String shareMessage, String shareAppName) {
		HashMap<Integer, String> contentMap = new HashMap<Integer, String>();

		contentMap.put(2004, shareContent);
		String SinaWB = "#"+shareAppName+"#" + "【" +  shareTitle +"】"+shareWebPageUrl;
		String DefaultShareContent = "#"+shareAppName+"#" + "【" + shareTitle + "】"
				+ shareContent + shareWebPageUrl; // 全部分享的内容
		String WXQQ_hasAppId;
		String WXQQ_noAppId;
	
		// For chat, an empty or "shareApp" message leaves the content out of both WXQQ variants:
		// the value under 2000 is hashtag, title and URL, and the value under 2001 is the URL
		// alone.
		if (TextUtils.isEmpty(shareMessage) || shareMessage.equals("shareApp")) {
			WXQQ_noAppId =  "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareWebPageUrl;
			WXQQ_hasAppId = shareWebPageUrl;
		} else if (shareMessage.length() <= 100) {
			WXQQ_hasAppId = shareMessage;
		WXQQ_noAppId = "#"+shareAppName+"#" + "【" +  shareTitle +"】"+shareMessage+
		shareWebPageUrl;
		}else{
			WXQQ_hasAppId = shareMessage.substring(0, 100);
			WXQQ_noAppId = "#"+shareAppName+"#" + "【" +  shareTitle +"】"+shareMessage.substring(0, 100)+
		shareWebPageUrl;
		}
		if(!TextUtils.isEmpty(shareMessage) && shareMessage.equals("shareApp"))
        {
       	 SinaWB = "#" + shareAppName + "#"  + shareContent + shareWebPageUrl;
        }
      
		contentMap.put(2000, WXQQ_noAppId);
		contentMap.put(2001, WXQQ_hasAppId);
		contentMap.put(2002, SinaWB);
		contentMap.put(2003, DefaultShareContent);
		contentMap.put(2002, SinaWB);
		return contentMap;
	}

	@Override
	public String getShareContentStrForChat(String shareWebPageUrl,
			String shareTitle, String shareContent, String shareMessage,
			String shareAppName, int shareId) {
		// Unlike getShareContentStrByShareIdForNews, the chat SinaWB carries no content and has no
		// length cap.
		String SinaWB = "#"+shareAppName+"#" + "【" +  shareTitle +"】"+shareWebPageUrl;
		String WXQQ_hasAppId;
		String WXQQ_noAppId;
		String DefaultShareContent = "#"+shareAppName+"#" + "【" + shareTitle + "】"
				+ shareContent + shareWebPageUrl; // 全部分享的内容
		if(TextUtils.isEmpty(shareMessage)||shareMessage.equals("shareApp"))
		{
			WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】"  + shareWebPageUrl;
			WXQQ_hasAppId = shareWebPageUrl;
		}else if (shareMessage.length() <= 100) {
			 WXQQ_hasAppId = shareMessage;
			 WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareMessage+shareWebPageUrl;
		}else{
			
			 WXQQ_hasAppId = shareMessage.substring(0, 100);
			 WXQQ_noAppId = "#"+shareAppName+"#" + "【" + shareTitle + "】" + shareMessage.substring(0, 100)+
					shareWebPageUrl;
		}
        if(!TextUtils.isEmpty(shareMessage) && shareMessage.equals("shareApp"))
        {
       	 SinaWB = "#" + shareAppName + "#"  + shareContent + shareWebPageUrl;
        }
	
		if (shareId == 2000) {
			DefaultShareContent = WXQQ_noAppId;
		} else if (shareId == 2002) {
			DefaultShareContent = SinaWB;
		} else if (shareId == 2001) {
			DefaultShareContent = WXQQ_hasAppId;
		}
		return DefaultShareContent;
	}

	
	@Override
	public String getShortShareContentForBTP(String shareName,
			String shareWebPageUrl, String shareTitle, String shareContent,
			String shareMessage, String shareAppName, int shareId) {

		String DefaultShareContent =  shareContent + shareWebPageUrl; // 全部分享的内容
		
		if (shareId == 2001) {
			// Equal title and content make the 2001 result the URL alone; a null title never
			// matches, so it falls to the content.
			if(shareTitle!=null && shareTitle.equals(shareContent)){
				DefaultShareContent = shareWebPageUrl;
			}else{
				DefaultShareContent = shareContent;
			}
		}
		return DefaultShareContent;
	}
	
	@Override
	public HashMap<Integer, String> getShareContentForBTP(String shareName,
			String shareWebPageUrl, String shareTitle, String shareContent,
			String shareMessage, String shareAppName) {


		HashMap<Integer, String> contentMap = new HashMap<Integer, String>();
		contentMap.put(2004, shareContent);
		String DefaultShareContent =  shareContent + shareWebPageUrl; // 全部分享的内容
		contentMap.put(2003, DefaultShareContent);
		// Keys 2000, 2002 and 2003 all carry the same content-plus-URL string in the BTP map.
		contentMap.put(2000,  DefaultShareContent);
		if(shareTitle!=null && shareTitle.equals(shareContent)){
			contentMap.put(2001,  shareWebPageUrl);
		}else{
			contentMap.put(2001,  shareContent);
		}
		contentMap.put(2002,  DefaultShareContent);
		return contentMap;
	}

}
