/*
 * Returns the configured OAUpdateAddress base of the H5 package update server.
 */
package com.pelmedor.cordova.common;

import com.jh.common.app.application.AddressConfig;

/**
 * H5包更新服务器的地址
 */
public class UpdateAddressUtil {
	public static String getOAVersionURL() {
		return AddressConfig.getInstance().getAddress("OAUpdateAddress");
	}
}
