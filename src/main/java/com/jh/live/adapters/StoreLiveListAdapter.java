/*
 * Lists a store's live entries by title and device number, and a left swipe on a row reveals its
 * delete button. Only one row can be open: mOpenedId holds that row's live id, getView shows the
 * button only on the matching row, and swipes set or clear the id and redraw. The button's tag is
 * the live id, which the click listener can pass to getInfoById. When the store state equals the
 * auditing state, no touch listener is attached, so no row can be opened.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jh.live.models.RecruitmentModel;
import com.jh.live.tasks.dtos.results.ResBusniessLiveInfo;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店的直播列表；向左滑动一行露出删除按钮（审核中不能删除）
 */
public class StoreLiveListAdapter extends BaseAdapter {
    /**
     * The minimum horizontal travel between press and release, in the touch event's x units, for a
     * swipe to count.
     */
    private static final int SWIPE_DISTANCE = 60;

    private LayoutInflater mInflater;
    private List<ResBusniessLiveInfo> mDatas;
    private int mStoreState;
    private View.OnClickListener mOnClickListener;
    /**
     * The live id of the one row whose delete button is visible, or null when no row is open.
     */
    private String mOpenedId;

    public StoreLiveListAdapter(Context context, List<ResBusniessLiveInfo> datas, int storeState) {
        mInflater = LayoutInflater.from(context);
        // A null list is replaced with an empty one so getCount never dereferences null.
        mDatas = datas != null ? datas : new ArrayList<ResBusniessLiveInfo>();
        mStoreState = storeState;
    }

    /** 删除按钮的点击，按钮的tag为liveId */
    public void setOnClickListener(View.OnClickListener listener) {
        mOnClickListener = listener;
    }

    public void notifyDataChanged(List<ResBusniessLiveInfo> datas) {
        // The new list is kept by reference and mOpenedId is not reset, so a row with the same
        // live id stays open after a refresh.
        mDatas = datas != null ? datas : new ArrayList<ResBusniessLiveInfo>();
        notifyDataSetChanged();
    }

    public ResBusniessLiveInfo getInfoById(String liveId) {
        for (ResBusniessLiveInfo info : mDatas) {
            // Entries with a null id never match, and when ids repeat the first match is returned.
            if (info.getLiveId() != null && info.getLiveId().equals(liveId)) {
                return info;
            }
        }
        return null;
    }

    /** 收起所有露出的删除按钮 */
    public void closeAllItems() {
        mOpenedId = null;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public ResBusniessLiveInfo getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_store_livelist, parent, false);
        }
        final ResBusniessLiveInfo info = getItem(position);
        ((TextView) convertView.findViewById(R.id.livelist_item_title)).setText(info.getLiveTitle());
        ((TextView) convertView.findViewById(R.id.livelist_item_sn)).setText(info.getDeviceNo());
        final View delete = convertView.findViewById(R.id.livelist_item_delete);
        delete.setTag(info.getLiveId());
        delete.setOnClickListener(mOnClickListener);
        delete.setVisibility(info.getLiveId() != null && info.getLiveId().equals(mOpenedId) ? View.VISIBLE : View.GONE);
        // The listener is created per bind so it captures this row's info; each listener keeps its
        // own press x.
        if (mStoreState != RecruitmentModel.AuditState.AUDITING.getState()) {
            convertView.setOnTouchListener(new View.OnTouchListener() {
                private float mDownX;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        mDownX = event.getX();
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // For example, a press at 200 and release at 120 give dx -80, below -60,
                        // so this row opens and any other row closes. A release at 280 gives +80
                        // and closes all rows. Smaller moves change nothing.
                        float dx = event.getX() - mDownX;
                        if (dx < -SWIPE_DISTANCE) {
                            mOpenedId = info.getLiveId();
                            notifyDataSetChanged();
                            return true;
                        } else if (dx > SWIPE_DISTANCE) {
                            closeAllItems();
                            return true;
                        }
                    }
                    // Every touch event is reported as consumed, including small taps and moves.
                    return true;
                }
            });
        }
        return convertView;
    }
}
