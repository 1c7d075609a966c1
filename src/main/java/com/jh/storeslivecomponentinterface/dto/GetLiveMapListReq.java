/*
 * Wraps the search filter in one searchStoresDTO field, the outer object of the request JSON.
 */
package com.jh.storeslivecomponentinterface.dto;

public class GetLiveMapListReq {

	private GetLiveMapListChildReq searchStoresDTO;

	public GetLiveMapListChildReq getSearchStoresDTO() {
		return searchStoresDTO;
	}

	public void setSearchStoresDTO(GetLiveMapListChildReq searchStoresDTO) {
		this.searchStoresDTO = searchStoresDTO;
	}

}
