/*
 * Opens the search screen from any kind of context.
 */
package com.jh.search.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.jh.search.activity.SearchActivity;
import com.jh.searchinterface.interfaces.ISearchInterface;

/**
 * 搜索组件入口：打开搜索界面
 */
public class SearchInterfaceImpl implements ISearchInterface {

    @Override
    public void StartSearchActivity(Context context) {
        Intent intent = new Intent(context, SearchActivity.class);
        // A context that is not an Activity has no task to join, so Android requires
        // FLAG_ACTIVITY_NEW_TASK to start the activity.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
