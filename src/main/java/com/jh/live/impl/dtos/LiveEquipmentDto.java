/*
 * Read-only carrier of a live device's type code, id and owning app id. Only getters are declared,
 * so the fields are filled elsewhere and not through this class's methods.
 */
package com.jh.live.impl.dtos;

import com.jh.live.tasks.dtos.BaseDto;

public class LiveEquipmentDto extends BaseDto {
    private int equipmentType;
    private String equipmentId;
    private String appId;

    public int getEquipmentType() {
        return equipmentType;
    }

    public String getEquipmentId() {
        return equipmentId;
    }

    public String getAppId() {
        return appId;
    }
}
