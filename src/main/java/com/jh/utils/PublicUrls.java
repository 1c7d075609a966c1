/*
 * Builds the registration-by-code endpoint by appending a fixed service path to the configured
 * PassportAddress base.
 */
package com.jh.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * 平台公共接口地址。
 */
public class PublicUrls {

	/** 验证码注册 */
	public static String RegisterWithAuthCode() {
		return AddressConfig.getInstance().getAddress("PassportAddress")
				+ "Pelmedor.AMP.Passport.SV.RegisterSV.svc/RegisterWithAuthCode";
	}
}
