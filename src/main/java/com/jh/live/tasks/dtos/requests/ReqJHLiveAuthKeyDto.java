/*
 * Request body carrying jhmac and jhno, two strings that can only be set and stay null until they
 * are.
 */
package com.jh.live.tasks.dtos.requests;

import com.jh.live.tasks.dtos.BaseDto;

public class ReqJHLiveAuthKeyDto extends BaseDto {
    private String jhmac;
    private String jhno;

    public void setJhmac(String jhmac) {
        this.jhmac = jhmac;
    }

    public void setJhno(String jhno) {
        this.jhno = jhno;
    }
}
