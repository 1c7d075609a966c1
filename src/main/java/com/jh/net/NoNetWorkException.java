/*
 * JHHttpClient throws this when every connection attempt fails; the message carries the last
 * error.
 */
package com.jh.net;

import com.jh.exception.JHException;

/**
 * 无网络或连不上服务器
 */
public class NoNetWorkException extends JHException {

    public NoNetWorkException(String msg) {
        super(msg);
    }
}
