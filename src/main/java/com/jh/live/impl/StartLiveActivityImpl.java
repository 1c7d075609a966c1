/*
 * Turns a news click carrying a live-equipment JSON payload into a live screen. newsClickEvent
 * parses the payload, keeps it in mDto and starts a LiveListRequestPresenter with this object as
 * its callback. The presenter's outcome then arrives at fail or at one of three success methods,
 * and the success method chooses which screen to open. Screens are started from the application
 * context, and the success methods read mDto, so they depend on an earlier newsClickEvent having
 * set it.
 */
package com.jh.live.impl;

import android.content.Context;
import android.content.Intent;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.activitys.LiveListActivity;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.impl.dtos.LiveEquipmentDto;
import com.jh.live.personals.LiveListRequestPresenter;
import com.jh.live.personals.callbacks.ILiveRequestCallback;
import com.jh.live.tasks.dtos.results.ResFenLeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResSheBeiLieBiaoDto;
import com.jh.live.tasks.dtos.results.ResYeQianYeDto;
import com.jh.newsinterface.interfaces.INewsInterface;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.turnviewinterface.event.TurnViewClickEvent;
import com.jh.util.GsonUtil;

import java.util.Date;

public class StartLiveActivityImpl implements INewsInterface, ILiveRequestCallback {
    /**
     * Set on each click and read when building intents; a newer click replaces it.
     */
    private LiveEquipmentDto mDto;

    /**
     * Of the news-interface methods only newsClickEvent has a body; these navigation hooks do
     * nothing and getCommentsRedPoint always returns false.
     */
    @Override
    public void gotoNewsPublish(Context context) {
    }

    @Override
    public void gotoNewsComment(Context context) {
    }

    @Override
    public void gotoNewsSearch(Context context) {
    }

    @Override
    public void gotoUploadChromeClient(Context context, CusTomTable ii) {

    }

    @Override
    public void gotoNewsDetail(Context context, String newsId, String menuId, String name, String desc, String plate, String url, int type, Date clickTime, int midPageStyle) {
    }

    @Override
    public boolean getCommentsRedPoint(Context context, String readIds) {
        return false;
    }

    @Override
    public void newsClickEvent(ClickEvent clickEvent) {
        // The event object must be a String holding the JSON for LiveEquipmentDto.
        String json = (String) clickEvent.getObject();
        try {
            mDto = GsonUtil.parseMessage(json, LiveEquipmentDto.class);
            if (mDto != null) {
                // The presenter receives the payload's equipment type, id and appId plus this
                // object as its ILiveRequestCallback, so its result returns to the methods below.
                LiveListRequestPresenter liveListRequstPresenter = new LiveListRequestPresenter(clickEvent.getContext(),
                        mDto.getEquipmentType(), mDto.getEquipmentId(), this, mDto.getAppId());
                liveListRequstPresenter.requestLiveData();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void newsTurnViewClickEvent(TurnViewClickEvent clickEvent) {

    }

    @Override
    public void fail(String errMsg, boolean isNoNetWork) {
        // Shows the error as a short toast through the application context; no screen is opened.
        BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(errMsg);
    }

    @Override
    public void requestFenLeiLieBiaoSuccessed(ResFenLeiLieBiaoDto data) {
        // A category-list result opens LiveListActivity with the equipment and the result under
        // the ResFenLeiLieBiaoDto key; a null result does nothing.
        if(data != null){
            Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveListActivity.class);
            intent.putExtra("LiveEquipmentDto", mDto);
            intent.putExtra("ResFenLeiLieBiaoDto", data);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }

    @Override
    public void requestYeQianYeSuccessed(ResYeQianYeDto data) {
        // Same as the previous method except the result is stored under the ResYeQianYeDto extra
        // key.
        if(data != null) {
            Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveListActivity.class);
            intent.putExtra("LiveEquipmentDto", mDto);
            intent.putExtra("ResYeQianYeDto", data);
            AppSystem.getInstance().getContext().startActivity(intent);
        }
    }

    @Override
    public void requestSheBeiLieBiaoSuccessed(ResSheBeiLieBiaoDto data) {
        if(data != null) {
            // With live detail present the live is opened directly; without it the live-sources
            // list is shown instead.
            if(data.getfLiveDetail()!= null){
                // LivePlayerFactory decides from the live type whether LiveDetailActivity is used;
                // any other type goes to the H5 detail screen.
                if(LivePlayerFactory.isIntegrateLiveComponent(data.getfLiveDetail().getLiveType())){
                    String appId = AppSystem.getInstance().getAppId();
                    // The appId defaults to this app's own and is replaced by the first live
                    // source's appId when a sources object exists. For example, if the first
                    // source has appId A, A is passed; with no sources object, AppSystem's appId
                    // is passed.
                    if(data.getLiveSources() != null){
                        appId = data.getLiveSources().getLiveSources().get(0).getAppId();
                    }
                    LiveDetailActivity.startActivity(AppSystem.getInstance().getContext(),
                            data.getfLiveDetail().getLiveType(),
                            data.getfLiveDetail().getLiveId(),
                            mDto.getEquipmentId(),
                            appId,
                            data.getfLiveDetail().getLiveName(),
                            data.getfLiveDetail().getLiveKeys(),
                            data.getfLiveDetail().getDefPicUrl());
                }else {
                    // The H5 screen gets only name, live id, equipment id and appId; live keys and
                    // the default picture are not passed.
                    LiveDetailH5Activity.startActivity(AppSystem.getInstance().getContext(),
                            data.getfLiveDetail().getLiveName(), data.getfLiveDetail().getLiveId(),
                            mDto.getEquipmentId(),
                            // 与上一分支相同：没有直播源时用当前应用的 appId
                            data.getLiveSources() != null ? data.getLiveSources().getLiveSources().get(0).getAppId()
                                    : AppSystem.getInstance().getAppId());
                }
            }else {
                // Without live detail, the equipment and the live-sources object go to
                // LiveListActivity under the ResLiveSourcesDto key.
                Intent intent = new Intent(AppSystem.getInstance().getContext(), LiveListActivity.class);
                intent.putExtra("LiveEquipmentDto", mDto);
                intent.putExtra("ResLiveSourcesDto", data.getLiveSources());
                AppSystem.getInstance().getContext().startActivity(intent);
            }
        }
    }
}
