/*
 * Popup list for choosing a search type, with one row per MainItem labelled by its name; the
 * caller supplies the items and the click listener.
 */
package com.jh.search.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.jh.search.config.dto.MainItem;

import java.util.List;

/**
 * 搜索类型选择弹出框，列表项为 MainItem，显示其名字
 */
public class PopupSearchType extends PopupWindow {
    private Context mContext;

    public PopupSearchType(Context context) {
        super(context);
        mContext = context;
    }

    public void initPopup(List<MainItem> items, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(mContext);
        listView.setAdapter(new ArrayAdapter<MainItem>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public android.view.View getView(int position, android.view.View convertView, ViewGroup parent) {
                android.widget.TextView view = (android.widget.TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        });
        // Clicks go straight to the listener, and the popup stays open unless the listener
        // dismisses it.
        listView.setOnItemClickListener(listener);
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        setOutsideTouchable(true);
        // Being focusable lets the popup receive key events, so the back key closes it, and with
        // outside touch enabled a tap elsewhere closes it too.
        setFocusable(true);
    }
}
