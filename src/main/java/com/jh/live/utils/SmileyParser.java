/*
 * Lazily created shared instance whose replace_mycomment returns the text unchanged, or an empty
 * string for null; lineHeight does not affect the result.
 */
package com.jh.live.utils;

/**
 * 评论内容的表情解析（不带表情图片资源时按原文显示）
 */
public class SmileyParser {
    private static SmileyParser sInstance;

    public static SmileyParser getInstance() {
        if (sInstance == null) {
            sInstance = new SmileyParser();
        }
        return sInstance;
    }

    public CharSequence replace_mycomment(String text, int lineHeight) {
        return text == null ? "" : text;
    }
}
