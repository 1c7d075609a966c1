/*
 * Reports an audit submission either as a ResApplyCommentDto on success or as a message with a
 * no-network flag.
 */
package com.jh.live.personals.callbacks;

import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;

/**
 * 开通直播辅助，提交审核
 */
public interface ISubmitAuditCallback extends IBasePresenterCallback {

	void submitAuditSuccessed(ResApplyCommentDto data);

	void submitAuditFailed(String msg, boolean isNoNetWork);
}
