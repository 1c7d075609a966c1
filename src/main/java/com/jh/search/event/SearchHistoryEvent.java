/*
 * Carries one user's history for one type, newest first, to the search bar whose tag matches.
 */
package com.jh.search.event;

import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.searchinterface.contants.SearchEnum.SearchType;

import java.util.List;

/**
 * 某类型的搜索历史
 */
public class SearchHistoryEvent {
    private String tag;
    private SearchType type;
    /**
     * When the controller posts it, this list is never null and is empty when nothing is stored.
     */
    private List<HistorySearchKeyDTO> dtos;

    public SearchHistoryEvent(String tag, SearchType type, List<HistorySearchKeyDTO> dtos) {
        this.tag = tag;
        this.type = type;
        this.dtos = dtos;
    }

    public String getTag() {
        return tag;
    }

    public SearchType getType() {
        return type;
    }

    public List<HistorySearchKeyDTO> getDtos() {
        return dtos;
    }
}
