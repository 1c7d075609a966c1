package com.jh.net;

import android.net.Uri;

/**
 * http 地址换成 https；本机与局域网地址保持 http
 */
public class NetworkUtils {

    public static String replaceHttpToHttps(String url) {
        if (url == null || !url.startsWith("http://")) {
            return url;
        }
        String host = Uri.parse(url).getHost();
        // A URL whose host can't be parsed is left alone.
        if (host == null || isLocal(host)) {
            return url;
        }
        return "https://" + url.substring("http://".length());
    }

    private static boolean isLocal(String host) {
        return host.equals("localhost") || host.startsWith("127.") || host.startsWith("10.")
                || host.startsWith("192.168.") || host.matches("172\\.(1[6-9]|2\\d|3[01])\\..*")
                || host.endsWith(".local");
    }
}
