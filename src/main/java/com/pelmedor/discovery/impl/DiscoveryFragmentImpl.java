/*
 * Supplies the discovery screen to a host that switches main-screen fragments through
 * IShowFragment; only the type-keyed lookup yields a fragment.
 */
package com.pelmedor.discovery.impl;

import android.support.v4.app.Fragment;

import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;
import com.pelmedor.discovery.fragment.DiscoveryFragment;

/**
 * Description  : 实现切换主界面fragment接口，传入这个fragment的实例，主界面切换就可以了。
 */
public class DiscoveryFragmentImpl implements IShowFragment {
    @Override
    public BaseFragment_ getFragment(SideiItemDto sideiItemDto, BaseFragment_ baseFragment_) {
        // Both BaseFragment_ overloads always return null, so a host must use the type-keyed
        // lookup to get this screen.
        return null;
    }

    @Override
    public BaseFragment_ getFragment(String itemDto, BaseFragment_ baseFragment_) {
        return null;
    }

    @Override
    public Fragment getFragment(String type) {
        // The type argument is ignored and every call builds a fresh DiscoveryFragment.
        return new DiscoveryFragment();
    }
}
