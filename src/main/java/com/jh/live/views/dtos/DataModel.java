/*
 * One wheel item: SelectorDialog shows its name and uses that name as the key into the
 * second-level map, and it never reads the code.
 */
package com.jh.live.views.dtos;

/**
 * 选择轮的一项：编码和名称
 */
public class DataModel {
    private String code;
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
