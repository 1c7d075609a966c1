/*
 * Response body parsed by Gson; newsDTOs stays null when the reply lacks that field.
 */
package com.jh.turnview.turnview.dto;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public class ResultTurnViewDto {
	private List<TurnViewsDTO> newsDTOs;

	public List<TurnViewsDTO> getNewsDTOs() {
		return newsDTOs;
	}
}
