/*
 * Listener the share panel receives through setCancleButton; click takes no arguments.
 */
package com.jh.publicshareinterface.callback;

/**
 * 分享面板的取消按钮
 */
public interface cancleButton {
    void click();
}
