package com.jh.templateinterface.event;

/**
 * 菜单数据重新加载后发出，发现页据此重建菜单
 */
public class OnCreateEvent {
}
