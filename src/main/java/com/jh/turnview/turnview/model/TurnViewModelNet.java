package com.jh.turnview.turnview.model;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.turnview.db.TurnViewsDBHelper;
import com.jh.turnview.turnview.dto.RequestTurnViewDto;
import com.jh.turnview.turnview.dto.ResultTurnViewDto;
import com.jh.turnview.turnview.interfaces.ITurnViewDataChange;
import com.jh.turnview.turnview.interfaces.ITurnViewModel;
import com.jh.turnview.turnview.task.GetTurnViewPicTask;
import com.jh.turnview.turnview.task.ICallBack;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.utils.NetUtils;

import java.util.List;

/**
 * Name : TurnViewModelNet
 * Description : 该类负责向网络请求对应的轮播图数据
 */
public class TurnViewModelNet implements ITurnViewModel {
    private String mPartId;
    private TurnViewConstants.TurnViewBizType mTurnType;

    public TurnViewModelNet(String partId, TurnViewConstants.TurnViewBizType type) {
        mPartId = partId;
        mTurnType = type;
    }

    /**
     * 从本地库中获取已经存储好的轮播图数据
     *
     * @param callBack
     */
    private void getDatasLocal(final ITurnViewDataChange callBack) {
        // Offline path: whatever the database holds for mPartId is handed to the callback
        // unchanged.
        List<TurnViewsDTO> mDatas = TurnViewsDBHelper.getInstance().
                getPartHotSpotNewsDTO(mPartId);
        if (callBack != null) {
            callBack.onChange(mDatas);
        }
    }

    /**
     * 从网络上请求对应的轮播图数据
     *
     * @param callBack
     */
    private void getDatasNet(final ITurnViewDataChange callBack) {
        RequestTurnViewDto dto = new RequestTurnViewDto();
        // ReqDto is an inner class, so it needs an outer instance; a second RequestTurnViewDto is
        // created just for that, and only dto is sent.
        RequestTurnViewDto.ReqDto reqDto = new RequestTurnViewDto().new ReqDto();
        reqDto.setAppId(AppSystem.getInstance().getAppId());
        reqDto.setClientType(2);
        reqDto.setCount(5);
        reqDto.setIsAnonymousUser(!ILoginService.getIntance().isUserLogin());
        reqDto.setUserId(ContextDTO.getCurrentUserId());

        reqDto.setPosType(mTurnType.getValue());
        reqDto.setPosBizId(mPartId);
        dto.setArg(reqDto);
        GetTurnViewPicTask getTurnViewPicTask = new GetTurnViewPicTask(dto, new ICallBack<ResultTurnViewDto>() {
            @Override
            public void success(ResultTurnViewDto obj) {
                // A null result neither touches the database nor calls back, so the view keeps the
                // data it already shows.
                if (obj != null) {
                    List<TurnViewsDTO> mDatas = obj.getNewsDTOs();
                    // The fresh list is stored for this part before the view is told, so later
                    // offline reads can return it.
                    TurnViewsDBHelper.getInstance().insertHotNewsIntoPart(mDatas, mPartId);
                    if (callBack != null) {
                        callBack.onChange(mDatas);
                    }
                }
            }

            @Override
            public void fail(ResultTurnViewDto obj) {
                // On failure, fall back to the stored list, the same as the offline path.
                List<TurnViewsDTO> mDatas = TurnViewsDBHelper.getInstance().
                        getPartHotSpotNewsDTO(mPartId);
                if (callBack != null) {
                    callBack.onChange(mDatas);
                }
            }
        });
        JHTaskExecutor.getInstance().addTask(getTurnViewPicTask);
    }

    @Override
    public void getDatas(final ITurnViewDataChange callBack) {
        // Connectivity is checked on every call. With no network only the database is read;
        // otherwise the network task runs, and the database is read if that task fails.
        if (!NetUtils.isNetworkConnected(AppSystem.getInstance().getContext()))
            getDatasLocal(callBack);
        else
            getDatasNet(callBack);
    }

    @Override
    public void setDatas(List<TurnViewsDTO> datas) {

    }

    @Override
    public void onRefresh(ITurnViewDataChange callBack) {
        getDatas(callBack);
    }
}
