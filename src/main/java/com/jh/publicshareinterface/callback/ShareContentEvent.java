/*
 * Callback that takes and returns nothing, so any share content arrives by side effect.
 */
package com.jh.publicshareinterface.callback;

/**
 * 分享时取分享内容
 */
public interface ShareContentEvent {
    void getShareContent();
}
