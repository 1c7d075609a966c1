/*
 * Callback contract for an audit submission: a success with the shared apply-result DTO, or a
 * failure with message and no-network flag.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;

public interface ISubmitAuditViewCallback extends IBaseViewCallback {
    public void submitAuditSuccessed(ResApplyCommentDto data);
    public void submitAuditFailed(String errMsg, boolean isNoNetWork);
}
