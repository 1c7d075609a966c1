/*
 * Holds a conversation's read status, set once in the constructor and only read after that.
 */
package com.jh.messagecentercomponent.model;

/**
 * 会话的红点：readStatus 1 为有新消息。
 */
public class BusinessGroupRedPointDTO {
	private int readStatus;

	public BusinessGroupRedPointDTO(int readStatus) {
		this.readStatus = readStatus;
	}

	public int getReadStatus() {
		return readStatus;
	}
}
