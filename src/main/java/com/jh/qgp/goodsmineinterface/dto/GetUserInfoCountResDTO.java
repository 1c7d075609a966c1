/*
 * Holds per-user numbers as a Serializable bean: five int order totals for states 0 to 3 and Tui,
 * three other int counts, a long Gold total and the user ID. Every field is a plain get/set pair
 * with no checks. The numbers default to 0 and UserId to null until set.
 */
package com.jh.qgp.goodsmineinterface.dto;

import java.io.Serializable;

/**
 * Per-user counts and a gold total.
 */
public class GetUserInfoCountResDTO implements Serializable{

	private int ColAppCnt;
	private int ColCommodityCnt;
	private int ForespeakCnt;
	private int OrderTotalState0;
	private int OrderTotalState1;
	private int OrderTotalState2;
	private int OrderTotalState3;
	private int OrderTotalStateTui;
	/**
	 * Gold is a long, unlike the int counts, so it can hold values beyond the int range.
	 */
	private long Gold;
	private String UserId;
	public int getColAppCnt() {
		return ColAppCnt;
	}
	public void setColAppCnt(int colAppCnt) {
		// Field names start with an upper-case letter, so the lower-case parameter does not shadow
		// them and no "this." is needed. The same holds for every setter in this class.
		ColAppCnt = colAppCnt;
	}
	public int getColCommodityCnt() {
		return ColCommodityCnt;
	}
	public void setColCommodityCnt(int colCommodityCnt) {
		ColCommodityCnt = colCommodityCnt;
	}
	public int getForespeakCnt() {
		return ForespeakCnt;
	}
	public void setForespeakCnt(int forespeakCnt) {
		ForespeakCnt = forespeakCnt;
	}
	public int getOrderTotalState0() {
		return OrderTotalState0;
	}
	public void setOrderTotalState0(int orderTotalState0) {
		OrderTotalState0 = orderTotalState0;
	}
	public int getOrderTotalState1() {
		return OrderTotalState1;
	}
	public void setOrderTotalState1(int orderTotalState1) {
		OrderTotalState1 = orderTotalState1;
	}
	public int getOrderTotalState2() {
		return OrderTotalState2;
	}
	public void setOrderTotalState2(int orderTotalState2) {
		OrderTotalState2 = orderTotalState2;
	}
	public int getOrderTotalState3() {
		return OrderTotalState3;
	}
	public void setOrderTotalState3(int orderTotalState3) {
		OrderTotalState3 = orderTotalState3;
	}
	public int getOrderTotalStateTui() {
		return OrderTotalStateTui;
	}
	public void setOrderTotalStateTui(int orderTotalStateTui) {
		OrderTotalStateTui = orderTotalStateTui;
	}
	public long getGold() {
		return Gold;
	}
	public void setGold(long gold) {
		Gold = gold;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}

}
