/*
 * Interface with two String getters, a domainReplace taking any Object, and its own name as a
 * constant.
 */
package com.tallelin.logincomponentinterface.interfaces;

/**
 * 自定义域名切换接口
 * IPublicClientCache
 *
 */
public interface IPublicClientCache {
    public static final String InterfaceName = "IPublicClientCache";

    String getPublicClientDomainCache();

    void domainReplace(Object caChe);

    String getDomain();
}
