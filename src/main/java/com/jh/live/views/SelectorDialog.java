/*
 * Shows one or two NumberPicker wheels in a dialog and reports the picked items. Callers set the
 * first-level list and a map from a first-level item's name to its second-level list, each with an
 * optional name to preselect. Nothing is drawn until show(), which fills the first wheel and then
 * derives the second wheel from it. Turning the first wheel refills the second, and the two
 * buttons report through OnAddressChangedListener.
 */
package com.jh.live.views;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jh.live.views.dtos.DataModel;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一到两级的滚轮选择对话框；第二级按第一级的名称取数据
 */
public class SelectorDialog extends Dialog implements View.OnClickListener {

    public interface OnAddressChangedListener {
        void onCanceled();

        void onConfirmed(DataModel currentFrist, DataModel currentSecond, DataModel currentThreet);
    }

    private TextView mTitle;
    private NumberPicker mFirstWheel;
    private NumberPicker mSecondWheel;
    private ArrayList<DataModel> mFirstDatas = new ArrayList<DataModel>();
    /**
     * Keyed by a first-level item's name; a missing key or a null map leaves the second wheel
     * hidden.
     */
    private Map<String, ArrayList<DataModel>> mSecondDatas;
    private String mFirstName;
    private String mSecondName;
    private OnAddressChangedListener mListener;

    public SelectorDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_live_selector);
        mTitle = (TextView) findViewById(R.id.selector_title);
        mFirstWheel = (NumberPicker) findViewById(R.id.selector_first);
        mSecondWheel = (NumberPicker) findViewById(R.id.selector_second);
        findViewById(R.id.selector_cancel).setOnClickListener(this);
        findViewById(R.id.selector_confirm).setOnClickListener(this);
        mFirstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Clearing the second-level name makes the refilled wheel start at its first item
                // instead of matching a name from the old list.
                mSecondName = null;
                fillSecondWheel();
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle.setText(title);
    }

    /** 数据在每次显示时读取，之后追加到列表里的项也会显示 */
    public void setFristWheelData(ArrayList<DataModel> datas, String selName) {
        // A null list is replaced by an empty one, so fill() hides the wheel instead of failing.
        mFirstDatas = datas != null ? datas : new ArrayList<DataModel>();
        mFirstName = selName;
    }

    public void setSecondWheelData(Map<String, ArrayList<DataModel>> datas, String selName) {
        mSecondDatas = datas;
        mSecondName = selName;
    }

    /** 回到第一项 */
    public void setFristWheelDefult() {
        mFirstName = null;
        mSecondName = null;
    }

    public void setOnAddressChangedListener(OnAddressChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        fill(mFirstWheel, mFirstDatas, mFirstName);
        fillSecondWheel();
        super.show();
    }

    /**
     * Reads the first wheel's current item, so it must run after the first wheel is filled; a
     * hidden first wheel yields no item and hides the second.
     */
    private void fillSecondWheel() {
        DataModel first = current(mFirstWheel, mFirstDatas);
        List<DataModel> seconds = null;
        if (first != null && mSecondDatas != null) {
            seconds = mSecondDatas.get(first.getName());
        }
        fill(mSecondWheel, seconds, mSecondName);
    }

    private static void fill(NumberPicker wheel, List<DataModel> datas, String selName) {
        // Clearing the old names first means the previous array is never paired with a new, larger
        // range.
        wheel.setDisplayedValues(null);
        if (datas == null || datas.isEmpty()) {
            wheel.setVisibility(View.GONE);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] names = new String[datas.size()];
        int sel = 0;
        for (int i = 0; i < names.length; i++) {
            names[i] = datas.get(i).getName();
            // The loop doesn't stop at a match, so with duplicate names the last one wins; for
            // names A, B, C and selName B, sel is 1.
            if (!TextUtils.isEmpty(selName) && selName.equals(names[i])) {
                sel = i;
            }
        }
        // The order is range, then names, then value: the names must cover the range, and the
        // value must lie within it.
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(sel);
        wheel.setVisibility(View.VISIBLE);
    }

    private static DataModel current(NumberPicker wheel, List<DataModel> datas) {
        // A hidden wheel counts as having no selection, which is how an empty second level reaches
        // onConfirmed as null.
        if (datas == null || datas.isEmpty() || wheel.getVisibility() != View.VISIBLE) {
            return null;
        }
        return datas.get(wheel.getValue());
    }

    @Override
    public void onClick(View v) {
        // Without a listener either button just closes the dialog; with one, this method doesn't
        // dismiss, and the listener decides.
        if (mListener == null) {
            dismiss();
            return;
        }
        if (v.getId() == R.id.selector_confirm) {
            DataModel first = current(mFirstWheel, mFirstDatas);
            DataModel second = null;
            if (first != null && mSecondDatas != null) {
                second = current(mSecondWheel, mSecondDatas.get(first.getName()));
            }
            mListener.onConfirmed(first, second, null);
        } else {
            mListener.onCanceled();
        }
    }
}
