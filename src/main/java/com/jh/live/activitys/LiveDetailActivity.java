/*
 * Hosts a single LiveDetailFragment built from intent extras. The static startActivity overloads
 * write the extras under the PARAM_ keys, and initData reads them back into fields. initFragment
 * then passes these fields to one of two setParams overloads, chosen by whether live keys were
 * supplied. onKeyDown offers back presses to the fragment before the activity handles them.
 */
package com.jh.live.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.jh.common.app.application.AppSystem;
import com.jh.fragment.JHFragmentActivity;
import com.jh.live.fragments.LiveDetailFragment;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailActivity extends JHFragmentActivity {
    private LiveDetailFragment mFragment;

    private int mLiveType;
    private String mLiveId;
    private String mAppId;
    private String mLiveName;
    /**
     * Non-null only when the launch used the overload that supplies keys. That overload stores an
     * empty list when given null, so the setParams choice follows the launch path, not the list's
     * contents.
     */
    private List<ResLiveKeysDto> mLiveKeys;
    private String mCategoryId;
    private String mLivePic;
    /**
     * Stays null unless the navigation-params overload launched this page.
     */
    private StartNaviDetailParams mNavigation = null;
    private static final String PARAM_LIVE_TYPE = "live_type";
    private static final String PARAM_LIVE_KEYS = "live_keys";
    private static final String PARAM_LIVE_ID = "live_id";
    private static final String PARAM_CATEGORY_ID = "category_id";
    private static final String PARAM_APP_ID = "appId";
    private static final String PARAM_LIVE_NAME = "live_name";
    private static final String PARAM_NAVIGATION = "navigation";
    private static final String PARAM_LIVE_PIC = "live_pic";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 重建时（如进程在后台被回收）不让框架恢复旧的详情Fragment：它只能由 initFragment 按 intent 建立
        super.onCreate(null);
        // Fresco must be initialized before any of its views are inflated, so this call precedes
        // setContentView and the fragment.
        Fresco.initialize(getApplicationContext());
        setContentView(R.layout.activity_live_detail);
        initData();
        initFragment();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * When the fragment handles back itself, this returns false without reaching super, so the
     * activity stays open.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && mFragment != null
                && mFragment.onKeyGoBack()) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initData() {
        // A missing type falls back to IEMU.
        mLiveType = getIntent().getIntExtra(PARAM_LIVE_TYPE, LiveEnum.LiveType.IEMU.getValue());
        mLiveId = getIntent().getStringExtra(PARAM_LIVE_ID);
        mCategoryId = getIntent().getStringExtra(PARAM_CATEGORY_ID);
        mAppId = getIntent().getStringExtra(PARAM_APP_ID);
        mLiveName = getIntent().getStringExtra(PARAM_LIVE_NAME);
        mLivePic = getIntent().getStringExtra(PARAM_LIVE_PIC);
        if(getIntent().getSerializableExtra(PARAM_LIVE_KEYS) != null){
            // The launching overload stores an ArrayList, which is what this cast relies on.
            mLiveKeys = (ArrayList<ResLiveKeysDto>)getIntent().getSerializableExtra(PARAM_LIVE_KEYS);
        }
        if (getIntent().getSerializableExtra(PARAM_NAVIGATION) != null) {
            mNavigation = (StartNaviDetailParams)getIntent().getSerializableExtra(PARAM_NAVIGATION);
        }
    }

    private void initFragment() {
        // The live type is fixed at construction. The long setParams form, used when keys exist,
        // also carries mLiveName.
        mFragment = new LiveDetailFragment(mLiveType);
        if (mLiveKeys != null) {
            mFragment.setParams(mLiveId, mLiveName, mLiveKeys,mCategoryId,mAppId,mNavigation,mLivePic);
        } else {
            mFragment.setParams(mLiveId,mCategoryId,mAppId,mNavigation,mLivePic);
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frame_live_detail, mFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // cost of the transaction being absent from that saved state.
        ft.commitAllowingStateLoss();
    }

    /**
     * 通过导航参数启动直播详情页
     *
     * @param context    上下文
     * @param params     导航参数
     * @param categoryId categoryId
     */
    public static void startActivity(Context context, StartNaviDetailParams params, String categoryId) {
        // The page is started from the application context in AppSystem, not from the context
        // argument. Starting from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, which is
        // added below.
        Intent i = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        i.putExtra(PARAM_LIVE_TYPE, params.getLiveType());
        i.putExtra(PARAM_LIVE_ID, params.getLiveId());
        i.putExtra(PARAM_CATEGORY_ID, categoryId);
        i.putExtra(PARAM_APP_ID, params.getAppId());
        // The whole params object travels as the navigation extra and comes back as mNavigation.
        i.putExtra(PARAM_NAVIGATION, params);
        if (params != null) {
            i.putExtra(PARAM_LIVE_PIC, params.getLivePic());
        }
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(i);
    }

    /**
     * No name or keys are sent, so initFragment uses the short setParams form.
     */
    public static void startActivity(Context context, int liveType, String liveId, String categoryId, String appId, String livepic) {
        Intent i = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        i.putExtra(PARAM_LIVE_TYPE, liveType);
        i.putExtra(PARAM_LIVE_ID, liveId);
        i.putExtra(PARAM_CATEGORY_ID, categoryId);
        i.putExtra(PARAM_APP_ID, appId);
        i.putExtra(PARAM_LIVE_PIC, livepic);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(i);
    }

    /**
     * @param context       上下文
     * @param liveType      直播类型
     * @param liveId        直播Id
     * @param appId         appId
     * @param mLiveName     直播名称
     * @param mLiveKeys     直播秘钥值
     * @param categoryId    categoryId
     * @param pic           直播图片
     */
    public static void startActivity(Context context, int liveType, String liveId, String categoryId, String appId, String mLiveName, List<ResLiveKeysDto> mLiveKeys, String pic) {
        Intent i = new Intent(AppSystem.getInstance().getContext(), LiveDetailActivity.class);
        i.putExtra(PARAM_LIVE_TYPE, liveType);
        i.putExtra(PARAM_LIVE_ID, liveId);
        i.putExtra(PARAM_CATEGORY_ID, categoryId);
        i.putExtra(PARAM_APP_ID, appId);
        i.putExtra(PARAM_LIVE_NAME, mLiveName);
        // Null keys become an empty ArrayList, so the extra is always present and the long
        // setParams form is always taken. A non-null list must be an ArrayList for this cast to
        // succeed.
        i.putExtra(PARAM_LIVE_KEYS, (ArrayList<ResLiveKeysDto> )(mLiveKeys == null ? new ArrayList() : mLiveKeys));

        i.putExtra(PARAM_LIVE_PIC,pic);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppSystem.getInstance().getContext().startActivity(i);
    }
}
