/*
 * Immutable carrier of one VPN login outcome, set once in the constructor.
 */
package com.jh.svpncomponentinterface;

/**
 * VPN登录结果
 */
public class SVPNConnectEvent {
	private boolean success;

	public SVPNConnectEvent(boolean success) {
		this.success = success;
	}

	public boolean isSuccess() {
		return success;
	}
}
