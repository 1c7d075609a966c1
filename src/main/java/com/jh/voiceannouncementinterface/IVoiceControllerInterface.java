/*
 * Declares the callback a home-page voice controller receives: how many announcements wait to
 * play, and the last one pushed.
 */
package com.jh.voiceannouncementinterface;

import com.jh.voiceannouncementinterface.dto.BusinessContentDTO;

/**
 * 首页播放语音控制器
 *
 */
public interface IVoiceControllerInterface {
     
    String IVoiceControllerInterface = "IVoiceControllerInterface";
    
    /**
     * 首页播放语音控制器
     * @param count 等待播放的语音数
     * @param contents 最后一条语音播放推送
     */
    void getVoiceController(int count, BusinessContentDTO contents);
}
