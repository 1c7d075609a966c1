/*
 * Hosts a full-screen QR scanner and routes each decoded string. The QRCodeScanView listener's
 * success is posted to the UI thread with runOnUiThread. There it stops scanning and either
 * returns the text to the caller, when started with PARAM_START_FOR_RESULT, or passes it to
 * dealScanResult. dealScanResult picks one handler, and for PC login oaLoginForPC queues
 * GetTokenTask, whose callback opens the web view with the token. Scanning starts in onResume and
 * stops in onStop, so every return to the screen scans again.
 */
package com.jh.zxing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.utils.CPlusLoginResultSharePreference;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.qgp.qrcode.interfaces.IQGPScanQrCode;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.jh.zxing.decoding.IDecodeResult;
import com.jh.zxing.oatoken.callback.IResultCallBack;
import com.jh.zxing.oatoken.task.GetTokenTask;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.zxing.resultmanager.ResultManager;
import com.jh.zxing.view.QRCodeScanView;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.commonlib.R;

public class QRcodeActivity extends Activity{
	
	/**
	 * Boolean extra key; StartQRcodeActivity sets it to true so the scanned text goes back through
	 * setResult instead of being acted on here.
	 */
	public static final String PARAM_START_FOR_RESULT = "startForResult";
	
	/**
	 * Read once in onCreate; defaults to false, so a plain startActivity launch handles results
	 * itself.
	 */
	private boolean mIsStartForResult = false; //是否有返回值
	
    private QRCodeScanView qrcode_scan;
    /**
     * Relative path placed after domain; the token and the raw scanned text follow it, e.g. domain
     * + this path + "abc" + "&" + "code=42".
     */
    private static final String URL_TOKEN = "OAPlus/view/login/scanCode.html?access_token=";
    private Context context;
    private String LOG_TAG =QRcodeActivity.class.getSimpleName();
    /**
     * Assigned in oaLoginForPC and read again inside the token callback, so it must be set before
     * the task completes.
     */
    private String domain;
	
