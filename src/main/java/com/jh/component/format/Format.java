/*
 * One formats.json entry, filled by Gson through the activity field.
 */
package com.jh.component.format;

/**
 * 一种布局格式：主界面的类名
 */
public class Format {
    private String activity;

    public String getActivity() {
        return activity;
    }
}
