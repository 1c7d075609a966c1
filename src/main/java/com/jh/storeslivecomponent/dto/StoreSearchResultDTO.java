/*
 * Holds one search result: a root content object, a list of join entries for paging, and two
 * integer equipment fields. Each field has a plain getter and setter that stores or returns the
 * reference as given, with no checks.
 */
package com.jh.storeslivecomponent.dto;

import java.util.List;

/**
 * 搜索结果及分页搜索结果
 *
 */
public class StoreSearchResultDTO {
	private  StoreSearchResultContentDTO Content;//根节点的内容
	private  List<StoreSearchResultJoinDTO> JoinContent_0;//分页
	private  int  equipmenttype;
	private  int  equipmentstate;

	public StoreSearchResultContentDTO getContent() {
		return Content;
	}

	public void setContent(StoreSearchResultContentDTO content) {
		this.Content = content;
	}

	public List<StoreSearchResultJoinDTO> getJoinContent_0() {
		return JoinContent_0;
	}

	public void setJoinContent_0(List<StoreSearchResultJoinDTO> joinContent_0) {
		this.JoinContent_0 = joinContent_0;
	}

	public int getEquipmenttype() {
		return equipmenttype;
	}

	public void setEquipmenttype(int equipmenttype) {
		this.equipmenttype = equipmenttype;
	}

	/**
	 * The accessor pair for equipmentstate is named getGetEquipmentstate and setGetEquipmentstate,
	 * so callers must use those names to reach the field.
	 */
	public int getGetEquipmentstate() {
		return equipmentstate;
	}

	public void setGetEquipmentstate(int getEquipmentstate) {
		this.equipmentstate = getEquipmentstate;
	}
}
