/*
 * Fixes the URL, result type and error message for the accessToken request; a subclass still
 * supplies the form body, so this class stays abstract.
 */
package com.jh.live.tasks;

import android.content.Context;

import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.results.ResGallaVoTokenDto;
import com.jh.live.utils.HttpUtils;

/**
 * 获取萤石accessToken
 */
public abstract class GetGallaVoTokenTask extends GallaVoFormTask<ResGallaVoTokenDto> {

	public GetGallaVoTokenTask(Context context, ICallBack<ResGallaVoTokenDto> callback) {
		super(context, callback, ResGallaVoTokenDto.class, "获取萤石Token失败");
	}

	@Override
	String getUrl() {
		return HttpUtils.getGallavoToken();
	}
}
