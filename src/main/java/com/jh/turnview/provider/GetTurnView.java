/*
 * Creates TurnView instances through the IGetTurnView interface by first choosing a data model and
 * a dots indicator. The network path uses TurnViewModelCplus when Components.hasCPlus() is true
 * and TurnViewModelNet otherwise. The data path wraps the supplied list in TurnViewModelData. Both
 * paths then go through getTurnView, which picks the dots layout from constraintType.
 */
package com.jh.turnview.provider;

import android.content.Context;

import com.jh.component.Components;
import com.jh.turnview.dots.interfaces.IDotsView;
import com.jh.turnview.dots.view.DotsViewImpleAlignCenter;
import com.jh.turnview.dots.view.DotsViewImpleAlignRight;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.model.TurnViewModelCplus;
import com.jh.turnview.turnview.model.TurnViewModelData;
import com.jh.turnview.turnview.model.TurnViewModelNet;
import com.jh.turnview.turnview.view.TurnView;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.turnviewinterface.interfaces.ITurnView;

import java.util.List;

public class GetTurnView implements IGetTurnView {
	private static GetTurnView instance;
	/**
	 * The shared instance is created on the first call and the same one is returned on every later
	 * call.
	 */
	public static GetTurnView getInstance(){
		if(instance == null){
			instance = new GetTurnView();
		}
		return instance;
	}

	@Override
	public ITurnView getTurnViewFromNet(Context context, String mRefId,
			TurnViewConstants.TurnViewBizType bizType, int ConstraintType,
			ITurnViewCallback iTurnViewCallback) {
		ITurnViewModel turnViewModel = null;
		if(Components.hasCPlus()){
			turnViewModel = new TurnViewModelCplus(mRefId, bizType);
		}else{
			turnViewModel = new TurnViewModelNet(mRefId, bizType);
		}
		
		return getTurnView(context, turnViewModel, ConstraintType, iTurnViewCallback);
	}

	@Override
	public ITurnView getTurnViewFromData(Context context, String mRefId,
			TurnViewConstants.TurnViewBizType bizType, List<TurnViewsDTO> turnViewsDTOs,
			int ConstraintType, ITurnViewCallback iTurnViewCallback) {
		// Only mRefId and the list reach the data model; bizType is accepted here but not passed
		// on.
		ITurnViewModel turnViewModel = new TurnViewModelData(mRefId, turnViewsDTOs);
		return getTurnView(context, turnViewModel, ConstraintType, iTurnViewCallback);
	}

	private ITurnView getTurnView(Context context, ITurnViewModel turnViewModel,
			int constraintType, ITurnViewCallback iTurnViewCallback) {
		IDotsView dotsView = null;
		// A constraintType of 3 gives centered dots. A value of 2, or any other value such as 1 or
		// 0, gives right-aligned dots.
		if(constraintType == 2){
			dotsView = new DotsViewImpleAlignRight(context);
		}else if(constraintType == 3){
			dotsView = new DotsViewImpleAlignCenter(context);
		}else{
			dotsView = new DotsViewImpleAlignRight(context);
		}
		// constraintType is also passed to TurnView itself, so it does more than choose the dots
		// view.
		return new TurnView(context, dotsView, turnViewModel, constraintType, iTurnViewCallback);
	}

}
