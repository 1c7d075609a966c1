/*
 * Holds the base address of the server from addressConfig.xml so AppSystem can rewrite addresses
 * that start with it. load captures the file's server value and clears any override, and setServer
 * installs the replacement prefix. AppSystem.readXMLFromAssets passes every value it returns
 * through redirect.
 */
package com.jh.common.app.application;

/**
 * 服务基地址（每个以 "/" 结尾），来自 assets/addressConfig.xml。
 * 其中 server 是本机服务的地址，以它开头的地址可由 setServer 整体改指别处。
 */
public class AddressConfig {

    private static final String FILE = "addressConfig.xml";
    private static final AddressConfig INSTANCE = new AddressConfig();

    private String mShippedServer;
    private String mServer;

    public static AddressConfig getInstance() {
        return INSTANCE;
    }

    /** 读取配置文件，撤销 setServer */
    public synchronized void load() {
        // Reads through readRaw, not readXMLFromAssets, so the stored prefix is never itself
        // redirected.
        mShippedServer = AppSystem.getInstance().readRaw(FILE, "server");
        mServer = null;
    }

    /** 未知的 key 返回 null */
    public String getAddress(String key) {
        return AppSystem.getInstance().readXMLFromAssets(FILE, key);
    }

    /** 把指向本机服务的地址改指 server（如 "http://127.0.0.1:18081/"） */
    public synchronized void setServer(String server) {
        if (mShippedServer == null) {
            // Loads first so the prefix to replace is known before redirect runs.
            load();
        }
        mServer = server;
    }

    synchronized String redirect(String value) {
        if (value != null && mServer != null && mShippedServer != null && value.startsWith(mShippedServer)) {
            // If the shipped server is S and the value is S followed by "api/", the result is the
            // new server followed by "api/". Values without that prefix, and every value while no
            // override is set, come back unchanged.
            return mServer + value.substring(mShippedServer.length());
        }
        return value;
    }
}
