/*
 * Callback contract that receives one store map list response, or an error message.
 */
package com.jh.storeslivecomponent.interfaces;

import com.jh.storeslivecomponentinterface.dto.GetLiveMapListRes;

public interface IMapListResultCallBack {
	void success(GetLiveMapListRes result);
	void fail(String err);
}
