/*
 * Receives province, city or district lists; as SelectDistrictPresenter shows, the same two
 * methods serve all three levels.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResDistrictInfoDto;

/**
 * 选择行政区域数据回调
 */
public interface ISelectDistrictCallback extends IBasePresenterCallback {

	void successed(ResDistrictInfoDto data);

	void failed(String msg, boolean isNoNetWork);
}
