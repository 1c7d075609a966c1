/*
 * Static strings giving a message type code and its display name.
 */
package com.jh.live;

public class LiveContacts {
	public static String MEMBERSMESSAGE_PRODUCTTYPE;
	public static String MEMBERSMESSAGE_NAME;
	static {
		MEMBERSMESSAGE_PRODUCTTYPE = "14";// 商家入驻消息类型
		MEMBERSMESSAGE_NAME = "商家入驻消息";// 商家入驻消息名称
	}
}
