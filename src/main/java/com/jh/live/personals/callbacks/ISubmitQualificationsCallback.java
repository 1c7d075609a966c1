/*
 * Outcomes a qualifications model reports to its presenter. Submission returns ResApplyCommentDto
 * and loading returns ResQualificationsDto; either failure gives a message plus a flag for no
 * network.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResQualificationsDto;

/**
 * 开通直播辅助，提交相关资质
 */
public interface ISubmitQualificationsCallback extends IBasePresenterCallback {

	/**
	 * Two pairs, one for submitting qualifications and one for loading them.
	 */
	void submitQualificationsFailed(String msg, boolean isNoNetWork);

	void submitQualificationsSuccessed(ResApplyCommentDto data);

	void requestQualificationsFailed(String msg, boolean isNoNetWork);

	void requestQualificationsSuccessed(ResQualificationsDto data);
}
