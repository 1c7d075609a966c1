/*
 * One sort button in the sort row. setData labels it with a sort item's name and binds its click
 * to that item's sort key and the type's page size.
 */
package com.jh.search.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.controller.SearchViewController;

/**
 * 排序栏的一项：点击后按该项排序，从第一页重新搜索
 */
public class SearchSortView extends TextView {

    public SearchSortView(Context context) {
        super(context);
        // Zero width with weight 1 splits the row evenly among all the sort items.
        setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // 10dp converted to pixels: at density 2.0 this is 20.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
    }

    public void setData(String tag, final MainItem mainItem, final ChildItem childItem, final SearchViewController controller) {
        setText(childItem.getName());
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.setSearchParams(childItem.getSort());
                controller.setSearchParams(1, mainItem.getPagesize());
                // Refreshes with progress through search(boolean, boolean), so unlike a keyed
                // search no history entry is written.
                controller.search(true, true);
            }
        });
    }
}
