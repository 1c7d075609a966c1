/*
 * One search type from the configuration asset, filled in by Gson.
 */
package com.jh.search.config.dto;

/**
 * 搜索配置的一个类型：服务路径、每页条数、提示条数、结果页(Fragment类名)
 */
public class MainItem {
    private String id;
    /**
     * Compared with the SearchType enum name when a type is looked up.
     */
    private String type;
    private String name;
    private String url;
    /**
     * Used by the sort buttons as the page size.
     */
    private int pagesize;
    private int hintcount;
    private boolean showhintresultcount;
    /**
     * Items with show false are never returned by a type lookup.
     */
    private boolean show;
    /**
     * Fully qualified class name of the result fragment, which needs a public constructor taking
     * ISearchControlInterface.
     */
    private String fragment;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public int getPagesize() {
        return pagesize;
    }

    public int getHintcount() {
        return hintcount;
    }

    public boolean isShowhintresultcount() {
        return showhintresultcount;
    }

    public boolean isShow() {
        return show;
    }

    public String getFragment() {
        return fragment;
    }
}
