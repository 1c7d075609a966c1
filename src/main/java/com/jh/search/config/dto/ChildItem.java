/*
 * One sort option from the search configuration; parentid links it to its type's id, and sort is
 * the value sent in requests.
 */
package com.jh.search.config.dto;

/**
 * 搜索配置中某类型下的一个排序项
 */
public class ChildItem {
    private String parentid;
    private String name;
    private String sort;

    public String getParentid() {
        return parentid;
    }

    public String getName() {
        return name;
    }

    public String getSort() {
        return sort;
    }
}
