/*
 * Loads a menu item's page into the Cordova web view once that item's resource component is ready
 * on the SD card. onViewCreated parses the item, derives the component name from its URL and
 * registers for file-copy callbacks. doData reads the copy statuses and either queues a
 * ResourcesTask, loads through onCompleted, or falls back to dealUpdate. onCompleted, onFaild and
 * onAllCompleted set alreadyLoadUrl so that showing the fragment again does not repeat the work.
 * The page-finished callback tracks secondUrl to decide when the back button is hidden.
 */
package com.pelmedor.cordova.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.eventControler.EventControler;
import com.jh.net.NetworkUtils;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.util.GsonUtil;
import com.pelmedor.PlacerTemplateInterface.event.MainDestroyEvent;
import com.pelmedor.cordova.activity.IWebViewLoadResult;
import com.pelmedor.cordova.cache.CopyStatusManager;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.ComFilesCopyControl;
import com.pelmedor.cordova.common.CordovaFileUtil;
import com.pelmedor.cordova.core.ICopyFileCallBack;
import com.pelmedor.cordova.serviceImpl.ResourcesUpdateServiceImpl;
import com.pelmedor.cordova.task.ResourcesTask;

/**
 * 主模板的Fragment
 */
public class CordovaFragment_Home  extends  CordovaFragment implements ICopyFileCallBack{
	
	/**
	 * Starts as the item's HTTPS-converted local URL, is replaced by the SD card address in
	 * onCompleted, and is reloaded on every onResume.
	 */
	private String firstUrl;
	
	/**
	 * Set once onCompleted or onFaild has handled this component; onHiddenChanged and
	 * onAllCompleted skip loading when it is true.
	 */
	private boolean alreadyLoadUrl;
	
	private JHMenuItem item;
	
	private FragmentActivity  activity;
	
	private String  componentName;
	
	/**
	 * First finished page whose URL differs from firstUrl; once set it is never reassigned, and
	 * the back button is hidden whenever that page finishes.
	 */
	private String  secondUrl;
	
	@Override
	public void onViewCreated(View view,Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		ComFilesCopyControl.getInstance().register(this);
		activity = getActivity();
		Bundle bundle = getArguments();
		// 通过key获取序列化后的MenuItem对象的Json字符串
		String menuJson = bundle.getString("itemString", "");
		// 把Json字符串转换为对象
		if (bundle != null) {
			item = GsonUtil.parseMessage(menuJson, JHMenuItem.class);
		}
		String url = item.getLocalUrl();
		url =NetworkUtils.replaceHttpToHttps(url) ;
		firstUrl =url ;
		//设置标题
		showWebViewTitle(item.getName());
		//获取模板名
		componentName = CordovaFileUtil.getComNameByUrl(firstUrl);
		// An empty component name means the URL could not be mapped, so no copy check or load is
		// attempted.
		if(TextUtils.isEmpty(componentName)){
			  Toast.makeText(activity, "加载失败-地址错误", Toast.LENGTH_SHORT).show();
		}else{
			 doData();
		}
	
	}
	
	
	@Override
	public void onHiddenChanged(boolean hidden){
		// Retry the load when the fragment becomes visible, unless a copy callback already handled
		// it or the address was unusable.
		if(!hidden && !alreadyLoadUrl){
			if(!TextUtils.isEmpty(componentName)){
				doData(); 
			}
		}
		super.onHiddenChanged(hidden);
	}
	
	
	
	
	
	/**
	 * 处理数据
	 */
	private void doData(){
		
		// allStatus 0 queues the copy task; 1 loads only if this component's status is 2; 2 loads
		// on status 2 and otherwise falls back to dealUpdate.
		int allStatus = CopyStatusManager.getInstance().getAllComCopyStatus();
		int status =  CopyStatusManager.getInstance().getComCopyStatus(componentName);
		if(allStatus==0){
	    	// Results come back through the ICopyFileCallBack methods registered in onViewCreated.
	    	JHTaskExecutor.getInstance().addTask(ResourcesTask.newInstance());
		}else if (allStatus==1){
		     if(status==2){
		    	 onCompleted(componentName, false);
		     }
		}else if (allStatus==2){
			 if(status==2){
		    	 onCompleted(componentName, false);
		     }else{
				 dealUpdate();
			 }
		}
	}
	
	@Override
	public void onDestroy(){
		// Stops copy callbacks from reaching this fragment after it is destroyed.
		ComFilesCopyControl.getInstance().unRegister(this);
		super.onDestroy();
	}

	@Override
	public void specialUIDeal() {
		// The home page starts with no close or back button; the load callbacks show back only
		// while the web view has history.
		closeTextView.setVisibility(View.GONE);
		backButton.setVisibility(View.GONE);
	}

