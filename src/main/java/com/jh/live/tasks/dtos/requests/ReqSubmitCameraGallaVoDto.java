/*
 * Extends ReqSubmitCameraBaseDto with one nested object, gallavoInfo, so a camera submission
 * carries that extra block alongside whatever the base type holds.
 */
package com.jh.live.tasks.dtos.requests;

/**
 * 入驻提交视频途径-萤石云
 */
public class ReqSubmitCameraGallaVoDto extends ReqSubmitCameraBaseDto {

    private ReqSubmitCameraGallaVoInfoDto gallavoInfo;




    public ReqSubmitCameraGallaVoInfoDto getGallavoInfo() {
        return gallavoInfo;
    }

    public void setGallavoInfo(ReqSubmitCameraGallaVoInfoDto gallavoInfo) {
        this.gallavoInfo = gallavoInfo;
    }
}
