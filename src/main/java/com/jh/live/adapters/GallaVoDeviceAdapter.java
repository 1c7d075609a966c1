/*
 * Lists device channels that can be added, appending rows only through addDatas. Each row shows
 * the device name, or the serial when the name is null, followed by the channel number. The add
 * button carries the row's DTO as its tag and hands the button itself to the listener. Rows
 * already added show a disabled button.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.tasks.dtos.results.ResGallaVoDeviceDataDto;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 萤石设备列表：每行一个设备通道和"添加"按钮，按钮的tag为该设备
 */
public class GallaVoDeviceAdapter extends BaseAdapter {

    /**
     * The listener receives the button view, not the data; the device is read back by casting
     * getTag() to ResGallaVoDeviceDataDto.
     */
    public interface IOnAddButtonClickListener {
        void onAddButtonClick(TextView v);
    }

    private LayoutInflater mInflater;
    private IOnAddButtonClickListener mListener;
    private List<ResGallaVoDeviceDataDto> mDatas = new ArrayList<ResGallaVoDeviceDataDto>();

    public GallaVoDeviceAdapter(Context context, IOnAddButtonClickListener listener) {
        mInflater = LayoutInflater.from(context);
        mListener = listener;
    }

    /**
     * Appends without clearing, so the same list added twice shows each device twice; addAll
     * throws on a null list.
     */
    public void addDatas(List<ResGallaVoDeviceDataDto> datas) {
        mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResGallaVoDeviceDataDto getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_gallavo_device, parent, false);
        }
        ResGallaVoDeviceDataDto data = getItem(position);
        // For example, a null name, serial "S1" and channel 2 display as "S1 - 2".
        String name = data.getDeviceName() != null ? data.getDeviceName() : data.getDeviceSerial();
        ((TextView) convertView.findViewById(R.id.gallavo_item_name)).setText(name + " - " + data.getChannelNo());
        final TextView add = (TextView) convertView.findViewById(R.id.gallavo_item_add);
        // Tag, enabled state, text and listener are all set again on every bind, because a
        // recycled row still carries the previous row's values.
        add.setTag(data);
        add.setEnabled(!data.isAdded());
        add.setText(data.isAdded() ? "已添加" : "添加");
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAddButtonClick(add);
                }
            }
        });
        return convertView;
    }
}
