/*
 * Sends HTTP requests through HttpURLConnection and returns the response body as UTF-8 text.
 * request and getData both go through execute, where a non-null body means POST and null means
 * GET. The timeouts and retry count are instance state read on each attempt. An IOException leads
 * to another attempt up to the retry count, and when every attempt fails a NoNetWorkException
 * carries the last error's message.
 */
package com.jh.net;

import com.jh.exception.JHException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * HTTP 客户端：POST JSON、GET，返回应答文本
 */
public class JHHttpClient {

    /**
     * Both timeouts are in milliseconds.
     */
    private int mConnectTimeout = 15000;
    private int mReadTimeout = 30000;
    /**
     * Zero means a single attempt with no retry.
     */
    private int mRetryTimes = 0;

    public void setConnectTimeout(int ms) {
        mConnectTimeout = ms;
    }

    /** 连接失败时再试的次数 */
    public void setRetryTimes(int times) {
        mRetryTimes = times;
    }

    /** POST body（JSON），返回应答文本 */
    public String request(String url, String body) throws JHException {
        // A null body is sent as an empty POST rather than turning into a GET.
        return execute(url, body == null ? "" : body);
    }

    /** GET，返回应答文本 */
    public String getData(String url) throws JHException {
        return execute(url, null);
    }

    private String execute(String url, String body) throws JHException {
        IOException last = null;
        // Runs mRetryTimes + 1 attempts, one right after another, so a retry count of 2 gives 3
        // attempts.
        for (int i = 0; i <= mRetryTimes; i++) {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setConnectTimeout(mConnectTimeout);
                conn.setReadTimeout(mReadTimeout);
                if (body != null) {
                    byte[] out = body.getBytes(StandardCharsets.UTF_8);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    conn.setFixedLengthStreamingMode(out.length);
                    try (OutputStream os = conn.getOutputStream()) {
                        os.write(out);
                    }
                }
                int code = conn.getResponseCode();
                // A status of 400 or above raises a JHException that contains the code.
                if (code >= 400) {
                    throw new JHException("服务器错误(" + code + ")");
                }
                return read(conn.getInputStream());
            } catch (IOException e) {
                last = e;
            } finally {
                if (conn != null) {
                    // Each attempt disconnects its own connection, whatever the outcome.
                    conn.disconnect();
                }
            }
        }
        throw new NoNetWorkException("网络连接失败：" + last.getMessage());
    }

    private static String read(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[8192];
            for (int n; (n = is.read(b)) > 0; ) {
                buf.write(b, 0, n);
            }
            // Always decoded as UTF-8, whatever charset the response declares.
            return new String(buf.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
