/*
 * Callbacks through which a camera-adding model reports four requests to its presenter: live title
 * lookup, camera submission, GallaVo token retrieval and GallaVo device listing. Each request has
 * a failed method that takes a message and a no-network flag, and a successed method that takes
 * that request's result DTO.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.tasks.dtos.results.ResLiveTitleInfos;

/**
 * 类云平台摄像机数据请求
 */
public interface IAddLiveCameraCallback extends IBasePresenterCallback {
	void getLiveTitleFailed(String msg, boolean isNoNetWork);

	void getLiveTitleSuccessed(ResLiveTitleInfos data);

	void submitCameraFailed(String msg, boolean isNoNetWork);

	void submitCameraSuccessed(ResApplyCommentDto data);

	void getGallaVoTokenFailed(String msg, boolean isNoNetWork);

	void getGallaVoTokenSuccessed(ResGallaVoTokenDto data);

	void getGallaVoListFailed(String msg, boolean isNoNetWork);

	void getGallaVoListSuccessed(ResGallaVoDeviceDto data);
}
