/*
 * Serializable carousel item with id, title, picture URL and detail URL, all plain strings that
 * may be null. equals is not overridden, so list lookups such as contains match only the same
 * instance, not an equal copy.
 */
package com.jh.turnviewinterface.domain;

import java.io.Serializable;

/**
 * 一张轮播图。
 */
public class TurnViewsDTO implements Serializable {
	private String id;
	private String title;
	private String picUrl;
	private String detailUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	/** 点击后打开的地址 */
	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
