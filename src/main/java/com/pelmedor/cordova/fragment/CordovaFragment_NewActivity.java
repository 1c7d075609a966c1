/*
 * Opens the "launchUrl" argument in a Cordova web view, using the inherited launchUrl when the
 * argument is empty. URLs carrying the redirect state marker first fetch a code asynchronously and
 * load with it appended, falling back to the plain URL on failure. The page-finished callback
 * records curUrl and secondUrl, which onBackPressed uses to choose between web history and
 * finishing the activity. An OnPagerGoBackEvent received while resumed closes the page through the
 * back button.
 */
package com.pelmedor.cordova.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.jh.common.utils.ReplaceInitWebParameters;
import com.jh.getcode.GetCodeManager;
import com.jh.getcode.GetCodeResponseDTO;
import com.jh.net.NetworkUtils;
import com.jh.templateinterface.event.OnPagerGoBackEvent;
import com.pelmedor.cordova.activity.IWebViewLoadResult;
import com.pelmedor.cordova.activity.JHCordovaActivity;

public class CordovaFragment_NewActivity  extends  CordovaFragment{
	
	private String firstUrl;
	
	private String  curUrl;
	
	private  String  secondUrl;
	
	
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		Bundle bundle = getArguments();
		String url = bundle.getString("launchUrl", "");
		url = NetworkUtils.replaceHttpToHttps(url);
		final String  sourceUrl = url;
		final String titleName = bundle.getString("titleName", "");
		if(TextUtils.isEmpty(url)){
			firstUrl = launchUrl;
			loadUrl(launchUrl);
		}else{
			if(url.contains("state=STATE#JHChat_redirect")){
				if(loadLayout!=null){
					loadLayout.setVisibility(View.VISIBLE);
				}
				GetCodeManager.getCode(new ReplaceInitWebParameters.ReplaceCallBack(launchUrl){
					@Override
					public void success(GetCodeResponseDTO dto) {
						if(loadLayout!=null){
							loadLayout.setVisibility(View.GONE);
						}
						if(dto!=null){
							String baseUrl = sourceUrl.replace("state=STATE#JHChat_redirect&", "");
							baseUrl = baseUrl.replace("&state=STATE#JHChat_redirect", "");
							String urlNew =baseUrl + "&code="+dto.getCode();
							urlNew = JHCordovaActivity.dealUrl(getActivity(), urlNew);
							if(!TextUtils.isEmpty(urlNew)){
								firstUrl = urlNew;
								loadUrl(urlNew);
								showWebViewTitle(titleName);
							}else{
								firstUrl = sourceUrl;
								loadUrl(sourceUrl);
								showWebViewTitle(titleName);
							}
						}else{
							firstUrl = sourceUrl;
							loadUrl(sourceUrl);
							showWebViewTitle(titleName);
						}
					}

					@Override
					public void fail(String message) {
						if(loadLayout!=null){
							loadLayout.setVisibility(View.GONE);
						}
						firstUrl = sourceUrl;
						loadUrl(sourceUrl);
						showWebViewTitle(titleName);
					}
					
				});
			}else{
				firstUrl = sourceUrl;
				loadUrl(sourceUrl);
				showWebViewTitle(titleName);
			}
			
		}
	}

	@Override
	public void specialUIDeal() {
		
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}
	
	
	@Override
	public void onBackPressed(){
		if(isCanBack()){
		    // Steps back only if history exists, a page has finished, the current page is not
		    // firstUrl, and it is not secondUrl opened from the OAPlus login page; otherwise the
		    // activity finishes.
		    if(appView!=null && appView.canGoBack() && !TextUtils.isEmpty(curUrl) && (!curUrl.equals(secondUrl) || !firstUrl.contains("file:///android_asset/www/OAPlus/view/login/oapluslogin.html")) && !curUrl.equals(firstUrl)){
		    	appView.goBack();
		    }else{
		    	getActivity().finish();
		    }
		}
	}
	
	
	/**
	 * Tracks whether the fragment is paused, so go-back events are ignored while another page is
	 * in front.
	 */
	private boolean isOnPause = false;
	@Override
	public void onPause() {
		super.onPause();
		isOnPause = true;
	}
	@Override
	public void onResume() {
		super.onResume();
		isOnPause = false;
	}
	public void onEventMainThread(OnPagerGoBackEvent event){
		if(!isOnPause)
		{
			// Clearing curUrl makes the history check fail, so the click, handled by the listener
			// set in specialUIDeal, finishes the activity instead of stepping back.
			curUrl = null;
			backButton.performClick();			
		}
	}

	@Override
	public IWebViewLoadResult getWebViewLoadResult() {
		return new IWebViewLoadResult() {
			
			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
			}
			
			@Override
			public void onPageFinishedLoading(WebView webView, String url) {
				loadLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				//添加刷新标记
				refreshUrl = url;
				curUrl = url;
				// The same title-versus-URL check as the home fragment: a title that is only the
				// page address is ignored.
				String innerTitle = webView.getTitle();
				if(!TextUtils.isEmpty(innerTitle)){
					//去除带参 js 被识别成标题情况
					if(innerTitle.indexOf("?")>0){
						String nTitle = innerTitle.substring(0,innerTitle.indexOf("?"));
						if(url.contains(nTitle)){
						  innerTitle ="";
						}
					}else{
						if(url.contains(innerTitle)){
							 innerTitle ="";
						}
					}
				}
				
				if(titleTextView!=null && !TextUtils.isEmpty(innerTitle)){
					 titleTextView.setText(innerTitle);
				}
				// secondUrl keeps the first finished page that differs from firstUrl and is never
				// overwritten.
				if(!TextUtils.isEmpty(firstUrl.trim()) && !url.trim().equals(firstUrl.trim())){
					if(TextUtils.isEmpty(secondUrl)){
						secondUrl = url;
					}
				}
			}
		};
	}
}
