/*
 * Callback contract through which a view receives the outcome of four requests (title info, a
 * token, a device list and the camera submission). Each outcome arrives either as a success
 * carrying its result DTO or as a failure carrying an error message and a no-network flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;

public interface IAddLiveCameraViewCallback extends IBaseViewCallback {
    public void getLiveTitleSuccessed(ResLiveTitleInfos data);
    public void getLiveTitleFailed(String errMsg, boolean isNoNetWork);
    public void getGallaVoTokenSuccessed(ResGallaVoTokenDto data);
    public void getGallaVoTokenFailed(String errMsg, boolean isNoNetWork);
    public void getGallaVoListSuccessed(ResGallaVoDeviceDto data);
    public void getGallaVoListFailed(String errMsg, boolean isNoNetWork);
    public void submitCameraSuccessed(ResApplyCommentDto data);
    public void submitCameraFailed(String errMsg, boolean isNoNetWork);
}
