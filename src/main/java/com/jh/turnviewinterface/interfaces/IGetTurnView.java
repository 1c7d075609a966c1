package com.jh.turnviewinterface.interfaces;

import android.content.Context;

import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;

import java.util.List;

/**
 * 轮播图组件入口。
 * ConstraintType：3 圆点居中，其它靠右；2 和 3 的图片不显示标题。
 */
public interface IGetTurnView {

	/** 轮播图的数据从服务端取（无网络时用本地缓存） */
	ITurnView getTurnViewFromNet(Context context, String mRefId, TurnViewConstants.TurnViewBizType bizType,
			int ConstraintType, ITurnViewCallback iTurnViewCallback);

	/** 轮播图显示给定的数据 */
	ITurnView getTurnViewFromData(Context context, String mRefId, TurnViewConstants.TurnViewBizType bizType,
			List<TurnViewsDTO> turnViewsDTOs, int ConstraintType, ITurnViewCallback iTurnViewCallback);
}
