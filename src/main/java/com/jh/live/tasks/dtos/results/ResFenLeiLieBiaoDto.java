/*
 * Wraps one list of ResLiveCategoryDto; getCategorys returns null when the list was never filled.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

public class ResFenLeiLieBiaoDto extends BaseDto {
    private List<ResLiveCategoryDto> categorys;

    public List<ResLiveCategoryDto> getCategorys() {
        return categorys;
    }
}
