/*
 * Adds a live title and sn to the store id and store status it inherits.
 */
package com.jh.live.tasks.dtos.requests;

public class ReqSubmitCameraJHDto extends ReqSubmitCameraBaseDto {
    private String liveTitle;
    private String sn;

    public void setLiveTitle(String liveTitle) {
        this.liveTitle = liveTitle;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
