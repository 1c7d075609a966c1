/*
 * Receives a carousel list whenever a model delivers or reloads data.
 */
package com.jh.turnview.turnview.interfaces;

import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

public interface ITurnViewDataChange {

    void onChange(List<TurnViewsDTO> datas);
}
