/*
 * Lists several stores and opens the edit screen for the tapped one. The list comes in through the
 * constructor and goes unchanged to the adapter when the view is built. The same adapter then
 * turns a tapped position into the store handed to StoreEditActivity.
 */
package com.jh.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.StoreEditActivity;
import com.jh.live.adapters.StoreEditListAdapter;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.pelmedor.commonlib.R;

import java.util.List;

/**
 * 多个门店时的门店列表，点击进入该门店的信息维护
 */
public class StoreEditListFragment extends BaseCollectFragment implements AdapterView.OnItemClickListener {

    private List<StoreListDto> mDatas;
    private StoreEditListAdapter mAdapter;

    /**
     * The list is held only in this instance's field; there is no no-argument constructor.
     */
    public StoreEditListFragment(List<StoreListDto> datas) {
        mDatas = datas;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a ListView, or this cast fails.
        ListView listView = (ListView) inflater.inflate(R.layout.fragment_live_store_edit_list, container, false);
        mAdapter = new StoreEditListAdapter(getActivity(), mDatas);
        listView.setAdapter(mAdapter);
        listView.setOnItemClickListener(this);
        return listView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // mAdapter is set in onCreateView, which runs before any item can be clicked.
        StoreEditActivity.startActivity(getActivity(), mAdapter.getItem(position));
    }
}
