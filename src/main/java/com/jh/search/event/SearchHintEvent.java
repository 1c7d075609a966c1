/*
 * Delivers the hint rows for one type to the search bar whose tag matches.
 */
package com.jh.search.event;

import com.jh.search.dto.SearchHintDTO;
import com.jh.searchinterface.contants.SearchEnum.SearchType;

import java.util.List;

/**
 * 输入提示结果，key 为请求时的输入
 */
public class SearchHintEvent {
    private String tag;
    private SearchType type;
    /**
     * The input the hints were requested for, which can differ from the current text when a reply
     * arrives late.
     */
    private String key;
    /**
     * Null when the reply could not be parsed.
     */
    private List<SearchHintDTO> dtos;

    public SearchHintEvent(String tag, SearchType type, String key, List<SearchHintDTO> dtos) {
        this.tag = tag;
        this.type = type;
        this.key = key;
        this.dtos = dtos;
    }

    public String getTag() {
        return tag;
    }

    public SearchType getType() {
        return type;
    }

    public String getKey() {
        return key;
    }

    public List<SearchHintDTO> getDtos() {
        return dtos;
    }
}