	@Override
	public IWebViewLoadResult getWebViewLoadResult() {
		return new IWebViewLoadResult() {
			
			@Override
			public void onReceivedError(int errorCode, String description, String failingUrl) {
				if (appView != null) {
					backButton.setVisibility(appView.canGoBack() ? View.VISIBLE: View.GONE);
				}
			}
			
			@Override
			public void onPageFinishedLoading(WebView webView, String url) {
				loadLayout.setVisibility(View.GONE);
				contentLayout.setVisibility(View.VISIBLE);
				//添加刷新标记
				refreshUrl = url;
				String innerTitle = webView.getTitle();
				if(!TextUtils.isEmpty(innerTitle)){
					//去除带参 js 被识别成标题情况
					if(innerTitle.indexOf("?")>0){
						String nTitle = innerTitle.substring(0,innerTitle.indexOf("?"));
						if(url.contains(nTitle)){
						  innerTitle ="";
						}
					}else{
						if(!TextUtils.isEmpty(url) && url.contains(innerTitle)){
							 innerTitle ="";
						}
					}
				}
				
				if(titleTextView!=null && !TextUtils.isEmpty(innerTitle)){
					 titleTextView.setText(innerTitle);
				}
				if (appView != null) {
					backButton.setVisibility(appView.canGoBack() ? View.VISIBLE: View.GONE);
				}
				// A page other than firstUrl that finishes while secondUrl is empty becomes
				// secondUrl, and back is hidden on it, here and on each later return to it.
				if(url.trim().equals(firstUrl.trim()) || !TextUtils.isEmpty(secondUrl)){
					if(!TextUtils.isEmpty(secondUrl) && secondUrl.trim().equals(url.trim())){
						backButton.setVisibility(View.GONE);
					}
				}else{
					secondUrl = url;
					backButton.setVisibility(View.GONE);
				}
			}
		};
	}

	
	
	@Override
	public void onCompleted(String appName,boolean update) {
		// Callbacks for other components are ignored.
		if(componentName.equals(appName)){
			String url = item.getLocalUrl();
			String newlaunchUrl = ComAddressUtil
					.changeAssetsUrlToSDCardUrl(NetworkUtils
							.replaceHttpToHttps(url));
			firstUrl = newlaunchUrl;

			String filePath = newlaunchUrl.replace("file:///", "");
			int loc = filePath.indexOf("?");
			// 去掉地址中的参数部分
			String path = loc >= 0 ? filePath.substring(0, loc) : filePath;
			// 判断本地resource 是否存在 文件
			boolean fileExist = CordovaFileUtil.isSDCardFileExist(path);
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			if (fileExist) { // 包里有
				loadUrl(newlaunchUrl);
				//验证更新
				if(componentName.equals("www") && !update){
					resourcesUpdateService.updateWithH5Exist(activity, appName, null);
				}
			} else { // 没有请求接口网络连接

				if(componentName.equals("www")  && !update){
					String webUrl = NetworkUtils.replaceHttpToHttps(item.getURL());
					resourcesUpdateService.updateWithH5NotExist(activity,appName,webUrl,null);
					
				}else{
				   Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
				}
			}
			// Set whether or not the file existed, so later visibility changes and onAllCompleted
			// do not retry.
			alreadyLoadUrl = true;
			
		}
	}
	
	
	@Override
	public void onFaild(String appName,String message,boolean update) {
		
		if(componentName.equals(appName)){
			   Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			   // A failed first copy of "www" falls back to the update service; failed updates
			   // only show the message.
			   if(!update){
				   dealUpdate();
			   }
			   alreadyLoadUrl = true;
		}
	}
	
	@Override
	public void onAllCompleted() {
		    
		   if(!alreadyLoadUrl){
			   // After all copies end, a component still without status 2 is reported as failed.
			   if(CopyStatusManager.getInstance().getComCopyStatus(componentName)==2){
				   onCompleted(componentName,false);
			   }else{
				  Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
				  dealUpdate();
			   }
		   }
		    
			
	}
	
	
	/**
	 * Main screen destruction detaches this fragment from both the copy control and the event bus.
	 */
	public void onEventMainThread(MainDestroyEvent event){
		ComFilesCopyControl.getInstance().unRegister(this);
		EventControler.getDefault().unregister(this);
	}

	
	private void dealUpdate(){
		
		if(componentName.equals("www")){
			ResourcesUpdateServiceImpl resourcesUpdateService = new ResourcesUpdateServiceImpl();
			// Passes no web URL, unlike the call in onCompleted that supplies the item's URL.
			resourcesUpdateService.updateWithH5NotExist(activity, componentName,null,null);
		}
	}

	@Override
	public void onPause(){
		super.onPause();
		// The web view is removed on pause and onResume reloads firstUrl, so returning shows the
		// launch page rather than the last visited one.
		removeCordovView();
	}
	
	
	@Override
	public void onResume(){
		super.onResume();
		loadUrl(firstUrl);
	}
	
}
