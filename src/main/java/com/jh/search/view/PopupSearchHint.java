/*
 * Popup list of input hints shown under the search field. initPopup builds the list view, the
 * adapter and the window settings once, and setSearchHintData then swaps the rows in place.
 * Clicking a row closes the popup before the click is forwarded to the caller's listener.
 */
package com.jh.search.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jh.search.dto.SearchHintDTO;

import java.util.List;

/**
 * 输入提示弹出框：关键字，有结果数时显示在后面
 */
public class PopupSearchHint extends PopupWindow {
    private Context mContext;
    /**
     * Created in initPopup, so calling setSearchHintData before initPopup throws
     * NullPointerException.
     */
    private ArrayAdapter<SearchHintDTO> mAdapter;

    public PopupSearchHint(Context context) {
        super(context);
        mContext = context;
    }

    public void initPopup(List<SearchHintDTO> items, AdapterView.OnItemClickListener listener) {
        ListView listView = new ListView(mContext);
        mAdapter = new ArrayAdapter<SearchHintDTO>(mContext, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                SearchHintDTO dto = getItem(position);
                // A count of 5 shows the key followed by the approximate-count text. A zero count,
                // as set when counts are hidden, shows the key alone.
                view.setText(dto.getCount() > 0 ? dto.getSearch_key() + "  约" + dto.getCount() + "个结果" : dto.getSearch_key());
                return view;
            }
        };
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismiss runs first, so the listener sees the popup already closed.
                dismiss();
                listener.onItemClick(parent, view, position, id);
            }
        });
        setContentView(listView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0xffffffff));
        // Unlike the type popup, this one is not made focusable, so key input stays with the
        // window beneath it.
        setOutsideTouchable(true);
    }

    public void setSearchHintData(List<SearchHintDTO> items) {
        mAdapter.clear();
        mAdapter.addAll(items);
    }
}
