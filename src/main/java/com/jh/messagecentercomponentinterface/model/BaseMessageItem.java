/*
 * Plain mutable holder for a message item's timestamp, read and written through its getter and
 * setter.
 */
package com.jh.messagecentercomponentinterface.model;

/**
 * 消息列表的一项。
 */
public class BaseMessageItem {
	private long messageTime;

	/** 消息时间，毫秒 */
	public long getMessageTime() {
		return messageTime;
	}

	public void setMessageTime(long messageTime) {
		this.messageTime = messageTime;
	}
}
