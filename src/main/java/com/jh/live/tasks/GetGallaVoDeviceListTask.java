/*
 * Fixes the URL, result type and error message for the device list request; a subclass still has
 * to supply the form body through initRequest.
 */
package com.jh.live.tasks;

import android.content.Context;

import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDto;
import com.jh.live.utils.HttpUtils;

/**
 * 分页获取萤石账号下的设备直播列表
 */
public abstract class GetGallaVoDeviceListTask extends GallaVoFormTask<ResGallaVoDeviceDto> {

	public GetGallaVoDeviceListTask(Context context, ICallBack<ResGallaVoDeviceDto> callback) {
		super(context, callback, ResGallaVoDeviceDto.class, "获取萤石设备列表失败");
	}

	@Override
	String getUrl() {
		return HttpUtils.getGallavoList();
	}
}
