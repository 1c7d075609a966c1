/*
 * Two read-only ints, total and page, both 0 on an unfilled instance.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

public class ResGallaVoDevicePageDto extends BaseDto {
    private int total;
    private int page;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }
}
