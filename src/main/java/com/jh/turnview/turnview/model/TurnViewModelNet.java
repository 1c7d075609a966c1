/*
 * Supplies carousel items for one part id, either from the local database when the device is
 * offline or from a network request when online. The network path runs a GetTurnViewPicTask
 * through JHTaskExecutor. On success the returned items are written to the database under the part
 * id and passed to the callback. On failure the callback gets whatever the database holds for that
 * part. The part id and the business type given to the constructor are the only state, and both
 * feed the request.
 */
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
        // The cached list goes to the callback as returned, so callers see whatever the database
        // gives for a part with nothing stored.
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
        // ReqDto is an inner class, so it needs an enclosing RequestTurnViewDto instance; a fresh
        // one is used here, and the request is tied to dto only through setArg below.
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
            public void success(ResultTurnViewDto result) {
                // A null result ends here: nothing is cached and the callback is never called for
                // this request.
                if (result != null) {
                    List<TurnViewsDTO> mDatas = result.getNewsDTOs();
                    TurnViewsDBHelper.getInstance().insertHotNewsIntoPart(mDatas, mPartId);
                    if (callBack != null) {
                        callBack.onChange(mDatas);
                    }
                }
            }

            @Override
            public void fail(ResultTurnViewDto result) {
                // On failure the database serves as the fallback, so the callback still fires with
                // the last stored list for this part.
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
        // Connectivity is checked on every call, so each refresh makes the choice between cache
        // and network again.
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
