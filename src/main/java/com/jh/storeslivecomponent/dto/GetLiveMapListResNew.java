/*
 * Response of a map store query. It carries a success flag, the four bound values echoed from the
 * request, the stores, and int paging counts. The field names keep their capitalised form, and the
 * getter for the flag is named isIsSuccess.
 */
package com.jh.storeslivecomponent.dto;

import java.util.List;

/**
 * searchStoreMapInfos 的返回；边界原样回传，用来丢弃过期的返回
 */
public class GetLiveMapListResNew {
	private boolean IsSuccess;
	/**
	 * Text bound values. A response can be matched to the request that produced it by comparing
	 * these four values with the ones sent.
	 */
	private String NortheastLat;
	private String NortheastLon;
	private String SouthwestLat;
	private String SouthwestLon;
	/**
	 * Null when the list is absent, so check it before iterating.
	 */
	private List<GetLiveMapListChildResNew> StoresList;
	/**
	 * Paging values are ints here, while the request sends them as text.
	 */
	private int PageNum;
	private int TotalCounts;
	private int PageCounts;

	public boolean isIsSuccess() {
		return IsSuccess;
	}

	public void setIsSuccess(boolean IsSuccess) {
		this.IsSuccess = IsSuccess;
	}

	public String getNortheastLat() {
		return NortheastLat;
	}

	public void setNortheastLat(String NortheastLat) {
		this.NortheastLat = NortheastLat;
	}

	public String getNortheastLon() {
		return NortheastLon;
	}

	public void setNortheastLon(String NortheastLon) {
		this.NortheastLon = NortheastLon;
	}

	public String getSouthwestLat() {
		return SouthwestLat;
	}

	public void setSouthwestLat(String SouthwestLat) {
		this.SouthwestLat = SouthwestLat;
	}

	public String getSouthwestLon() {
		return SouthwestLon;
	}

	public void setSouthwestLon(String SouthwestLon) {
		this.SouthwestLon = SouthwestLon;
	}

	public List<GetLiveMapListChildResNew> getStoresList() {
		return StoresList;
	}

	public void setStoresList(List<GetLiveMapListChildResNew> StoresList) {
		this.StoresList = StoresList;
	}

	public int getPageNum() {
		return PageNum;
	}

	public void setPageNum(int PageNum) {
		this.PageNum = PageNum;
	}

	public int getTotalCounts() {
		return TotalCounts;
	}

	public void setTotalCounts(int TotalCounts) {
		this.TotalCounts = TotalCounts;
	}

	public int getPageCounts() {
		return PageCounts;
	}

	public void setPageCounts(int PageCounts) {
		this.PageCounts = PageCounts;
	}
}
