package com.tallelin.logincomponentinterface.interfaces;

/**
 * 自定义域名切换接口
 * IPublicClientCache
 *
 */
public interface IPublicClientCache {
    /**
     * Name string for this interface; it matches the interface's simple name.
     */
    public static final String InterfaceName = "IPublicClientCache";

    String getPublicClientDomainCache();

    void domainReplace(Object caChe);

    String getDomain();
}
