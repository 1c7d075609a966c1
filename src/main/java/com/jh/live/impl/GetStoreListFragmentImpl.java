/*
 * Supplies a store edit list fragment to a template host through IShowFragment.
 */
package com.jh.live.impl;

import android.support.v4.app.Fragment;

import com.jh.live.fragments.StoreEditListParentFragment;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.interfaces.IShowFragment;
import com.jh.templateinterface.model.SideiItemDto;

public class GetStoreListFragmentImpl implements IShowFragment {
    @Override
    public BaseFragment_ getFragment(SideiItemDto itemDto, BaseFragment_ frament) {
        return null;
    }

    @Override
    public BaseFragment_ getFragment(String mode, BaseFragment_ frament) {
        return null;
    }

    @Override
    public Fragment getFragment(String type) {
        return new StoreEditListParentFragment(false);
    }
}
