/*
 * Page payload holding the equipment list; it has no setter, so it is filled reflectively.
 */
package com.jh.live.tasks.dtos;


import java.util.List;

public class DeviceListData extends BaseDto {
    private List<EquipmentDetailDTO> list;

    public List<EquipmentDetailDTO> getList() {
        return list;
    }
}
