/*
 * Adds nothing to TurnViewModelNet; the constructor only forwards the part id and business type.
 */
package com.jh.turnview.turnview.model;

import com.jh.turnviewinterface.constants.TurnViewConstants;

/**
 * 集成 C+ 时的轮播图数据：与 TurnViewModelNet 一样从轮播图接口取并缓存。
 */
public class TurnViewModelCplus extends TurnViewModelNet {

    public TurnViewModelCplus(String partId, TurnViewConstants.TurnViewBizType type) {
        super(partId, type);
    }
}
