package com.pelmedor.PlacerTemplateInterface.event;

/**
 * 主界面销毁时发出
 */
public class MainDestroyEvent {
}
