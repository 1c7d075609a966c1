/*
 * One equipment entry that exposes only its linkUrl; it has no setter and is filled reflectively.
 */
package com.jh.live.tasks.dtos;


public class EquipmentDetailDTO extends BaseDto {
    private String linkUrl;

    public String getLinkUrl() {
        return linkUrl;
    }
}
