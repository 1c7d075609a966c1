/*
 * Decides whether a live-video component is present for a device type and builds that component's
 * player view. isIntegrate and each private get...PlayerView method look up an IBusinessLive
 * implementation from ImplerControl by a LiveContants key, and a null lookup means the component
 * is absent. A found implementation supplies an ILiveView, which setLiveViewParams then fills from
 * a FactoryParamDto with size, default image, converted keys, bit-rate setting and callbacks.
 * changeLiveUrl reuses the same key conversion for a view already in use. Every member is static
 * and the class keeps no state.
 */
package com.jh.live.factorys;

import android.content.Context;
import android.text.TextUtils;

import com.jh.component.getImpl.ImplerControl;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.liveinterface.businterface.IBusinessLive;
import com.jh.liveinterface.businterface.ILiveView;
import com.jh.liveinterface.businterface.LiveKeysDTO;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.contants.LiveEnum;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播工厂类
 */
public class LivePlayerFactory {
    /**
     * 判断是否集成某个设备类型的视频直播
     */
    public static boolean isIntegrateLiveComponent(int equipmentType) {
        // Each branch tests one component key, except ALI and GUARDDIAN, which try the NetEase key
        // first and fall back to their own key; any type not listed here is tested against the
        // NetEase key.
        if(equipmentType == LiveEnum.LiveType.IEMU.getValue()) {
            // 耳目设备..
            return isIntegrate(LiveContants.LIVEIERMUCOMCONTANTS);
        }else if(equipmentType == LiveEnum.LiveType.EZVIE.getValue()) {
            // EZVIE设备，使用网易组件..
            return isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
        }else if(equipmentType == LiveEnum.LiveType.ALI.getValue()){
            // 阿里云...
            boolean isIntegrateNetEase = isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
            // Example: for ALI, when the NetEase lookup is null the answer is whatever the camera
            // component lookup gives; when NetEase is present the camera key is never checked.
            if(!isIntegrateNetEase) {
                // 网易直播没有集成
                return isIntegrate(LiveContants.LIVEJHCAMREACOMCONTANTS);
            }
            return isIntegrateNetEase;
        }else if(equipmentType == LiveEnum.LiveType.GUARDDIAN.getValue()){
            // 固点设备...
            boolean isIntegrateNetEase = isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
            if(!isIntegrateNetEase) {
                // 网易直播没有集成
                return isIntegrate(LiveContants.LIVEJHGUARDIANCOMCONTANTS);
            }
            return isIntegrateNetEase;
        }else if(equipmentType == LiveEnum.LiveType.JINHERP2P.getValue()) {
            // 局域网视频设备...
            return isIntegrate(LiveContants.LIVEJHCAMREACOMCONTANTS);
        }else if(equipmentType == LiveEnum.LiveType.GUARDDIANP2P.getValue()) {
            // 局域网固点视频设备...
            return isIntegrate(LiveContants.LIVEJHGUARDIANCOMCONTANTS);
        }
        // 其他设备...
        return isIntegrate(LiveContants.LIVENETEASECOMCONTANTS);
    }

    /**
     * 判断是否集成某个设备类型直播
     * 
     * @param playType
     *            播放类型
     */
    public static boolean isIntegrateLiveComponent(int equipmentType, int playType) {
        // P2P and P2P_CLOUD play types remap ALI to JINHERP2P and GUARDDIAN to GUARDDIANP2P, so
        // only the LAN component key is tested. Example: (ALI, P2P) checks just the camera key,
        // while ALI with any other play type checks NetEase first. Other equipment types pass
        // through unchanged.
        if(playType == LiveEnum.PlayType.P2P.getValue() || playType == LiveEnum.PlayType.P2P_CLOUD.getValue()) {
            // 局域网...
            if(equipmentType == LiveEnum.LiveType.ALI.getValue()) {
                equipmentType = LiveEnum.LiveType.JINHERP2P.getValue();
            } else if(equipmentType == LiveEnum.LiveType.GUARDDIAN.getValue()) {
                // 固点设备..
                equipmentType = LiveEnum.LiveType.GUARDDIANP2P.getValue();
            }
        }
        return isIntegrateLiveComponent(equipmentType);
    }

