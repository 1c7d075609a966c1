/*
 * Describes one business operate type by code and name, with a list of child types; each child is
 * a ResBusinessSubOperateTypes, which has a code and name but no list, so the tree stops at two
 * levels.
 */
package com.jh.live.tasks.dtos.results;

import com.jh.live.tasks.dtos.BaseDto;

import java.util.List;

/**
 * 第1步-入驻-获取美食城经营类型
 */
public class ResBusinessOperateTypes extends BaseDto {


    /**
     * 经营类型编号
     */
    private String operateTypeCode;


    /**
     * 经营类型名字
     */
    private String operateTypeName;



    /**
     * Child types of this operate type.
     */
    private List<ResBusinessSubOperateTypes> types;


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

    /**
     * types has no initial value, so this returns null until setTypes is called.
     */
    public List<ResBusinessSubOperateTypes> getTypes() {
        return types;
    }

    public void setTypes(List<ResBusinessSubOperateTypes> types) {
        this.types = types;
    }
}
