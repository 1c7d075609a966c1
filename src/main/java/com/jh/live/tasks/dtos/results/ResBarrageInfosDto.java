package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 弹幕信息
 */
public class ResBarrageInfosDto extends BaseDto {
}