    /**
     * 判断该组件是否集成
     */
    private static boolean isIntegrate(String componentContants) {
        // The lookup result is only tested for null; no method of the implementation is called
        // here.
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(componentContants,
                "IBusinessLive", null);
        if(iBusinessLive != null) {
            return true;
        }
        return false;
    }

    /**
     * 获取直播播放视图
     * 
     * @param equipmentType
     *            设备类型
     * @param factoryParams
     *            工厂类参数
     */
    public static ILiveView getLivePlayerView(Context context, int equipmentType, FactoryParamDto factoryParams) {
        // ALI and GUARDDIAN share the NetEase view, which matches the first key
        // isIntegrateLiveComponent tests for them.
        if(equipmentType == LiveEnum.LiveType.IEMU.getValue()) {
            // 耳目设备..
            return getFenvaVelPlayerView(context, factoryParams);
        }else if(equipmentType == LiveEnum.LiveType.EZVIE.getValue()) {
            // EZVIE设备，使用网易组件..
            return getNeteasePlayerView(context, factoryParams);
        }else if(equipmentType == LiveEnum.LiveType.ALI.getValue() || equipmentType == LiveEnum.LiveType.GUARDDIAN.getValue()) {
            // 阿里云 || 固点设备...
            return getNeteasePlayerView(context, factoryParams);
        }else if(equipmentType == LiveEnum.LiveType.JINHERP2P.getValue()) {
            // 局域网视频设备...
            return getJHCamreaPlayerView(context, factoryParams);
        }else if(equipmentType == LiveEnum.LiveType.GUARDDIANP2P.getValue()) {
            // 局域网固点视频设备...
            return getJHGuardianPlayerView(context, factoryParams);
        }
        // Types not matched above, and any type whose component lookup is null, yield null, so
        // callers must check the result.
        return null;
    }

    /**
     * 设置直播视图的参数
     */
    public static void setLiveViewParams(ILiveView live , FactoryParamDto factoryParams) {
        // A null view or null params makes the whole call a no-op.
        if(live != null && factoryParams != null){
            // Width and height default to -1 in FactoryParamDto, so this runs when either one was
            // set; the other may still be passed as -1. For example, width 640 with the height
            // unset calls initViewSize(640, -1).
            if(factoryParams.getWidth()>0 || factoryParams.getHeight()>0){
                live.initViewSize(factoryParams.getWidth(), factoryParams.getHeight());
            }
            if(!TextUtils.isEmpty(factoryParams.getDefImgUrl())){
                live.setDefImage(factoryParams.getDefImgUrl());
            }
            // Keys are copied field by field into the interface's LiveKeysDTO; a null or empty
            // list leaves the view's keys untouched.
            if(factoryParams.getKeys() != null && factoryParams.getKeys().size() >0){
                List<LiveKeysDTO> keys = new ArrayList<>();
                for(ResLiveKeysDto resDto : factoryParams.getKeys()){
                    LiveKeysDTO key = new LiveKeysDTO();
                    key.setKeyName(resDto.getKeyName());
                    key.setKeyValue(resDto.getKeyValue());
                    keys.add(key);
                }
                live.setLiveKeys(keys);
            }
            // The -1 default and zero both skip this, so only a positive value reaches the view.
            if(factoryParams.getViedoQP() > 0) {
                live.setVideoQP(factoryParams.getViedoQP());
            }
            if(factoryParams.getiPlayQPResultCallBack() != null) {
                live.setPlayQPResultCallBack(factoryParams.getiPlayQPResultCallBack());
            }
            if(factoryParams.getiPlayResultCallBack() != null) {
                live.setPlayResultCallBack(factoryParams.getiPlayResultCallBack());
            }
        }
    }
    
