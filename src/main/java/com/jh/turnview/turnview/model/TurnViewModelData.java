/*
 * Serves a list supplied by the caller without any loading. getDatas hands the stored list
 * straight to the callback on the calling thread, setDatas replaces it, and onRefresh redelivers
 * the current list.
 */
package com.jh.turnview.turnview.model;

import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播图数据由调用方给定。
 */
public class TurnViewModelData implements ITurnViewModel {
    private String mPartId;
    private List<TurnViewsDTO> mDatas;

    public TurnViewModelData(String partId, List<TurnViewsDTO> datas) {
        mPartId = partId;
        mDatas = datas;
    }

    @Override
    public void getDatas(ITurnViewDataChange callBack) {
        // A null callback is skipped, but a null list is still passed on.
        if (callBack != null) {
            callBack.onChange(mDatas);
        }
    }

    @Override
    public void setDatas(List<TurnViewsDTO> datas) {
        mDatas = datas;
    }

    @Override
    public void onRefresh(ITurnViewDataChange callBack) {
        getDatas(callBack);
    }
}
