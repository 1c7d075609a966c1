/*
 * Reports the review state of a store's onboarding, with one integer status for each section
 * (qualifications, base info, admin extras, live info, safety), a failure reason, and an
 * IsSuccess, Code and Message result. Values are stored and returned as given.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 入驻审核结果
 */
public class ResBusinessReplyDetail   extends BaseDto {
    /**
     * 审核失败原因
     */
    private String auditFailMes;

    /**
     * 资质审核状态（1：待提交 2：待审核 3：审核通过 4：审核失败）
     */
    private int auditInfoStatus;


    /**
     * 基础信息状态（1：待提交 2：待审核 3：审核通过 4：审核失败）
     */
    private int baseInfoStatus;


    /**
     * 补充管理员信息状态（1：待提交 2：待审核 3：审核通过 4：审核失败）
     */
    private int extInfoStatus;

    /**
     * 直播信息状态（1：待提交 2：待审核 3：审核通过 4：审核失败）
     */
    private int liveInfoStatus;

    /**
     * 安全责任信息状态（1：待提交 2：待审核 3：审核通过 4：审核失败）
     */
    private int securityInfoStatus;


    /**
     *  是否成功 true 成功
     */
    private boolean IsSuccess;


    /**
     * 返回码
     */
    private String Code;



    /**
     * 错误消息
     */
    private String Message;


    public String getAuditFailMes() {
        return auditFailMes;
    }

    public void setAuditFailMes(String auditFailMes) {
        this.auditFailMes = auditFailMes;
    }

    /**
     * Each status getter returns the 1 to 4 code listed on its field; an object never filled in
     * returns 0, which is none of those codes.
     */
    public int getAuditInfoStatus() {
        return auditInfoStatus;
    }

    public void setAuditInfoStatus(int auditInfoStatus) {
        this.auditInfoStatus = auditInfoStatus;
    }

    public int getBaseInfoStatus() {
        return baseInfoStatus;
    }

    public void setBaseInfoStatus(int baseInfoStatus) {
        this.baseInfoStatus = baseInfoStatus;
    }

    public int getExtInfoStatus() {
        return extInfoStatus;
    }

    public void setExtInfoStatus(int extInfoStatus) {
        this.extInfoStatus = extInfoStatus;
    }

    public int getLiveInfoStatus() {
        return liveInfoStatus;
    }

    public void setLiveInfoStatus(int liveInfoStatus) {
        this.liveInfoStatus = liveInfoStatus;
    }

    public int getSecurityInfoStatus() {
        return securityInfoStatus;
    }

    public void setSecurityInfoStatus(int securityInfoStatus) {
        this.securityInfoStatus = securityInfoStatus;
    }

    /**
     * The Code and Message fields start with a capital letter, but the accessors still use the
     * usual getCode and getMessage names.
     */
    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Named isIsSuccess, so JavaBeans introspection strips "is" and reports a boolean property
     * called isSuccess; an unset object reads false.
     */
    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
}
