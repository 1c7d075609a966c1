/*
 * Serializable side-menu item exposing only its authority group, which is read-only because no
 * setter exists.
 */
package com.jh.templateinterface.model;

import java.io.Serializable;

/**
 * 副菜单（栏目）实体
 */
public class SideiItemDto implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 栏目的权限组 */
	private String AuthorityGroup;

	public String getAuthorityGroup() {
		return AuthorityGroup;
	}
}
