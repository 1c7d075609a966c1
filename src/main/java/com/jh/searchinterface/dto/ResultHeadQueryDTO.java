/*
 * Echoed query carrying a list of filter types, which is null when absent.
 */
package com.jh.searchinterface.dto;

import java.util.List;

/**
 * 回传的查询条件
 */
public class ResultHeadQueryDTO {
	private List<ResultHeadQueryFiltTypeDTO> filtType;

	public List<ResultHeadQueryFiltTypeDTO> getFiltType() {
		return filtType;
	}
}
