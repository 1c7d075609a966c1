/*
 * Reports which filter bar tab was tapped by passing the tab view itself.
 */
package com.jh.live.interfaces;

import com.jh.live.views.LiveStoreListFilterItemView;

/**
 * 筛选栏标签点击
 */
public interface IOnFilterTabItemClickListener {
    void onFilterTabItemClick(LiveStoreListFilterItemView view);
}
