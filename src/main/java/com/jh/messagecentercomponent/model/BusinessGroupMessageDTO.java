/*
 * One conversation row for the message centre list: display data (name, plain and styled content,
 * avatar path, address or default resource), a type, ids and a pin flag, plus the time inherited
 * from BaseMessageItem. compareTo supplies the list's order, so Collections.sort on these items
 * gives the display sequence.
 */
package com.jh.messagecentercomponent.model;

import android.text.SpannableString;

import com.jh.messagecentercomponentinterface.model.BaseMessageItem;

/**
 * 消息中心的一个会话：置顶的在前，其余按时间从新到旧。
 */
public class BusinessGroupMessageDTO extends BaseMessageItem implements Comparable<BusinessGroupMessageDTO> {
	private boolean isTop;
	private String messageBitmapHead;
	private String messageHead;
	private int defaultId;
	private int messageType;
	private String messageContent;
	/**
	 * Styled form of the content, kept beside the plain messageContent; each is set on its own,
	 * and neither is derived from the other here.
	 */
	private SpannableString spannableString;
	private String messageName;
	private String messageId;
	private String loginUserId;

	public boolean isTop() {
		return isTop;
	}

	public void setTop(boolean isTop) {
		this.isTop = isTop;
	}

	/** 本地头像文件路径 */
	public String getMessageBitmapHead() {
		return messageBitmapHead;
	}

	public void setMessageBitmapHead(String messageBitmapHead) {
		this.messageBitmapHead = messageBitmapHead;
	}

	/** 头像地址 */
	public String getMessageHead() {
		return messageHead;
	}

	public void setMessageHead(String messageHead) {
		this.messageHead = messageHead;
	}

	/** 默认头像资源 */
	public int getDefaultId() {
		return defaultId;
	}

	public void setDefaultId(int defaultId) {
		this.defaultId = defaultId;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public SpannableString getSpannableString() {
		return spannableString;
	}

	public void setSpannableString(SpannableString spannableString) {
		this.spannableString = spannableString;
	}

	public String getMessageName() {
		return messageName;
	}

	public void setMessageName(String messageName) {
		this.messageName = messageName;
	}

	public String getMessageId() {
		return messageId;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public String getLoginUserId() {
		return loginUserId;
	}

	public void setLoginUserId(String loginUserId) {
		this.loginUserId = loginUserId;
	}

	@Override
	public int compareTo(BusinessGroupMessageDTO another) {
		// The pin flag decides first: a pinned item sorts before an unpinned one whatever their
		// times.
		if (isTop != another.isTop) {
			return isTop ? -1 : 1;
		}
		// The arguments are reversed to put the newest first: times 200 and 100 put 200 first.
		// Long.compare avoids overflow from subtraction, and items with the same pin flag and time
		// compare as 0.
		return Long.compare(another.getMessageTime(), getMessageTime());
	}
}
