/*
 * Wraps an Android WebView in a LinearLayout that adds a progress bar, a video container, a
 * tap-to-retry error overlay and a login-expired overlay. init inflates the layout, registers the
 * view on the EventControler bus and builds a header map carrying the encoded application context.
 * It then hands all child views to JHWebViewManager for setup, and onDetachedFromWindow
 * unregisters from the bus. Every URL entering the public load methods except loadData first
 * passes through NetworkUtils.replaceHttpToHttps. The hook lists, back-to-native hook, more-button
 * helper and tag-keyed temporary data are plain holders that callers fill.
 */
package com.jh.jhwebview.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.LoginActivity;
import com.jh.eventControler.EventControler;
import com.jh.jhwebview.event.WebEvent;
import com.jh.jhwebview.event.WebReceivedErrorEvent;
import com.jh.jhwebview.interfaces.IJHWebviewCallback;
import com.jh.jhwebview.morebutton.MoreButtonHelper;
import com.jh.jhwebview.utils.JHWebViewManager;
import com.jh.jhwebview.webgoback.IGoBackToNativePage;
import com.jh.log.Logger;
import com.jh.net.NetworkUtils;
import com.jh.webviewinterface.event.RefrshJHWebEvent;
import com.jh.webviewinterface.interfaces.IAddJsInterface;
import com.jh.webviewinterface.interfaces.IMoreButtonItemView;
import com.jh.webviewinterface.interfaces.IOnBackPressed;
import com.jh.webviewinterface.interfaces.IPageFinished;
import com.jh.webviewinterface.interfaces.IReplaceRightView;
import com.jh.webviewinterface.interfaces.IShouldOverrideUrlLoading;
import com.pelmedor.commonlib.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class JHWebView extends LinearLayout {

	/**
	 * Assigned in init; loading, navigation, title, history and cache calls are all forwarded to
	 * it.
	 */
	private WebView mWebView;
	/**
	 * Normal and video containers, passed to JHWebViewManager together with the web view and
	 * progress bar.
	 */
	private View nonVideoLayout;
	private View videoLayout;
	private IJHWebviewCallback jhWebviewCallback;
	// 统一的登录状态和加载状态
	private View custom_need_login;
	private Button btn_login;
	private View custom_content_loading_state;
	private ProgressBar mProgressBar;
	/**
	 * These hook lists are public and are filled by callers through the setters below; this class
	 * only stores and returns them, and each stays null until set.
	 */
	public List<IOnBackPressed> backOperations;
	public List<IShouldOverrideUrlLoading> shoudOvers;
	public List<IPageFinished> pageFinisheds;
	public List<IAddJsInterface> addjsInterfaces;
	public List<IReplaceRightView> rightViews;
	public List<IMoreButtonItemView> moreButtonItemViews;
	/**
	 * Set and read by callers through setDestroy and destroy; destroyView does not change it.
	 */
	private boolean destroyed;
	/**
	 * Filled once in init with the encoded context, so the header carries the value from
	 * construction time; only loadUrl(String) sends it.
	 */
	Map<String, String> extraHeaders = new HashMap<String, String>();
	private String mainUrl;
	private String tag;
	private IGoBackToNativePage mIGoBackToNativePage;
	//公共的更多按钮
	private MoreButtonHelper mMoreButtonHelper;
	/**
	 * Temporary values keyed by tag; getTempLongDataByTag removes an entry as it reads it, so each
	 * value can be taken only once.
	 */
	private HashMap<String,String> urlLongDataMap=new HashMap<String, String>();

	public JHWebView(Context context) {
		super(context);
		this.init();
	}

	public JHWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.init();
	}

	@SuppressLint("NewApi")
	public JHWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.init();
	}

	/**
	 * 从工程中加载布局文件
	 */
	private void init() {
		// Any failure while inflating or wiring children is logged rather than thrown, which can
		// leave the view only partly set up.
		try {
			// Registration lets the onEventMainThread methods receive WebEvent and
			// WebReceivedErrorEvent until onDetachedFromWindow unregisters.
			EventControler.getDefault().register(this);
			LayoutInflater mInflater = LayoutInflater.from(this.getContext());

			// With attachToRoot true the layout's children are added to this LinearLayout, so both
			// rootView and this can find them by id.
			View rootView = mInflater.inflate(R.layout.webviewpowebviewlayout, this, true);
			mWebView = (WebView) rootView.findViewById(R.id.webviewpo_webview);
			mProgressBar = (ProgressBar) rootView.findViewById(R.id.webProgress);
			nonVideoLayout = this.findViewById(R.id.nonVideoLayout);

			custom_content_loading_state = this.findViewById(R.id.custom_content_loading_state);
			custom_content_loading_state.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (mWebView != null) {
						hideLoadingState();
						// The refresh event names this view, so whatever handles it can tell which
						// web view to reload.
						RefrshJHWebEvent e = new RefrshJHWebEvent(JHWebView.this);
						EventControler.getDefault().post(e);
					}
				}
			});

			custom_need_login = this.findViewById(R.id.custom_need_login);// 登录失效

			btn_login = (Button) findViewById(R.id.btn_login);
			btn_login.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The login screen is started from the application context, not from this
					// view's context.
					LoginActivity.startLogin(AppSystem.getInstance().getContext());
				}
			});

			videoLayout = this.findViewById(R.id.videoLayout);

			extraHeaders.put("ApplicationContext", ContextDTO.getEncodedString());
			JHWebViewManager jhWebViewManager = new JHWebViewManager();
			jhWebViewManager.initWebView(mWebView, nonVideoLayout, videoLayout, this, mProgressBar);

		} catch (Exception e) {
			Logger log = Logger.getLogger(JHWebView.class, "JHWebView");
			log.error(e.getMessage(), "Error inflating JHWebView", true);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventControler.getDefault().unregister(this);
	}

	/**
	 * 显示访问时登录的View
	 */
	public void showLoginView() {
		custom_need_login.setVisibility(View.VISIBLE);
	}

	/**
	 * 隐藏登录的View
	 */
	public void hideLoginView() {
		custom_need_login.setVisibility(View.GONE);
	}

	/**
	 * 显示页面正在加载的View
	 */
	public void showLoadingState() {
		custom_content_loading_state.setVisibility(View.VISIBLE);
	}

	public void hideLoadingState() {
		custom_content_loading_state.setVisibility(View.GONE);
	}

	/**
	 * 跳转到第一个Url
	 */
	public void goBackFirstUrl() {
		// Steps back one entry at a time until no history remains; each goBack also hides the
		// loading overlay.
		while (canGoBack()) {
			goBack();
		}
	}

	/**
	 * 加载Url，增加统一Header
	 * 
	 * @param url
	 */
	public void loadUrl(String url) {
		// http addresses are upgraded to https before loading; loadUrlNoHeaders, the two-argument
		// loadUrl, loadDataWithBaseURL and setMainUrl do the same.
		url=NetworkUtils.replaceHttpToHttps(url);
		mWebView.loadUrl(url, extraHeaders);
	}

	@Override
	public void setBackgroundResource(int resid) {
		mWebView.setBackgroundResource(resid);
	}

	public void loadUrlNoHeaders(String url) {
		url=NetworkUtils.replaceHttpToHttps(url);
		// Same upgrade as loadUrl, but the ApplicationContext header is not sent.
		mWebView.loadUrl(url);
	}

	/**
	 * 加载后面携带header的Url
	 * 
	 * @param url
	 * @param additionalHttpHeaders
	 */
	public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
		url=NetworkUtils.replaceHttpToHttps(url);
		// Only the caller's headers are sent; extraHeaders is not merged in.
		mWebView.loadUrl(url, additionalHttpHeaders);
	}

	/**
	 * 加载数据
	 * 
	 * @param data
	 * @param mimeType
	 * @param encoding
	 */
	public void loadData(String data, String mimeType, String encoding) {
		// data is passed through unchanged because there is no URL here to upgrade.
		mWebView.loadData(data, mimeType, encoding);
	}

	/**
	 * 加载一个base url到网页，一般在加载一段html的时候，无法拿到url的时候（可以拿到这个base url）会用到。
	 * 
	 * @param baseUrl
	 * @param data
	 * @param mimeType
	 * @param encoding
	 * @param historyUrl
	 */
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
		baseUrl=NetworkUtils.replaceHttpToHttps(baseUrl);
		historyUrl=NetworkUtils.replaceHttpToHttps(historyUrl);
		mWebView.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
	}

	public void destroyView() {
		if (mWebView != null) {
			// Frees the inner WebView, but leaves the destroyed flag and the bus registration as
			// they are.
			mWebView.destroy();
		}
	}

	/**
	 * Only reads the flag stored by setDestroy.
	 */
	public boolean destroy() {
		return destroyed;
	}

	public void setDestroy(boolean destroy) {
		destroyed = destroy;
	}

	public void setJhWebviewCallback(IJHWebviewCallback jhWebviewCallback) {
		this.jhWebviewCallback = jhWebviewCallback;
	}

	public IJHWebviewCallback getJhWebviewCallback() {
		return jhWebviewCallback;
	}

	/**
	 * 提供给外面用的
	 * 
	 * @param obj
	 * @param keyword
	 *            注册给JS的对象名称
	 */
	public void addJavascriptInterface(Object obj, String keyword) {
		mWebView.addJavascriptInterface(obj, keyword);
	}

	public String getTitle() {
		return mWebView.getTitle();
	}

	public boolean canGoBack() {
		return mWebView.canGoBack();
	}

	public void goBack() {
		// 防止返回的时候出现loading状态
		hideLoadingState();
		mWebView.goBack();

	}

	public List<IOnBackPressed> getBackOperations() {
		return backOperations;
	}

	public void setBackOperations(List<IOnBackPressed> backOperations) {
		this.backOperations = backOperations;
	}

	public List<IShouldOverrideUrlLoading> getShoudOvers() {
		return shoudOvers;
	}

	public void setShoudOvers(List<IShouldOverrideUrlLoading> shoudOvers) {
		this.shoudOvers = shoudOvers;
	}

	public List<IPageFinished> getPageFinisheds() {
		return pageFinisheds;
	}

	public void setPageFinisheds(List<IPageFinished> pageFinisheds) {
		this.pageFinisheds = pageFinisheds;
	}

	public String getCurrentUrl() {
		return mWebView.getUrl();
	}

	public List<IAddJsInterface> getAddjsInterfaces() {
		return addjsInterfaces;
	}

	public void setAddjsInterfaces(List<IAddJsInterface> addjsInterfaces) {
		this.addjsInterfaces = addjsInterfaces;
	}

	public List<IReplaceRightView> getRightViews() {
		return rightViews;
	}

	public void setRightViews(List<IReplaceRightView> rightViews) {
		this.rightViews = rightViews;
	}

	public List<IMoreButtonItemView> getMoreButtonItemViews() {
		return moreButtonItemViews;
	}

	public void setMoreButtonItemViews(List<IMoreButtonItemView> moreButtonItemViews) {
		this.moreButtonItemViews = moreButtonItemViews;
	}

	/**
	 * H5返回值消息处理
	 * 
	 * @param e
	 */
	public void onEventMainThread(WebEvent e) {
		// The event is not checked against this view, so every registered JHWebView runs the same
		// non-empty JavaScript URL.
		if (mWebView != null && !TextUtils.isEmpty(e.getJsToWeb()))
			mWebView.loadUrl(e.getJsToWeb());
	}

	/**
	 * h5加载的未恢复连接的事件通知
	 * 
	 * @param e
	 */
	public void onEventMainThread(WebReceivedErrorEvent e) {
		// Error events carry the view they concern, and other instances ignore them.
		if (e.getWebView() != this) {
			return;
		}
		// Blanks the page title and body through JavaScript before the retry overlay appears, so
		// the failed page content is not left visible.
		mWebView.loadUrl("javascript:document.title.innerText='';document.body.innerHTML='';");
		showLoadingState();
	}

	public void clearCache(boolean clear) {
		mWebView.clearCache(clear);
	}
	
	public void clearHistory(){
		mWebView.clearHistory();
	}

	@Override
	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	
	/**
	 * 获取mainUrl
	 * @return
	 */
	public String getMainUrl() {
		return mainUrl;
	}

	/**
	 * 设置mainUrl
	 * @param mainUrl
	 */
	public void setMainUrl(String mainUrl) {
		mainUrl=NetworkUtils.replaceHttpToHttps(mainUrl);
		this.mainUrl=mainUrl;
	}

	public void goBackToNativePage(){
		// History is cleared first, so no back entries remain when the native page hook runs;
		// without a hook, only the history is cleared.
		clearHistory();
		if(mIGoBackToNativePage!=null){
			mIGoBackToNativePage.goBackToNativePage();
		}
	}
	
	public void setIGoBackToNativePage(IGoBackToNativePage iGoBackToNativePage) {
		this.mIGoBackToNativePage = iGoBackToNativePage;
	}

	public MoreButtonHelper getMoreButtonHelper() {
		return mMoreButtonHelper;
	}

	public void setMoreButtonHelper(MoreButtonHelper mMoreButtonHelper) {
		this.mMoreButtonHelper = mMoreButtonHelper;
	}
	
	public String getTempLongDataByTag(String tag){
		return urlLongDataMap.remove(tag);
	}
	
	public void setTempLongData(String tag,String url){
		// A later value under the same tag replaces the earlier one.
		urlLongDataMap.put(tag, url);
	}
}
