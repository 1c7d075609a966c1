/*
 * Reports a tapped filter option's display name, its value and its type code.
 */
package com.jh.live.interfaces;

/**
 * 筛选项点击
 */
public interface IOnFilterItemClickListener {
    void onFilterItemClick(String name, String value, int type);
}
