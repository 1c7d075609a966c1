/*
 * Collects the message-center component name, a key name for a DTO, and the string codes that tag
 * each kind of message, plus a few flags shared across the process. Fields that are not final,
 * such as ComponentName, DEFAULT_GROUP_ID, mssageFragmentShow, existMCActivity and
 * UPDATEMESSAGEID, are plain static variables, so any code in the process can reassign them and
 * every reader sees the change; nothing here synchronizes access to them.
 */
package com.jh.messagecentercomponentinterface.interfaces;

public class MessageCenterConstants {
	public static String ComponentName = "MessageCenterComponent";// 消息组件名
	public static String DEFAULT_GROUP_ID = "";// 首条消息ID，用于默认排在第一位

	public static final String BUSINESS_GROUP_DTO = "businessGroupDto";
	/**
	 * Starts false; a plain mutable flag shared across the process.
	 */
	public static boolean mssageFragmentShow = false;
	
	/**
	 * These codes are final compile-time constants, so Java inlines their values into the classes
	 * that use them; changing a value means rebuilding those classes as well.
	 */
	public static final String SYSTEM_MSG_CODE = "system_message";// 系统消息
	public static final String CONTACT_MSG_CODE = "single_chat_message";// 单聊消息
	public static final String GROUP_MSG_CODE = "group_chat_message";// 群聊消息
	public static final String FRIEND_MSG_CODE = "friend_notice_message";// 新朋友消息
	public static final String REDPAPER_MSG_CODE = "precision_message";// 小店红包消息
	public static final String NEWS_MSG_CODE = "jhtwnews";//新闻消息
	public static final String NEWS_COMMENT_MSG_CODE = "jhtwreplaycomment";//新闻评论消息
	public static final String CS_MSG_CODE = "custom_helper_service_message"; // 企云助手消息
	public static final String STORELIVE_MSG_CODE = "store_live_message"; //企云直播消息
	public static final String MEETINGS_MSG_CODE = "meeting_message"; //记呗会议消息
	public static final String MEMBER_MSG_CODE = "members_message"; //微家云社区团队消息
	public static final String QGP_MSG_CODE = "commerce_message"; //企点
	public static final String GROUP_NOTICE_MSG_CODE = "group_notice_message"; //群通知和群活动
	public static final String GOLD_MSG_CODE = "gold_message"; // 金币
	public static final String SERVICE_MSG_CODE = "custom_service_message"; // 客服
	public static final String VIPONLYCOUPON_MSG_CODE = "viponlycoupon_message"; //专享优惠券
	public static final String ZOOM_MEETINGS_MSG_CODE = "zoom_meeting_message"; //视频会议消息 ZOOM
	/** 微信单聊消息 */
	public static final String CHAT_SINGLE_MSG_CODE = "weiChatSingleMsg";
	/** 微信群聊消息 */
	public static final String CHAT_GROUP_MSG_CODE = "weiChatGroupMsg";
	//===============================计呗消息===========
	// 待办事项
	public static final String JC_TASK_MSG_CODE = "JCPLus_Task";
	// 提醒事项
	public static final String JC_UNDO_MSG_CODE = "JCPLus_Undo";
	// 未读邮件
	public static final String JC_UNREAD_MSG_CODE = "JCPLus_Unread";
	// 日程
	public static final String JC_SCHEDULE_MSG_CODE = "JCPLus_Schedule";
	// CRM
	public static final String JC_CRM_MSG_CODE = "JCPLus_Crm";
	// 工作报告
	public static final String JC_CALL_MSG_CODE = "JCPLus_Call";

	//是否存在消息中心
	public static boolean existMCActivity = false;
	
	/**
	 * Unlike the message codes, this key is not final, so it is not inlined and can be reassigned
	 * at runtime.
	 */
	public static String UPDATEMESSAGEID = "updateMessageId";
}
