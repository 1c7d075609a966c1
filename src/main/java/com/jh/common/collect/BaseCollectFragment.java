package com.jh.common.collect;

import android.support.v4.app.Fragment;

/**
 * 平台基础 Fragment（页面采集不上报）。
 */
public class BaseCollectFragment extends Fragment {
}
