/*
 * Tells the search bar whose tag matches that the type configuration is ready.
 */
package com.jh.search.event;

/**
 * 搜索类型配置已读取
 */
public class SearchMainTypeEvent {
    private String tag;

    public SearchMainTypeEvent(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
