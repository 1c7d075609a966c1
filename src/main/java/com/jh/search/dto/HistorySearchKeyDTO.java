/*
 * Wraps one stored history keyword for SearchHistoryEvent listeners.
 */
package com.jh.search.dto;

/**
 * 一条搜索历史
 */
public class HistorySearchKeyDTO {
    private String key;

    public String getKey() {
        return key;
    }

    public HistorySearchKeyDTO(String key) {
        this.key = key;
    }

}
