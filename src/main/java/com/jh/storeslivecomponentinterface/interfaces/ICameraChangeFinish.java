/*
 * Callback with no arguments, invoked once a map camera move has finished.
 */
package com.jh.storeslivecomponentinterface.interfaces;

/**
 * 地图视角移动结束回调
 */
public interface ICameraChangeFinish {
	void cameraChangeFinish();
}
