/*
 * Performs a version request synchronously and returns the raw response text.
 */
package com.pelmedor.cordova.core;

import com.jh.common.bean.ContextDTO;
import com.jh.exception.JHException;

public interface IVersionService {
	String doVersion() throws ContextDTO.UnInitiateException, JHException;
}
