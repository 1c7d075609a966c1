package com.ixririo.publiccomponent.activity;

import android.support.v4.app.FragmentActivity;

/**
 * 音视频界面的基类
 */
public class MVPBaseFragmentActivity extends FragmentActivity {
}
