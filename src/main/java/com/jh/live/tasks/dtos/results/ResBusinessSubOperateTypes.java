/*
 * Holds the code and name of one child operate type inside ResBusinessOperateTypes.types; it has
 * no list of its own, so it is always a leaf.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

/**
 * 第1步-入驻-获取美食城经营类型/子类
 */
public class ResBusinessSubOperateTypes  extends BaseDto {

    /**
     * 经营类型编号
     */
    private String operateTypeCode;


    /**
     * 经营类型名字
     */
    private String operateTypeName;


    public String getOperateTypeCode() {
        return operateTypeCode;
    }

    public void setOperateTypeCode(String operateTypeCode) {
        this.operateTypeCode = operateTypeCode;
    }

    public String getOperateTypeName() {
        return operateTypeName;
    }

    public void setOperateTypeName(String operateTypeName) {
        this.operateTypeName = operateTypeName;
    }
}
