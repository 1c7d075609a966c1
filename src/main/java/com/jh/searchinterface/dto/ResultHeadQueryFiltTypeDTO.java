/*
 * One named filter whose condition is kept as a raw text string.
 */
package com.jh.searchinterface.dto;

/**
 * 一个过滤条件，如 scope 的 "ld=经度:纬度|ru=经度:纬度"
 */
public class ResultHeadQueryFiltTypeDTO {
	private String name;
	private String condition;

	public String getName() {
		return name;
	}

	public String getCondition() {
		return condition;
	}
}
