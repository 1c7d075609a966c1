/*
 * Answers at once through the callback by asking the component registry for an entry named share.
 * Exactly one of success or faild runs.
 */
package com.jh.common.utils;

import com.jh.component.Components;

/**
 * 判断应用是否具备某个功能元素（如分享）
 */
public class ElementJudgeUtil {
    /** 分享元素 */
    public static final int ELEMENT_SHARE = 1;

    public interface IElementJudgeBack {
        void success();

        void faild(int elementType, String msg);
    }

    /**
     * 集成了分享组件时回调 success，否则回调 faild
     */
    public static void shareElement(IElementJudgeBack back) {
        if (Components.hasComponent("share")) {
            back.success();
        } else {
            // The element type lets a callback shared by several checks tell which one failed.
            back.faild(ELEMENT_SHARE, "未集成分享");
        }
    }
}