    /**
     * 切换直播地址
     */
    public static void changeLiveUrl(ILiveView live ,List<ResLiveKeysDto> resKeys ) {
        // Unlike setLiveViewParams, an empty list is still converted and passed on, so the view
        // receives an empty key list; only a null list or a null view makes this a no-op.
        if(live != null && resKeys != null) {
            List<LiveKeysDTO> keys = new ArrayList<>();
            for(ResLiveKeysDto resDto : resKeys){
                LiveKeysDTO key = new LiveKeysDTO();
                key.setKeyName(resDto.getKeyName());
                key.setKeyValue(resDto.getKeyValue());
                keys.add(key);
            }
            live.changeLiveUrl(keys);
        }
    }

    /**
     * 获取耳目视图...
     */
    private static ILiveView getFenvaVelPlayerView(Context context, FactoryParamDto factoryParams) {
        // Same pattern as the other view getters: the component key picks the implementation, and
        // a null lookup returns null without applying any params.
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(
                LiveContants.LIVEIERMUCOMCONTANTS, "IBusinessLive", null);
        ILiveView live = null;
        if(iBusinessLive != null) {
            // getLiveView may return null; setLiveViewParams ignores a null view, so this path
            // then returns null as well.
            live = iBusinessLive.getLiveView(context);
            // 初始化视图参数..
            setLiveViewParams(live , factoryParams);
        }
        return live;
    }

    /**
     * 获取EZive视频视图..
     */
    private static ILiveView getGallaVoPlayerView(Context context, FactoryParamDto factoryParams) {
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(
                LiveContants.LIVEEZIVECOMCONTANTS, "IBusinessLive", null);
        ILiveView live = null;
        if(iBusinessLive != null) {
            live = iBusinessLive.getLiveView(context);
            // 初始化视图参数..
            setLiveViewParams(live , factoryParams);
        }
        return live;
    }

    /**
     * 阿里云视频视图获取..
     */
    private static ILiveView getAliPlayerView(Context context, FactoryParamDto factoryParams) {
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(
                LiveContants.LIVEALICOMCONTANTS, "IBusinessLive", null);
        ILiveView live = null;
        if(iBusinessLive != null) {
            live = iBusinessLive.getLiveView(context);
            // 初始化视图参数..
            setLiveViewParams(live , factoryParams);
        }
        return live;
    }

    /**
     * 网易视频视图.
     */
    private static ILiveView getNeteasePlayerView(Context context, FactoryParamDto factoryParams) {
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(
                LiveContants.LIVENETEASECOMCONTANTS, "IBusinessLive", null);
        ILiveView live = null;
        if(iBusinessLive != null) {
            live = iBusinessLive.getLiveView(context);
            // 初始化视图参数..
            setLiveViewParams(live , factoryParams);
        }
        return live;
    }

    /**
     * 相机视频视图..
     */
    private static ILiveView getJHCamreaPlayerView(Context context, FactoryParamDto factoryParams) {
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(
                LiveContants.LIVEJHCAMREACOMCONTANTS, "IBusinessLive", null);
        ILiveView live = null;
        if(iBusinessLive != null) {
            live = iBusinessLive.getLiveView(context);
            // 初始化视图参数..
            setLiveViewParams(live , factoryParams);
        }
        return live;
    }

    /**
     * 固点视频视图..
     */
    private static ILiveView getJHGuardianPlayerView(Context context, FactoryParamDto factoryParams) {
        IBusinessLive iBusinessLive = (IBusinessLive)ImplerControl.getInstance().getImpl(
                LiveContants.LIVEJHGUARDIANCOMCONTANTS, "IBusinessLive", null);
        ILiveView live = null;
        if(iBusinessLive != null) {
            live = iBusinessLive.getLiveView(context);
            // 初始化视图参数..
            setLiveViewParams(live , factoryParams);
        }
        return live;
    }

}
