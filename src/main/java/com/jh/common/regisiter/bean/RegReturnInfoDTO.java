/*
 * Registration reply holding a success flag, a user id and a message, readable only through
 * getters.
 */
package com.jh.common.regisiter.bean;

/**
 * 注册结果。
 */
public class RegReturnInfoDTO {
	private boolean IsSuccess;
	private String UserId;
	private String Message;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public String getUserId() {
		return UserId;
	}

	public String getMessage() {
		return Message;
	}
}
