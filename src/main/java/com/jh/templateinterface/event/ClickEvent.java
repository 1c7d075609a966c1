/*
 * Mutable holder for a menu click, carrying the context, the class to open and the object to pass
 * along. Each is filled through its setter after construction, and the getters return null until
 * then.
 */
package com.jh.templateinterface.event;

import android.content.Context;

/**
 * 菜单点击事件：由模板主界面打开clas，并把object作为"JHMenuItem"传入
 */
public class ClickEvent {
	private Context context;
	private Object object;
	private Class<?> clas;

	public ClickEvent(String tag, int code) {
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public Class<?> getClas() {
		return clas;
	}

	public void setClas(Class<?> clas) {
		this.clas = clas;
	}
}
