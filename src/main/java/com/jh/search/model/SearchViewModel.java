/*
 * Loads the search type and sort item configuration from a JSON asset once per instance and
 * answers lookups on it. It also keeps search history in SharedPreferences, per user and per type.
 * parseMainConfig and parseChildConfig must run before the getters, which otherwise see null
 * lists. History is stored as one JSON string array per user and type, newest first.
 */
package com.jh.search.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jh.common.app.application.AppSystem;
import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.searchinterface.contants.SearchEnum.SearchType;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 搜索配置(assets/search_config.json)与本地搜索历史
 */
public class SearchViewModel {
    private static final String CONFIG_FILE = "search_config.json";
    private static final String HISTORY_PREF = "search_history";
    /**
     * 每个类型最多保留的历史条数
     */
    public static final int HISTORY_MAX = 10;

    private String mTag;
    private SearchConfig mConfig;
    private List<MainItem> mMainConfig;
    private List<ChildItem> mChildConfig;

    /**
     * Gson target for the asset; its main and child arrays become the two lists.
     */
    private static class SearchConfig {
        List<MainItem> main;
        List<ChildItem> child;
    }

    public SearchViewModel(String tag) {
        this.mTag = tag;
    }

    private SearchConfig readConfig() {
        // Read once and cached. Any read or parse error leaves an empty config, so both lists come
        // out null instead of throwing.
        if (mConfig == null) {
            try {
                InputStream in = AppSystem.getInstance().getContext().getAssets().open(CONFIG_FILE);
                mConfig = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), SearchConfig.class);
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                mConfig = new SearchConfig();
            }
        }
        return mConfig;
    }

    public void parseMainConfig() {
        mMainConfig = readConfig().main;
    }

    public void parseChildConfig() {
        mChildConfig = readConfig().child;
    }

    /**
     * 配置中的类型列表；没有配置时为null
     */
    public List<MainItem> getMainConfig() {
        return mMainConfig;
    }

    public List<ChildItem> getChildConfig(String mainId) {
        List<ChildItem> items = new ArrayList<ChildItem>();
        if (mChildConfig != null) {
            for (ChildItem item : mChildConfig) {
                // Items without a parent id never match. The result is a new list, empty when
                // nothing matches or when the child config was not parsed.
                if (item.getParentid() != null && item.getParentid().equals(mainId)) {
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * 网络下发的默认类型；本应用没有下发，总是不可用
     */
    public SearchType getNetSearchType() {
        return SearchType.UnAvailable;
    }

    /**
     * 显示中的该类型配置，没有时为null
     */
    public MainItem getMainConfigByType(SearchType type) {
        if (mMainConfig != null && type != null) {
            for (MainItem item : mMainConfig) {
                // Hidden items are skipped, and the first shown item whose type string equals the
                // enum name wins.
                if (item.isShow() && type.name().equals(item.getType())) {
                    return item;
                }
            }
        }
        return null;
    }

    private SharedPreferences getHistoryPref() {
        return AppSystem.getInstance().getContext().getSharedPreferences(HISTORY_PREF, Context.MODE_PRIVATE);
    }

    private String historyKey(String userId, SearchType type) {
        // For example, user 42 and a type whose string form is LiveStore give the preference key
        // 42_LiveStore.
        return userId + "_" + type;
    }

    public List<HistorySearchKeyDTO> getHistory(String userId, SearchType type) {
        List<String> keys = getHistoryKeys(userId, type);
        List<HistorySearchKeyDTO> dtos = new ArrayList<HistorySearchKeyDTO>();
        for (String key : keys) {
            dtos.add(new HistorySearchKeyDTO(key));
        }
        return dtos;
    }

    private List<String> getHistoryKeys(String userId, SearchType type) {
        String json = getHistoryPref().getString(historyKey(userId, type), null);
        List<String> keys = json == null ? null : new Gson().<List<String>>fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        // A missing entry and JSON that parses to null both give an empty, mutable list, which
        // saveHistory relies on.
        return keys == null ? new ArrayList<String>() : keys;
    }

    /**
     * 最近搜索的排在最前，重复的关键字只留一条，超过上限的丢弃最早的
     */
    public void saveHistory(String userId, SearchType type, String key) {
        List<String> keys = getHistoryKeys(userId, type);
        // Trace with stored keys [a, b, c] and key b: remove gives [a, c], then the insert gives
        // [b, a, c]. With ten stored and a new key, the oldest of the eleven is dropped.
        keys.remove(key);
        keys.add(0, key);
        while (keys.size() > HISTORY_MAX) {
            keys.remove(keys.size() - 1);
        }
        // apply writes to disk asynchronously but updates the in-memory preferences at once, so an
        // immediate getHistory already sees the new list.
        getHistoryPref().edit().putString(historyKey(userId, type), new Gson().toJson(keys)).apply();
    }

    public void clearHistory(String userId, SearchType type) {
        // Removes only this user's list for this type.
        getHistoryPref().edit().remove(historyKey(userId, type)).apply();
    }
}
