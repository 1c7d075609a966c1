/*
 * One hint row parsed from the hint reply; count is set to zero when result counts are hidden.
 */
package com.jh.search.dto;

/**
 * 一条搜索提示：关键字与结果数
 */
public class SearchHintDTO {
    private String search_key;
    private int count;

    public String getSearch_key() {
        return search_key;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
