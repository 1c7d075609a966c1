/*
 * Receives decoded text; QRCodeScanView calls it once per scan, on its scan thread.
 */
package com.jh.zxing.decoding;

public interface IDecodeResult {
	void success(String result);
}
