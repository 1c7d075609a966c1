/*
 * Defines push message type codes, a message label and read-state flags, plus a check for which
 * codes count as BTP messages.
 */
package com.jh.qgp.message.contacts;

import android.text.TextUtils;

public class MessageContacts {

	public final static String GOODSINFO_NOTIFY = "BTP001";                //商品监控推送消息code
	public final static String ORDERINFO_NOTIFY = "BTP002";                //订单信息推送消息code
	@Deprecated
	public final static String ALIPAYFAILED_NOTIFY = "BTP003";             //支付宝消息code
	public final static String COMMENT_NOTIFY = "BTP004";            	   //评论回复消息code
	public final static String ZPH_NOTIFY = "ZPHNotice";            	   //众筹推送消息code
	public final static String ZPH_COMMON = "Common";            	   //购物车商品上下架推送消息code	
	@Deprecated
	public final static String CFSTATECHANGE_NOTIFY = "CfStateChange";	   //众筹推送消息code
	public final static String MSG_GOODS = "电商消息";
	
	public final static String MSG_NO_READ = "0";
	public final static String MSG_HAS_READ = "1";
	
	/**
	 * Returns true for exactly five codes, compared case-sensitively. Null or empty input gives
	 * false, and so do the deprecated "BTP003" and "CfStateChange".
	 */
	public static boolean IsBTPMesssage(String type){
		if (TextUtils.isEmpty(type)) {
			return false;
		}else{
			if(GOODSINFO_NOTIFY.equals(type)||ORDERINFO_NOTIFY.equals(type)||
					COMMENT_NOTIFY.equals(type)||ZPH_NOTIFY.equals(type)||
					ZPH_COMMON.equals(type)){
				return true;
			}else{
				return false;
			}
		}
	}
}
