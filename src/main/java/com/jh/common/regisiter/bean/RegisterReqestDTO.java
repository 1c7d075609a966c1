/*
 * Verification-code registration request; its account, password and auth code can only be set, not
 * read back.
 */
package com.jh.common.regisiter.bean;

/**
 * 验证码注册请求。
 */
public class RegisterReqestDTO {
	private String Account;
	private String Password;
	private String AuthCode;

	public void setAccount(String account) {
		Account = account;
	}

	public void setPassword(String password) {
		Password = password;
	}

	public void setAuthCode(String authCode) {
		AuthCode = authCode;
	}
}
