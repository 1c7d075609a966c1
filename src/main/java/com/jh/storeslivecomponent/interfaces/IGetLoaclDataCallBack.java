/*
 * Callback contract that receives a list of locally obtained store results, or an error message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.storeslivecomponentinterface.dto.GetLiveMapListRes;

import java.util.List;

/**
 * 获取本地商户数据
 */
public interface IGetLoaclDataCallBack {
	void getLocalSuccess(List<GetLiveMapListRes> results);
	void getLocalFail(String err);
}
