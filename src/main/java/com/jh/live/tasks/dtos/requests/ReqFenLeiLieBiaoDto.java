/*
 * Request body that carries appId and equipmentId. With Gson defaults the field names are the JSON
 * keys, so renaming a field changes what is sent.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqFenLeiLieBiaoDto extends BaseDto {
    private String appId;
    private String equipmentId;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setEquipmentId(String equipmentId) {
        this.equipmentId = equipmentId;
    }
}
