/*
 * Contract for a list view a component exposes: switching data, refreshing, wiring clicks and
 * reaching its footer.
 */
package com.jh.view;

import android.view.View;

/**
 * 组件对外提供的列表视图
 */
public interface IListView {
    void changeData(String business);

    void refreshList(int type);

    void setItemClick();

    void setListView(String location);

    View getFooterView();
}
