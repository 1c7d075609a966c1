/*
 * Callback contract for qualifications. Submitting them reports through the shared apply-result
 * DTO, while requesting them yields a qualifications DTO, and each has its own failure method.
 */
package com.jh.live.fragments.callbacks;

import com.jh.live.bases.IBaseViewCallback;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResQualificationsDto;

public interface ISubmitQualificationsViewCallback extends IBaseViewCallback {
    public void submitQualificationsSuccessed(ResApplyCommentDto data);
    public void submitQualificationsFailed(String errMsg, boolean isNoNetWork);

    public void requestQualificationsSuccessed(ResQualificationsDto data);
    public void requestQualificationsFailed(String errMsg, boolean isNoNetWork);
}
