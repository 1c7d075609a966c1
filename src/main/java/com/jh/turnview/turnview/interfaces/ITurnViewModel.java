/*
 * Data source for a carousel: deliver data to a callback, replace it, or reload it.
 */
package com.jh.turnview.turnview.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public interface ITurnViewModel {

    void getDatas(ITurnViewDataChange callBack);

    void setDatas(List<TurnViewsDTO> datas);

    void onRefresh(ITurnViewDataChange callBack);
}
