/*
 * Outer request body that nests all conditions under storeMapInfosSearchDTO.
 */
package com.jh.storeslivecomponent.dto;

/**
 * 请求外层，条件放在 storeMapInfosSearchDTO 下
 */
public class GetLiveMapListReqNew {
	/**
	 * Stays null unless set, so the request must be filled before it is sent.
	 */
	private GetLiveMapListReqSubNew storeMapInfosSearchDTO;

	public void setStoreMapInfosSearchDTO(GetLiveMapListReqSubNew storeMapInfosSearchDTO) {
		this.storeMapInfosSearchDTO = storeMapInfosSearchDTO;
	}
}
