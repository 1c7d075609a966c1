/*
 * Maps each position type to the int sent as posType; getValue gives 1, 2 or 3.
 */
package com.jh.turnviewinterface.constants;

public class TurnViewConstants {

	/**
	 * 轮播图所在位置的业务类型，值为服务端的 posType。
	 */
	public enum TurnViewBizType {
		/** 首页 */
		HOME(1),
		/** 栏目 */
		COLUMN(2),
		/** 门店 */
		STORE(3);

		private final int value;

		TurnViewBizType(int value) {
			this.value = value;
		}

		public int getValue() {
			return value;
		}
	}
}
