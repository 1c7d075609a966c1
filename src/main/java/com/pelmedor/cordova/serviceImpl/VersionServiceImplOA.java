/*
 * Asks the server for www version info. The local www version is read from the SD card, with
 * "0.0.0" when none is found. A JHException is thrown when there is no network or no check URL is
 * configured. Otherwise it requests base URL + versionURLNew + "?version=" with the version
 * request as JSON and returns the raw response.
 */
package com.pelmedor.cordova.serviceImpl;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.util.GsonUtil;
import com.pelmedor.cordova.R;
import com.pelmedor.cordova.common.ComAddressUtil;
import com.pelmedor.cordova.common.CordovaVersionUtil;
import com.pelmedor.cordova.common.UpdateAddressUtil;
import com.pelmedor.cordova.core.IVersionService;
import com.pelmedor.cordova.dto.VersionReq;

public class VersionServiceImplOA implements
		IVersionService {
	public static String versionURLNew = "JHSoft.WCF/login/getVersion";

	@Override
	public String doVersion() throws ContextDTO.UnInitiateException, JHException {
		String version = CordovaVersionUtil.getVersion(
				"www", ComAddressUtil.SD_FORMAL);
		if (TextUtils.isEmpty(version)) {
			version = "0.0.0";
		}
		VersionReq reqDto = null;
		String result = null;

		Context context = AppSystem.getInstance().getContext();
		// The empty case was replaced just above, so this branch is taken for every call.
		if (version != null) {
			if (!NetStatus.hasNet(context)) {
				throw new JHException(context.getString(R.string.cordova_errcode_network_unavailable));
			}
			reqDto = new VersionReq();
			reqDto.setVersion(version);

			String oaUrl = UpdateAddressUtil.getOAVersionURL();
			if(TextUtils.isEmpty(oaUrl)){
				String errMsg = context.getString(R.string.cordova_errcode_unconfig_check_url);
				Log.e("VersionServiceImplOA", errMsg);
				throw new JHException(errMsg);
			}else{
				oaUrl = getNewUrl(oaUrl);
				 oaUrl += versionURLNew;
				 oaUrl += "?version=" + version;
				JHHttpClient http = ContextDTO.getWebClient();
				result = http.request(oaUrl, GsonUtil.format(reqDto));
			}
		}
		return result;

	}
	  /**
	   * Appends "/" only when it is missing. An empty or null address is returned unchanged.
	   */
	  private String getNewUrl(String address) {
	        if(!TextUtils.isEmpty(address) && !address.endsWith("/")){
	        	address += "/";
	        }
	        return address;
	    }
}
