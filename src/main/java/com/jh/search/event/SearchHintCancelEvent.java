/*
 * Carries a search bar tag and, once setCancelType is called, the type whose pending hints are to
 * be cancelled.
 */
package com.jh.search.event;

import com.jh.searchinterface.contants.SearchEnum.SearchType;

/**
 * 切换类型时取消旧类型的提示
 */
public class SearchHintCancelEvent {
    private String tag;
    private SearchType cancelType;

    public SearchHintCancelEvent(String tag) {
        this.tag = tag;
    }

    public void setCancelType(SearchType cancelType) {
        this.cancelType = cancelType;
    }
}
