package com.jh.live;

public class LiveContacts {
	public static String MEMBERSMESSAGE_PRODUCTTYPE;
	public static String MEMBERSMESSAGE_NAME;
	static {
		// These fields are public and non-final, so other code can reassign them.
		MEMBERSMESSAGE_PRODUCTTYPE = "14";// 商家入驻消息类型
		MEMBERSMESSAGE_NAME = "商家入驻消息";// 商家入驻消息名称
	}
}
