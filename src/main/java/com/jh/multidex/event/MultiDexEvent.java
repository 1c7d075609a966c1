package com.jh.multidex.event;

/**
 * 应用加载完成
 */
public class MultiDexEvent {
}