    @Override  
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);  
        // requestWindowFeature has to come before setContentView, otherwise the no-title feature
        // cannot be applied.
        requestWindowFeature(Window.FEATURE_NO_TITLE);  
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  // 设置无标题、全屏              
        setContentView(R.layout.scan);                    
        // context always holds this activity, which is why the later (Activity) casts succeed.
        context=this;
		//获取是否要返回数据
		mIsStartForResult = getIntent().getBooleanExtra(
				PARAM_START_FOR_RESULT, false);
        
        qrcode_scan=(QRCodeScanView)findViewById(R.id.qrcode_scan);
        qrcode_scan.setListener(new IDecodeResult() {
			
        public void success(final String result) {
		Log.e("result", result);
        	runOnUiThread(new Runnable() {

				public void run() {
					// Stopping first keeps later frames from delivering duplicate results while
					// this one is handled.
					qrcode_scan.stopScan();
					
					//如果是要返回数据
					if(QRcodeActivity.this.mIsStartForResult) {
						Intent data = new Intent();
						data.putExtra("result_qrcode", result);
						
						// The caller reads the text from the result_qrcode extra in its
						// onActivityResult.
						QRcodeActivity.this.setResult(RESULT_OK, data);
						
						QRcodeActivity.this.finish();
						return;
					}
					
					
					
					// 处理扫描结果
					dealScanResult(result);

				}
			});
			
		}
        });     
              
    }    
    
    
    /**
     * The order of the checks decides the handler: a string holding both the messaging host and
     * "code=" goes to weiXin, and any "code=" string goes to PC login before the URL checks run.
     * If the platform component exists but getImpl returns null, nothing more is done with that
     * result.
     */
    protected void dealScanResult(String result) {
		//判断是否是微信二维码
		if(result.contains("http://weixin.qq.com/")) {
			weiXin(result);
		//判断是否是PC端登录二维码
		} else if (result.contains("code=")) {
			oaLoginForPC(result);
		//判断是否是全国平跳转二维码
		} else if (Components.hasComponent("qgpqrcodecomponent") && result.startsWith("http")
				&& result.contains("url.iuoooo.com")) {
			IQGPScanQrCode qgpScanQrCode = (IQGPScanQrCode) ImplerControl.getInstance().getImpl(
					"qgpqrcodecomponent", "IQGPScanQrCode", null);
			
			if(qgpScanQrCode != null) {
				qgpScanQrCode.parseResult(this, result);
			}
		}else if (ResultManager.getInstance().parseResult((Activity) context, result)) {
			((Activity) context).finish();
		} else {
			// Fallback for everything no earlier branch claimed, including text that is not a URL.
			jumpweb(result);
		}
		
	}


	@Override    
    protected void onResume() {    
        super.onResume();    
        // Runs on first show and on every return, so a scan stopped in onStop begins again.
        qrcode_scan.startScan();    
    }    
    
    @Override    
    protected void onPause() {    
        super.onPause();                   
    }    
        
    @Override    
    protected void onStop() {    
        super.onStop(); 
        PowerManager pm = (PowerManager)getSystemService(Context.POWER_SERVICE);
        // The screen state picks the stop call: stopScanWithHome while the screen is on, plain
        // stopScan once it is off.
        if(pm.isScreenOn()){
        	qrcode_scan.stopScanWithHome();   
        }else{
        	qrcode_scan.stopScan(); 
        }
    }    
    
    @Override
    protected void onDestroy() {   
    	super .onDestroy();
    	finish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(LOG_TAG, "onKeyDown: keyCode -- " + keyCode);
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            	 Log.i(LOG_TAG, "KeyEvent.KEYCODE_MENU");
                break;
            case KeyEvent.KEYCODE_HOME:
	           	 Log.i(LOG_TAG, "KeyEvent.KEYCODE_HOME");
	           	 // Recent Android versions usually do not deliver the Home key to apps, so onStop
	           	 // is the stop that reliably runs.
	           	 qrcode_scan.stopScanWithHome();   
               break;
            case KeyEvent.KEYCODE_APP_SWITCH:
            	 Log.i(LOG_TAG, "KeyEvent.KEYCODE_APP_SWITCH");
                break;
            case KeyEvent.KEYCODE_BACK:
            	 Log.i(LOG_TAG, "KeyEvent.KEYCODE_BACK");
            	 finish();
                 break;
            default:
                break;
        }
        // The key is still passed on after the switch, so super keeps its default handling for
        // every key.
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * If the hard-coded package is installed, its launcher intent is started without the scanned
     * text; if getPackageInfo throws NameNotFoundException, the text is opened as a URI with
     * ACTION_VIEW instead.
     */
    private void weiXin(String ret) {
    	Intent mIntent;
		try {
			PackageInfo info = getPackageManager().getPackageInfo(  
			        "com.tencent.mm", 0);  
			if (info!=null){
				PackageManager packageManager = getPackageManager();
				mIntent = new Intent();
				mIntent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
				startActivity(mIntent); 
			}
		} catch (PackageManager.NameNotFoundException e) {  
			Uri uri = Uri.parse(ret);    
			Intent it = new Intent(Intent.ACTION_VIEW, uri);   
			context.startActivity(it);
		    e.printStackTrace();
		} 
    }
    
    private void jumpweb(String ret) {
    	// Any string that contains "http" anywhere opens in the in-app web view and closes the
    	// scanner.
    	if(ret.contains("http")){
    		JHWebViewData jhWebViewData = new JHWebViewData();
    		jhWebViewData.setUrl(ret);
    		JHWebReflection.startJHWebview(context, jhWebViewData);
    		((Activity) context).finish();
    	}else{
    		BaseToastV.getInstance(context).showToastShort("不支持的数据格式");
    		// Scanning was stopped before dealScanResult ran, so it must restart here to let the
    		// user try another code.
    		qrcode_scan.startScan(); 
    	}
    }
    
    /**
     * Takes the domain from the login component's cache, falling back to the c+ipaddress entry in
     * appId.xml. It then queues GetTokenTask with the stored credentials. Without an
     * IPublicClientCache implementation nothing happens.
     */
    private void oaLoginForPC(final String result) {
    	IPublicClientCache iPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(
				CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
		if (iPublicClientCache != null) {
			domain = iPublicClientCache.getDomain();
			if (TextUtils.isEmpty(domain)) {
				domain = AppSystem.getInstance().readXMLFromAssets("appId.xml",
						"c+ipaddress");
			}
			CPlusLoginResultSharePreference csp = CPlusLoginResultSharePreference.getInstance(context);
			String appSign = csp.getAppSign();
			// 未登录时没有"账号$密码"，账号和密码都为空
			String[] accountAndPassword = appSign == null ? new String[0] : appSign.split("\\$", 2);
			// A sign with no '$' yields one element, so both stay null and GetTokenTask rejects
			// the request before sending it.
			String account = accountAndPassword.length > 1 ? accountAndPassword[0] : null;
			String password = accountAndPassword.length > 1 ? accountAndPassword[1] : null;
	    	IResultCallBack iResultCallBack = new IResultCallBack() {
				public void success(String accessToken) {
					// The final URL carries the token and the whole scanned string, which still
					// contains its "code=" part.
					jumpweb(domain+URL_TOKEN+accessToken+"&"+result);
				}
				public void fail(String errorMsg) {
					
				}
	    	};
			GetTokenTask getTokenTask = new GetTokenTask(context, account,
					password, domain, iResultCallBack);
			JHTaskExecutor.getInstance().addTask(getTokenTask);
		}
    }  
    
}
