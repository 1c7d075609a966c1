/*
 * Read-only; auditStatus is a plain int, so an unfilled instance reports 0, which is none of the
 * listed statuses.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 一条入驻申请：门店与审核状态（1 待提交 2 审核中 3 审核通过 4 审核不通过）
 */
public class ResBusinessReplyData extends BaseDto {
    private String storeId;
    private String storeName;
    private int auditStatus;

    public String getStoreId() {
        return storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public int getAuditStatus() {
        return auditStatus;
    }
}
