package com.jh.templateinterface.interfaces;

import android.support.v4.app.Fragment;

/**
 * 模板主界面切换的fragment基类
 */
public abstract class BaseFragment_ extends Fragment {
}
