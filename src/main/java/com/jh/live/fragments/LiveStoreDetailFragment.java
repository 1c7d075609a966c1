/*
 * Shows one store's detail page: a live player at the top, then scrolling sections for the store's
 * live streams, its qualification images, its introduction and its evaluations, with a floating
 * tab bar and a share panel. onViewCreated finds the views and installs an idle player, then asks
 * LiveStoreDetailPresenter for the store detail. The presenter answers through
 * getLiveDetailSuccessed or getLiveDetailFailed, and a success fills every section, picks the
 * stream to play and prepares sharing. The presenter also holds the state the page shares: the
 * playing position and stream, the praise count, the phone numbers and the store ids given through
 * setParams. The Home-key receiver is registered in onResume and unregistered in onPause, and the
 * player is stopped on pause and when Home is pressed.
 */
package com.jh.live.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.image.imageswitch.ImageShowActivity;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.Components;
import com.jh.component.getImpl.ImplerControl;
import com.jh.customerservicecomponentinterface.ICSManager;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveStoreImageInfosAdapter;
import com.jh.live.adapters.LiveStoreLiveInfosAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.fragments.callbacks.ILiveStoreDetailViewCallback;
import com.jh.live.interfaces.ILivePlayerViewNewCallback;
import com.jh.live.interfaces.IOnStateViewRefresh;
import com.jh.live.personals.LiveStoreDetailPresenter;
import com.jh.live.reflection.ContactReflection;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailImageInfoDto;
import com.jh.live.tasks.dtos.results.ResLiveStoreDetailDto;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.ShareReflectionUtil;
import com.jh.live.views.DrawCircleView;
import com.jh.live.views.ExpandableTextView;
import com.jh.live.views.IpmlScrollChangListener;
import com.jh.live.views.LivePlayerViewNew;
import com.jh.live.views.LivePlayerView_Netease;
import com.jh.live.views.LiveStoreDetailEvaluateView;
import com.jh.live.views.LiveStoreDetailScrollView;
import com.jh.live.views.LiveStoreDetailTabView;
import com.jh.live.views.PhoneDialog;
import com.jh.live.views.StickHeaderLayout;
import com.jh.live.views.StoreStateView;
import com.jh.liveinterface.contants.LiveEnum;
import com.jh.locationcomponentinterface.constants.NameConstans;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 厨房关注页
 *
 */
public class LiveStoreDetailFragment extends BaseCollectFragment implements ILivePlayerViewNewCallback,
        ILiveStoreDetailViewCallback, LiveStoreDetailScrollView.OnScrollListener, View.OnClickListener,
        IOnStateViewRefresh {
    /**
     * Created in initData. onResume registers it and onPause unregisters it, so it only listens
     * while the page is resumed.
     */
    private HomeKeyReceiver mHomeKeyReceiver;
    /**
     * Loads the store detail and keeps the page state that several callbacks read and write. This
     * fragment is passed in as its view callback.
     */
    private LiveStoreDetailPresenter mPresenter = new LiveStoreDetailPresenter(getActivity(), this);
    private View rootView;
    private LinearLayout ll_progress;//加载中
    private LinearLayout ll_share_root;
    private RelativeLayout lsp_player_layout;
    //直播布局
    private LivePlayerViewNew lsp_live_player;
    private StickHeaderLayout lsd_stickheaderlayout;
    private RelativeLayout lsd_rltitle;
    private TextView lsd_tv_title, lsd_tv_address, lsd_tv_watch, lsd_tv_praise, lsd_tv_hours;
    private ImageView lsd_iv_phone;
    private SimpleDraweeView lsd_iv_level_gov, lsd_iv_evelyn720_click;
    /**
     * The list that liveInfosAdapter shows. It is never empty once data has loaded, because an
     * empty list gets a single non-clickable placeholder item.
     */
    private ArrayList<ResStoreDetailLiveInfoDto> mLiveInfos;
    //厨房数据
    private RelativeLayout lsd_kitchen_rl, lsd_qualification_rl, lsd_store_rl, lsd_evaluate_rl;
    //厨房图片数据
    private RecyclerView lsd_supplier_recyclerview, lsd_health_recyclerview, lsd_credentials_recyclerview,
            lsd_kitchen_recyclerview, lsd_level_recyclerview;
    private ExpandableTextView lsd_view_introduction;

    private TextView activity_expand_text, lsd_to_comment;
    private LiveStoreDetailEvaluateView lsd_evaluateview;
    /**
     * Guard flags for the slide of the contact button. true means the button is at rest, at
     * translationX 0. isFristAll tracks drags on the sticky header and isFrist tracks the scroll
     * view, so each gesture slides the button out only once and back only once.
     */
    private boolean isFristAll = true, isFrist = true;
    private LiveStoreDetailScrollView lsd_scroll;
    //浮动标题栏
    private LiveStoreDetailTabView lsd_tabview;
    private LinearLayoutManager layoutManager;
    /**
     * Every image URL on the page, in the order government grade, permits, health certificates,
     * suppliers. It is rebuilt on each load so the image viewer can page through all sections.
     */
    private List<String> imagePaths;//存放所有图片数据
    /**
     * Posts the delayed selection and scroll of the live list until the RecyclerView has laid out
     * its items.
     */
    private Handler handler = new Handler();
    private SelectRunnable selectRunnable = new SelectRunnable();
    private LiveStoreLiveInfosAdapter liveInfosAdapter;//播放列表
    private ImageClickListener clickListener;//图片点击监听，查看图片

    private StoreStateView sv_state;
    private RelativeLayout lsd_colse;
    /**
     * The last detail that loaded successfully. It stays null until the first success, and the
     * click handlers and setLivePlayer read store fields from it.
     */
    private ResLiveStoreDetailDto mData;
    private DrawCircleView lsd_contact;

    private IshareView shareView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_live_store_detail, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters here. initView must run first because every later step uses the views it
        // finds. The idle player is attached before any data arrives, so onResume, onPause and the
        // Home receiver already have a player to stop.
        initView();
        setLivePlayer(null, false);//设置播放器
        initData();
        initListener();
    }


    // ------------------------------ 界面初始化 start -----------------------------------
    private void initView() {
        lsp_player_layout = (RelativeLayout) rootView.findViewById(R.id.lsp_player_layout);
        ll_progress = (LinearLayout) rootView.findViewById(R.id.lsd_ll_progress);
        ll_share_root = (LinearLayout) rootView.findViewById(R.id.lsd_ll_share_root);

        lsd_contact = (DrawCircleView) rootView.findViewById(R.id.lsd_contact);
        lsd_to_comment = (TextView) rootView.findViewById(R.id.lsd_to_comment);
        lsd_stickheaderlayout = (StickHeaderLayout) rootView.findViewById(R.id.lsd_stickheaderlayout);
        lsd_scroll = (LiveStoreDetailScrollView) rootView.findViewById(R.id.lsd_scrollview);
        lsd_rltitle = (RelativeLayout) rootView.findViewById(R.id.lsd_rltitle);
        lsd_tv_title = (TextView) rootView.findViewById(R.id.lsd_tv_title);
        lsd_tv_address = (TextView) rootView.findViewById(R.id.lsd_tv_address);
        lsd_iv_level_gov = (SimpleDraweeView) rootView.findViewById(R.id.lsd_iv_level_gov);
        lsd_tv_watch = (TextView) rootView.findViewById(R.id.lsd_tv_watch);
        lsd_tv_praise = (TextView) rootView.findViewById(R.id.lsd_tv_praise);
        lsd_iv_phone = (ImageView) rootView.findViewById(R.id.lsd_iv_phone);
        lsd_tabview = (LiveStoreDetailTabView) rootView.findViewById(R.id.lsd_tabview);
        // This manager is kept as a field because moveToPosition and SelectRunnable query it, so
        // it must stay attached to lsd_kitchen_recyclerview. A LayoutManager serves only one
        // RecyclerView, which is why each list below gets its own.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_kitchen_rl = (RelativeLayout) rootView.findViewById(R.id.lsd_kitchen_rl);
        lsd_kitchen_recyclerview = (RecyclerView) rootView.findViewById(R.id.lsd_kitchen_recyclerview);
        lsd_kitchen_recyclerview.setLayoutManager(layoutManager);
        lsd_qualification_rl = (RelativeLayout) rootView.findViewById(R.id.lsd_qualification_rl);
        lsd_level_recyclerview = (RecyclerView) rootView.findViewById(R.id.lsd_level_recyclerview);
        LinearLayoutManager llm_lr = new LinearLayoutManager(getActivity());
        llm_lr.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_level_recyclerview.setLayoutManager(llm_lr);
        lsd_credentials_recyclerview = (RecyclerView) rootView.findViewById(R.id.lsd_credentials_recyclerview);
        LinearLayoutManager llm_crd = new LinearLayoutManager(getActivity());
        llm_crd.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_credentials_recyclerview.setLayoutManager(llm_crd);
        lsd_health_recyclerview = (RecyclerView) rootView.findViewById(R.id.lsd_health_recyclerview);
        LinearLayoutManager llm_eth = new LinearLayoutManager(getActivity());
        llm_eth.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_health_recyclerview.setLayoutManager(llm_eth);
        lsd_supplier_recyclerview = (RecyclerView) rootView.findViewById(R.id.lsd_supplier_recyclerview);
        LinearLayoutManager llm_pr = new LinearLayoutManager(getActivity());
        llm_pr.setOrientation(LinearLayoutManager.HORIZONTAL);
        lsd_supplier_recyclerview.setLayoutManager(llm_pr);
        lsd_store_rl = (RelativeLayout) rootView.findViewById(R.id.lsd_store_rl);
        lsd_view_introduction = (ExpandableTextView) rootView.findViewById(R.id.lsd_view_introduction);
        activity_expand_text = (TextView) rootView.findViewById(R.id.lsd_expand_text);
        lsd_iv_evelyn720_click = (SimpleDraweeView) rootView.findViewById(R.id.lsd_iv_evelyn720_click);
        lsd_tv_hours = (TextView) rootView.findViewById(R.id.lsd_tv_hours);
        lsd_evaluateview = (LiveStoreDetailEvaluateView) rootView.findViewById(R.id.lsd_evaluateview);
        lsd_evaluate_rl = (RelativeLayout) rootView.findViewById(R.id.lsd_evaluate_rl);
        // Scroll positions from the main scroll view arrive in onScroll, which moves the contact
        // button and keeps the tab selection in step.
        lsd_scroll.setOnScrollListener(this);
        sv_state = (StoreStateView) rootView.findViewById(R.id.lsd_sv_state);
        lsd_colse = (RelativeLayout) rootView.findViewById(R.id.lsd_colse);
    }

    /**
     * Maps a tab index to the top of its section: 0 is the live list, 1 the qualifications, 2 the
     * introduction and 3 the evaluations. Any other index scrolls to 0. Index 3 also reloads the
     * evaluations before jumping. For example, tapping tab 2 scrolls to lsd_store_rl.getTop().
     */
    protected void scrollTo(View scrollView, int index) {
        int position = 0;
        if (index == 0) {
            position = lsd_kitchen_rl.getTop();
        } else if (index == 1) {
            position = lsd_qualification_rl.getTop();
        } else if (index == 2) {
            position = lsd_store_rl.getTop();
        } else if (index == 3) {
            position = lsd_evaluate_rl.getTop();
            lsd_evaluateview.setData(mPresenter.getAppId(), mPresenter.getStoreId());
            lsd_evaluateview.initData();
        }
        scrollView.scrollTo(0, position);
    }

    // ------------------------------ 界面初始化 end -----------------------------------
    private void initData() {
        //绑定广播监听(当用户按home键的时候，直播流直接中断)
        mHomeKeyReceiver = new HomeKeyReceiver();
        //加载中
        ll_progress.setVisibility(View.VISIBLE);
        //获取详情（直播数据、文本数据、标签数据）
        mPresenter.getStoreDetail();
    }

    private void initListener() {
        sv_state.setOnStateViewRefresh(this);
        lsd_iv_phone.setOnClickListener(this);
        lsd_tv_address.setOnClickListener(this);
        lsd_to_comment.setOnClickListener(this);
        lsd_contact.setOnClickListener(this);
        lsd_colse.setOnClickListener(this);
        lsd_iv_evelyn720_click.setOnClickListener(this);

        lsd_tabview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
                // The tab is highlighted at once. The scroll that follows also reaches onScroll,
                // which recomputes the selection from the new position.
                lsd_tabview.setSelected(index);
                scrollTo(lsd_scroll, index);
            }
        });

        lsd_stickheaderlayout.setScroll(new IpmlScrollChangListener() {

            @Override
            public void onStopScroll() {
                // When the drag ends, the contact button slides back from the moved-out distance
                // to 0, but only if a drag had slid it out.
                if (!isFristAll) {
                    isFristAll = true;
                    startPointAnim(getMoveDistance(), 0);
                }
            }

            @Override
            public void onStartScroll() {

            }

            @Override
            public boolean isReadyForPull() {
                // The sticky header may only start a pull while the inner scroll view is at its
                // top, so the two scrolls do not fight.
                return DisplayUtils.isOnTop(lsd_scroll);
            }

            @Override
            public void onScrollChange(int dis, int allDis) {
                // On the first downward drag the button slides out by getMoveDistance(). Clearing
                // the flag stops the animation from restarting on every later move event of the
                // same gesture.
                if (isFristAll && dis > 0) {
                    startPointAnim(0, getMoveDistance());
                    isFristAll = false;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (lsp_live_player != null) {
            // Pairs with the stopLiveForHomeKey calls in onPause and in HomeKeyReceiver, letting
            // the player react when the page comes back to the front.
            lsp_live_player.stopLiveForHomeKeyOnResume();
        }

        //注册广播监听(当用户按home键的时候，直播流直接中断)
        getActivity().registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    @Override
    public void onPause() {
        super.onPause();
        //当前页面不可见时，停止播放视频
        if (lsp_live_player != null) {
            lsp_live_player.stopLiveForHomeKey();
        }
        //取消广播监听
        getActivity().unregisterReceiver(mHomeKeyReceiver);
    }

    @Override
    public boolean onKeyGoBack() {
        // Returns true when the back press was used up. A visible share panel is closed first;
        // otherwise the player decides. A false result leaves the back press to the host.
        boolean ret = false;
        if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
            hideShareLayout();
            ret = true;
        } else {
            if (lsp_live_player != null) {
                ret = lsp_live_player.onKeyGoBack();
            }
        }
        return ret;
    }

    /**
     * Request code passed to the login screen when the contact button is tapped by a user who is
     * not logged in.
     */
    private static int REQUEST_CODE_LOGIN = 566;

    @Override
    public void goBackFromLivePlayer() {
        // Called both by the player and by the close button. It does nothing once the activity is
        // finishing or destroyed. Otherwise it closes an open share panel before it finishes the
        // activity.
        if (!checkThisIsDestory()) {
            if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
                hideShareLayout();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void changeFullScreen(boolean isFullScreen) {
        // The code keys on the flag exactly as follows. true restores portrait, clears
        // FLAG_FULLSCREEN and shows the comment and contact buttons. false hides those buttons,
        // forces landscape and sets FLAG_FULLSCREEN.
        if (isFullScreen) {
            if (getActivity() != null) {
                if (getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
            }
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

            lsd_to_comment.setVisibility(View.VISIBLE);
            showContact();
        } else {
            lsd_to_comment.setVisibility(View.GONE);
            lsd_contact.setVisibility(View.GONE);
            if (getActivity() != null) {
                if (getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
            getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    private void showContact() {
        // Looks up the customer-service ICSManager implementation through ImplerControl by its
        // component and interface names.
        ICSManager mCSManager = (ICSManager) ImplerControl.getInstance().getImpl(
                "customerService", "ICSManager",
                null);
    }

    @Override
    public void playSuccess() {

    }

    @Override
    public void onClickShare() {
        // The player's share button leads to the same flow as sharing from the page.
        gotoShare();
    }

    /**
     * Needs both a share view and loaded data, otherwise nothing happens. If the share view
     * reports no share support, a toast is shown. Otherwise the panel opens and two callbacks are
     * installed, one that builds short-URL text and one that builds the share content when the
     * panel asks for it.
     */
    private void gotoShare() {
        if (shareView != null && mData != null) {
            if (!ShareReflectionUtil.executeCheckSupportShare(shareView)) {
                BaseToastV.getInstance(AppSystem.getInstance().getContext())
                        .showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_not_support_share));
            } else {
                showShareLayout();
                //获取长链接的分享
                shareView.setGetShortUrlContent(new IshareView.IShareShortUrlContent() {
                    @Override
                    public String getShareShortUrlContent(String shortUrl, String picUrl, String title, String content, String message, String appName, int shareId) {
                       return ShareReflectionUtil.getShareShortUrlContent(title, shortUrl, title, content, message, appName, shareId);
                    }
                });

                ShareReflectionUtil.setShareSquareUrl(shareView, mData.getShareShortUrl());
                shareView.setShareContentEvent(new ShareContentEvent() {
                    @Override
                    public void getShareContent() {
                        // The share text falls back to the store name. For example, an empty
                        // getShareContent() with the store name "A" uses "A" as both the title and
                        // the content.
                        String storeName = mData.getShareContent();
                        if (TextUtils.isEmpty(storeName)) {
                            storeName = mData.getStoreName();
                        }
                        String url = mData.getShareShortUrl();
                        String title = mData.getStoreName();
                        String content = storeName;
                        String appName = AppSystem.getInstance().getAPPName();

                        // Builds the per-target content map from the short URL, the title, the
                        // content and the app name, then hands it to the share view together with
                        // the presenter's picture.
                        HashMap<Integer, String> map = ShareReflectionUtil.executeGetShareContent(url, title, content, appName);

                        ShareReflectionUtil.executeSetShareContentMap(shareView, mData.getShareShortUrl(), mData.getStoreName()
                                , map, mPresenter.getPic(), storeName, AppSystem.getInstance().getAPPName(),
                                19, 12);
                        shareView.shareContentToOthers(true);
                        // After sharing, the share view is rebuilt with isShowAuto true, and the
                        // element check's success then calls gotoShare again.
                        initShareView(true);
                    }
                });
            }
        }
    }

    /**
     * Toggles the panel. If it is hidden, it becomes visible and slides up from its own height to
     * 0 over 500 ms. If it is visible, hideShareLayout runs. The cancel button installed here also
     * hides it.
     */
    private void showShareLayout() {
        if (shareView != null) {
            cancleButton button = new cancleButton() {

                @Override
                public void click() {
                    hideShareLayout();
                }
            };

            ShareReflectionUtil.executeSetGridViewAndSetCancleButton(shareView, button);

            if (((RelativeLayout) shareView).getVisibility() == View.INVISIBLE
                    || ((RelativeLayout) shareView).getVisibility() == View.GONE) {
                ((RelativeLayout) shareView).setVisibility(View.VISIBLE);
                TranslateAnimation translate = new TranslateAnimation(
                        Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                        Animation.ABSOLUTE, ((RelativeLayout) shareView).getHeight(),
                        Animation.ABSOLUTE, 0f);
                translate.setDuration(500);
                ((RelativeLayout) shareView).startAnimation(translate);
            } else {
                hideShareLayout();
            }
        }
    }

    private void hideShareLayout() {
        // Acts only when the panel is VISIBLE, so repeated calls do nothing. The view is set GONE
        // first and then plays a 500 ms slide from 0 down to its height.
        if (shareView != null && ((RelativeLayout) shareView).getVisibility() == View.VISIBLE) {
            ((RelativeLayout) shareView).setVisibility(View.GONE);
            TranslateAnimation translate = new TranslateAnimation(
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE,
                    ((RelativeLayout) shareView).getHeight());
            translate.setDuration(500);
            ((RelativeLayout) shareView).startAnimation(translate);
        }
    }

    @Override
    public void getNewLiveUrl() {
        // Only the ALI live type renews its key here. The new keys arrive in
        // getJHLiveAuthKeySuccessed, which passes them to the player. Every other type ignores the
        // request.
        if (mPresenter.getPlayInfo().getLiveType() == LiveEnum.LiveType.ALI.getValue()) {//阿里云
            mPresenter.getJHLiveAuthKey();
        }
    }

    private void startPointAnim(float start, float end) {
        // Animates the contact button's translationX with nineoldandroids. A positive end value
        // moves it right, toward the screen edge, and 0 puts it back in place.
        ObjectAnimator circlePtAnim = ObjectAnimator.ofFloat(lsd_contact, "translationX", start, end);
        circlePtAnim.setDuration(500);
        circlePtAnim.start();
    }

    @Override
    public void onScroll(int y, boolean isScroll) {
        // Does two jobs: it slides the contact button and it picks the tab for the current
        // position.
        float dis = getMoveDistance();
        if (isScroll) {
            if (isFrist) {
                // While scrolling, only a positive y slides the button out, and only once until
                // scrolling stops and resets isFrist.
                if (y != 0) {
                    if (y > 0) {
                        startPointAnim(0, dis);
                        isFrist = false;
                    }
                }
            }
        } else {
            // isScroll false means scrolling has stopped, so a button that was slid out comes back
            // to 0.
            if (!isFrist) {
                isFrist = true;
                startPointAnim(dis, 0);
            }
        }

        // The checks run from the lowest section up, so the deepest section whose top has been
        // passed wins. For example, with tops 0, 800, 1500 and 2300, y = 1600 fails 2300 but
        // passes 1500, so tab 2 is selected.
        if (y >= lsd_evaluate_rl.getTop()) {
            lsd_tabview.setSelected(3);
        } else if (y >= lsd_store_rl.getTop()) {
            lsd_tabview.setSelected(2);
        } else if (y >= lsd_qualification_rl.getTop()) {
            lsd_tabview.setSelected(1);
        } else {
            lsd_tabview.setSelected(0);
        }
    }

    @Override
    public void onLLScroll(int y, int dis) {

    }

    /**
     * Callbacks use this to drop results that arrive after the user has left. Activity.isDestroyed
     * exists only from JELLY_BEAN_MR1, hence the version check and the lint suppression.
     */
    @SuppressLint("NewApi")
    private boolean checkThisIsDestory() {
        boolean isNoMoreGo = false;
        if (getActivity() == null || getActivity().isFinishing()) {
            isNoMoreGo = true;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isNoMoreGo || getActivity().isDestroyed()) {
                isNoMoreGo = true;
            }
        }
        return isNoMoreGo;
    }


    // ------------------------------ 回调 start -----------------------------------

    @Override
    public void getLiveDetailFailed(String msg, final boolean isNoNetWork) {
        // The failure callback may arrive off the UI thread, so the view changes are posted. One
        // that arrives after the user has left the screen is dropped, as the other callbacks do.
        if (checkThisIsDestory()) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {

            @Override
            public void run() {
                ll_progress.setVisibility(View.GONE);
                // The two states carry refresh buttons, and both lead back to refreshData through
                // refreshForNoNetWork and refreshForNoData.
                if (isNoNetWork) {
                    sv_state.setNoNetWorkShow();
                } else {
                    sv_state.setNoDataShow();
                }
            }
        });

    }

    @Override
    public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
        // The player gets the keys from the presenter's current play info, not from the data
        // argument.
        if (!checkThisIsDestory()) {
            lsp_live_player.changeLiveUrl(mPresenter.getPlayInfo().getLiveKeys());//设置newlivekey
        }
    }

    @Override
    public void getJHLiveAuthKeyFailed(String msg, boolean isNoNetWork) {
    }

    @Override
    public void getLiveDetailSuccessed(final ResLiveStoreDetailDto data) {//当前数据
        if (!checkThisIsDestory()) {
            initStoreDetailData(data);
        }
    }

    /**
     * The progress view is hidden in both branches. A null result only shows a toast and leaves
     * mData and the page as they were.
     */
    private void initStoreDetailData(ResLiveStoreDetailDto data) {
        ll_progress.setVisibility(View.GONE);
        if (data != null) {
            mData = data;
            setStoreDetailViewData(mData);
            // Prepares a hidden share panel for the new data without opening it.
            initShareView(false);
        } else {
            BaseToastV.getInstance(AppSystem.getInstance().getContext())
                    .showToastShort(AppSystem.getInstance().getContext().getString(R.string.err_get_live_detail_is_null));
        }
    }

    private void initShareView(final boolean isShowAuto) {
        // ElementJudgeUtil decides whether sharing is available. On success a share view is
        // created by reflection and replaces any earlier one in ll_share_root, starting out GONE.
        // On failure the whole share root is hidden and the error message is shown.
        ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {

            @Override
            public void success() {
                if (!checkThisIsDestory()) {
                    shareView = ShareReflectionUtil.reflectShareView(getActivity());
                    if (shareView != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.BOTTOM;
                        ll_share_root.removeAllViews();
                        ll_share_root.addView((RelativeLayout) shareView, params);
                        ((RelativeLayout) shareView).setVisibility(View.GONE);
                        // true only when called from the share content callback, and it reopens
                        // the share flow on the new view.
                        if (isShowAuto) {
                            gotoShare();
                        }
                    }
                }
            }

            @Override
            public void faild(int type, String errorMsg) {
                ll_share_root.setVisibility(View.GONE);
                BaseToastV.getInstance(AppSystem.getInstance().getContext())
                        .showToastShort(errorMsg);
            }
        });
    }

    //获取数据存到页面
    private void setStoreDetailViewData(ResLiveStoreDetailDto data) {
        //显示布局
        lsd_stickheaderlayout.setVisibility(View.VISIBLE);
        lsd_to_comment.setVisibility(View.VISIBLE);
        showContact();
        // Reset on every load so that a refresh does not add the same image paths twice.
        imagePaths = new ArrayList<>();
        // A closed store gets a visible close button that leads to goBackFromLivePlayer.
        if (ResLiveStoreDetailDto.COLSE == data.getStoreStatus()) {
            //设置关闭按钮显示
            lsd_colse.setVisibility(View.VISIBLE);
        }

        //Presenter需要用到的数据
        mPresenter.setProvince(data.getProvinceName());
        mPresenter.setCity(data.getCityName());
        mPresenter.setCommentUrl(data.getCommentUrl());
        //直播信息
        List<ResStoreDetailLiveInfoDto> liveInfos = data.getLiveInfos();
        // Plays the first stream marked as default. For example, with [A, B(default), C] it plays
        // B at position 1. If no stream is marked default, the check on getPlayingPosition() == -1
        // falls back to the first stream.
        if (liveInfos != null && liveInfos.size() > 0) {//找到直播信息中属于默认直播的，设置为当前播放的直播
            for (int i = 0; i < liveInfos.size(); i++) {
                if (liveInfos.get(i).isDefault()) {
                    mPresenter.setPlayInfo(liveInfos.get(i));
                    mPresenter.setPlayPositon(i);
                    setLivePlayer(liveInfos.get(i), false);//当前把默认直播设置为当前直播流
                    break;
                }
            }
            if (mPresenter.getPlayingPosition() == -1) {//直播信息全部为不默认直播，设置为第一个的直播
                mPresenter.setPlayInfo(liveInfos.get(0));
                mPresenter.setPlayPositon(0);
                setLivePlayer(liveInfos.get(0), false);//当前把第一个直播设置为当前直播流
            }
        } else {//没有直播信息，设置播放器错误
            // With no streams the player shows an error image in place of a stream.
            setPlayerErr();
        }
        lsp_player_layout.setVisibility(View.VISIBLE);
        //标题处信息
        lsd_tv_title.setText(data.getStoreName());
        String address = data.getStoreAddress();
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        lsd_tv_address.setText(address);
        lsd_tv_watch.setText(data.getWatchNum());
        String num = data.getPraiseNum();
        int setPraiseNum = 0;
        if (!TextUtils.isEmpty(num)) {
            // The praise count must be empty or a decimal integer. Any other text makes
            // Integer.parseInt throw NumberFormatException and stops filling the page.
            setPraiseNum = Integer.parseInt(num);
        }
        mPresenter.setPraiseNum(setPraiseNum);
        lsd_tv_praise.setText(data.getPraiseNum());
        // The numbers are kept in the presenter for the phone click. A store without a phone
        // number loses the phone icon.
        if (!TextUtils.isEmpty(data.getStoreTel())) {
            mPresenter.setPhoneNums(data.getStoreTel());
        } else {
            lsd_iv_phone.setVisibility(View.GONE);
        }
        // 设置政府等级
        int gradeImg = mPresenter.getGovGradeImg(data.getGovGrade());
        // A grade image of 0 means the grade has no image, so the badge is hidden.
        if (gradeImg == 0) {
            lsd_iv_level_gov.setVisibility(View.GONE);
        } else {
            lsd_iv_level_gov.getHierarchy().setPlaceholderImage(gradeImg);
        }

        //设置视频列表数据
        mLiveInfos = new ArrayList<>();
        if (liveInfos != null && liveInfos.size() > 0) {
            mLiveInfos.addAll(liveInfos);

            //LayoutManager的布局完成后，选中当前播放项
            handler.postDelayed(selectRunnable, 600);
        } else {
            ResStoreDetailLiveInfoDto defultDto = new ResStoreDetailLiveInfoDto();
            defultDto.setLiveDefultImg(R.drawable.live_store_error_small);
            defultDto.setLiveName("暂无直播");
            defultDto.setClickable(false);
            mLiveInfos.add(defultDto);
        }

        liveInfosAdapter = new LiveStoreLiveInfosAdapter(getActivity(), mLiveInfos);
        // Tapping a stream records it in the presenter as the playing stream and view, then
        // rebuilds the player with autoPlay true.
        liveInfosAdapter.setOnItemClickListener(new LiveStoreLiveInfosAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //view是被点击的项的布局
                mPresenter.setPlayPositon(position);
                mPresenter.setPlayInfo(mLiveInfos.get(position));
                mPresenter.setSelectView(view);
                setLivePlayer(mLiveInfos.get(position), true);
            }
        });
        lsd_kitchen_recyclerview.setAdapter(liveInfosAdapter);
        // After 300 ms the list scrolls so the playing item comes into view.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //滑动到当前播放项
                moveToPosition(layoutManager, lsd_kitchen_recyclerview, mPresenter.getPlayingPosition());
            }
        }, 300);

        // Must run after imagePaths is reset above, because it appends to that list.
        setImagePath(data);//获取图片路径（用于查看图片）

        //设置政府机构标签数据
        String govImg = data.getGovGradeImage();
        // The government tag is always one item. Without a URL it becomes a non-clickable
        // placeholder.
        ResLiveDetailImageInfoDto newGovDto = new ResLiveDetailImageInfoDto();
        if (!TextUtils.isEmpty(govImg)) {
            newGovDto.setImageUrl(govImg);
        } else {
            newGovDto.setClickable(false);
        }
        List<ResLiveDetailImageInfoDto> lists = new ArrayList<>();
        lists.add(newGovDto);
        // The number is the count of placeholders used if the list is empty: one for the
        // government grade and suppliers, two for permits and health certificates.
        setImageData(lists, 1, lsd_level_recyclerview);
        //设置营业资质数据
        List<ResLiveDetailImageInfoDto> permit = data.getPermit();
        setImageData(permit, 2, lsd_credentials_recyclerview);

        //设置卫生通告数据
        List<ResLiveDetailImageInfoDto> healthCert = data.getHealthCert();
        setImageData(healthCert, 2, lsd_health_recyclerview);

        //设置供货商数据
        List<ResLiveDetailImageInfoDto> supplier = data.getSupplier();
        setImageData(supplier, 1, lsd_supplier_recyclerview);

        //设置简介
        SparseBooleanArray mCollapsedStatus = new SparseBooleanArray();
        String introduction = data.getStoreDes();
        // An empty introduction is replaced by a placeholder string, and activity_expand_text is
        // turned gray.
        if (TextUtils.isEmpty(introduction)) {
            introduction = this.getActivity().getResources().getString(R.string.live_store_no_introduction);
            activity_expand_text.setTextColor(getResources().getColor(R.color.font_gray));
        }
        lsd_view_introduction.setText(introduction, mCollapsedStatus, 0);
        //720全景
        String evelyn720Url = data.getEvelyn720Url();
        // Without a URL the view is disabled, so a disabled view never reaches the evelyn720
        // branch of onClick.
        if (!TextUtils.isEmpty(evelyn720Url)) {
            lsd_iv_evelyn720_click.getHierarchy().setPlaceholderImage(R.drawable.live_store_evelyn720_click);
        } else {
            lsd_iv_evelyn720_click.setEnabled(false);
        }

        String businessHours = data.getBusinessHours();
        if (TextUtils.isEmpty(businessHours)) {
            businessHours = this.getActivity().getResources().getString(R.string.live_store_no_hours);
            lsd_tv_hours.setTextColor(getResources().getColor(R.color.font_gray));
        }
        // The raw text or the placeholder string is formatted by the presenter before it is shown.
        lsd_tv_hours.setText(mPresenter.getBusinessHours(businessHours));
        // The evaluation view loads with the appId and storeId that setParams stored in the
        // presenter.
        lsd_evaluateview.setData(mPresenter.getAppId(), mPresenter.getStoreId());
        lsd_evaluateview.initData();
    }

    /**
     * Appends URLs in the same order as the sections on screen and skips empty ones, so
     * ImageClickListener can find a clicked image by its URL.
     */
    private void setImagePath(ResLiveStoreDetailDto data) {
        String govImg = data.getGovGradeImage();//政府等级
        if (!TextUtils.isEmpty(govImg)) {
            imagePaths.add(govImg);
        }
        //营业资质
        List<ResLiveDetailImageInfoDto> permit = data.getPermit();
        imagePaths.addAll(getImagePaths(permit));

        //卫生通告
        List<ResLiveDetailImageInfoDto> health = data.getHealthCert();
        imagePaths.addAll(getImagePaths(health));

        //供货商
        List<ResLiveDetailImageInfoDto> supplier = data.getSupplier();
        imagePaths.addAll(getImagePaths(supplier));
    }

    /**
     * 设置错误图片
     */
    private void setPlayerErr() {
        setLivePlayer(null, false);
        lsp_live_player.setErrorImg(R.drawable.live_store_error, false);
        lsp_live_player.setILivePlayerViewCallback(this);
    }

    /**
     * 设置直播流
     */
    private void setLivePlayer(ResStoreDetailLiveInfoDto liveInfo, boolean autoPlay) {
        FactoryParamDto data;
        if (liveInfo == null) {//初始化播放器
            lsp_live_player = new LivePlayerView_Netease(getActivity());
            data = mPresenter.getLiveFactoryParamByLiveKeys(lsp_live_player.getWidth(), lsp_live_player.getHeight(), null, null);
            lsp_live_player.setData(data, false, false, "", "", "", "", autoPlay);
        } else {
            int palyType = -1;
            // An empty play type becomes -1. Any other value must be a decimal integer or parseInt
            // throws.
            if (!TextUtils.isEmpty(liveInfo.getPlayType())) {
                palyType = Integer.parseInt(liveInfo.getPlayType());
            }
            if (LivePlayerFactory.isIntegrateLiveComponent(liveInfo.getLiveType(), palyType)) {//新直播流
                if (liveInfo.getLiveType() == LiveEnum.LiveType.IEMU.getValue()) {
                    if (null != mData && autoPlay) {
                        LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter.getLoadUrl());
                    }
                } else {
                    int maxP2PLinkNum = 0;
                    // An empty P2P limit counts as 0.
                    if (!TextUtils.isEmpty(liveInfo.getMaxP2Pnum())) {
                        maxP2PLinkNum = Integer.parseInt(liveInfo.getMaxP2Pnum());
                    }
                    lsp_live_player = new LivePlayerView_Netease(getActivity(), liveInfo.getLiveType(), palyType, maxP2PLinkNum);

                    data = mPresenter.getLiveFactoryParam(liveInfo, lsp_live_player.getWidth(), lsp_live_player.getHeight(), null, null);
                    // mData is assigned before setStoreDetailViewData runs, so it is set on both
                    // the load path and the list-click path.
                    lsp_live_player.setData(data, false, false, liveInfo.getLiveImgUrl(), mData.getReportInfo(), mData.getReportTel(), mData.getStoreName(), autoPlay);
                    lsp_live_player.setDefaultImg(liveInfo.getLiveImgUrl());
                    lsp_live_player.setBarrageAndPlayBack(liveInfo.isSupportBarrage(), liveInfo.isSupportPlayBack());
                }
            } else {//老直播流
                if (null != mData && autoPlay) {
                    LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter.getLoadUrl());
                }
                lsp_live_player.setLiveTypeAndPlayType(liveInfo.getLiveType(), palyType);
            }
        }
        lsp_live_player.setILivePlayerViewCallback(this);
        // The container holds exactly one player view, because the old one is removed before the
        // current one is added.
        lsp_player_layout.removeAllViews();
        lsp_player_layout.addView(lsp_live_player);
    }

    /**
     * 设置数据和点击监听
     */
    private void setImageData(List<ResLiveDetailImageInfoDto> infoDatas, int num,
                              RecyclerView recyclerView) {
        if (infoDatas == null || infoDatas.size() == 0) {
            infoDatas = new ArrayList<>();
            infoDatas.addAll(getDefultData(num));
        }

        LiveStoreImageInfosAdapter imageInfosAdapter = new LiveStoreImageInfosAdapter(getActivity(), infoDatas);
        List<String> paths = getImagePaths(infoDatas);
        // Each section's listener gets only that section's URLs. It turns a clicked position into
        // a URL and then into an index in imagePaths.
        imageInfosAdapter.setOnItemClickListener(new ImageClickListener(paths));
        recyclerView.setAdapter(imageInfosAdapter);
    }


    /**
     * 获取图片路径
     */
    private List<String> getImagePaths(List<ResLiveDetailImageInfoDto> imageInfos) {
        List<String> paths = new ArrayList<>();
        if (imageInfos != null && imageInfos.size() > 0) {
            for (int i = 0; i < imageInfos.size(); i++) {
                if (!TextUtils.isEmpty(imageInfos.get(i).getImageUrl())) {
                    paths.add(imageInfos.get(i).getImageUrl());
                }
            }
        }
        return paths;
    }

    /**
     * 无数据时，默认显示
     */
    private List<ResLiveDetailImageInfoDto> getDefultData(int num) {
        List<ResLiveDetailImageInfoDto> infos = new ArrayList<>();
        for (int i = 0; i < num; i++) {
            ResLiveDetailImageInfoDto info = new ResLiveDetailImageInfoDto();
            info.setClickable(false);
            infos.add(info);
        }
        return infos;
    }


    /**
     * RecyclerView 移动到当前位置，
     *
     */
    public void moveToPosition(LinearLayoutManager layoutManager, RecyclerView mRecyclerView, int n) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (n <= firstItem) {
            mRecyclerView.scrollToPosition(n);
        } else if (n <= lastItem) {
            int top = mRecyclerView.getChildAt(n - firstItem).getLeft();
            mRecyclerView.scrollBy(top, 0);
        } else {
            mRecyclerView.scrollToPosition(n);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lsd_tv_address) {//定位
            // Navigation only opens when the map component is present and a StoreInfo IShowMapView
            // implementation is found. The presenter converts the store's coordinates before they
            // are passed on.
            if (Components.hasComponent(NameConstans.AMAP_COMPONENT_NAME)) {
                IShowMapView mIClickStores = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo", "IShowMapView", null);
                if (mIClickStores != null) {
                    mIClickStores.showNaviView(getActivity(), mPresenter.getOrdinateLon(mData.getOrdinateLon()),
                            mPresenter.getOrdinateLat(mData.getOrdinateLat()), mPresenter.getCity(), mPresenter.getProvince());
                }
            }
        } else if (id == R.id.lsd_iv_phone) {//电话
            List<String> phoneNums = mPresenter.getPhoneNums();
            if (phoneNums != null) {
                // Several numbers open a dialog to choose from, and a single number is dialled
                // directly through PhoneDialog.callMethods.
                if (phoneNums.size() > 1) {
                    PhoneDialog dialog = new PhoneDialog(getActivity(), phoneNums, true);
                    dialog.show();
                } else {
                    PhoneDialog.callMethods(getActivity(), phoneNums.get(0));
                }
            }
        } else if (id == R.id.lsd_to_comment) {//评论
            mPresenter.gotoMoreComment(mData.getStoreName());
        } else if (id == R.id.lsd_contact) {//联系
            // Contacting the store needs a logged-in user, so a guest is sent to the login screen
            // with REQUEST_CODE_LOGIN.
            if (!ILoginService.getIntance().isUserLogin()) {
                LoginActivity.startLoginForResult(getActivity(), REQUEST_CODE_LOGIN);
            } else {
                ContactReflection.startServiceList(getActivity(), AppSystem.getInstance().getAppId(), null);
            }
        } else if (id == R.id.lsd_colse) {//关闭
            goBackFromLivePlayer();
        } else if (id == R.id.lsd_iv_evelyn720_click) {//720全景
            // Opens the evelyn720 URL in the web view. The view is disabled when that URL is
            // empty.
            JHWebViewData info = new JHWebViewData();
            info.setUrl(mData.getEvelyn720Url());
            JHWebReflection.startJHWebview(getActivity(), info);
        }
    }

    /**
     * 获取X轴位移距离
     */
    private float getMoveDistance() {

        // offset is in raw pixels, not dp.
        float marginRight = DisplayUtils.dip2px(getActivity(), 12);
        // The formula is twice getDefult(), plus 10 px, plus a 12 dp margin, minus 14 dp. For
        // example, getDefult() = 40 at density 2 gives 80 + 10 + 24 - 28 = 86 px.
        float offset = 10;
        float iconWidth = lsd_contact.getDefult();
        float visiblePart = DisplayUtils.dip2px(getActivity(), 14);
        return iconWidth * 2 + offset + marginRight - visiblePart;
    }


    /**
     * 设置点击图片监听
     */
    class ImageClickListener implements LiveStoreImageInfosAdapter.OnItemClickListener {
        /**
         * Holds the URLs of a single section, in the order the adapter gives positions.
         */
        private List<String> mPaths;

        public ImageClickListener(List<String> paths) {
            mPaths = paths;
        }

        @Override
        public void onItemClick(View view, int position) {
            // The viewer pages through every image on the page and starts at the clicked one. If
            // the same URL appears twice, indexOf starts at its first occurrence.
            ImageShowActivity.startViewPic(getActivity(), imagePaths, imagePaths.indexOf(mPaths.get(position)));
        }
    }


    /**
     * 直播列表定位到当前播放position
     */
    class SelectRunnable implements Runnable {
        @Override
        public void run() {
            // Does nothing when no stream is playing or when the playing item has not been laid
            // out yet.
            if (mPresenter.getPlayingPosition() != -1) {
                View view = layoutManager.findViewByPosition(mPresenter.getPlayingPosition());
                if (view != null) {
                    liveInfosAdapter.setSelectedPosition(mPresenter.getPlayingPosition());
                    mPresenter.setSelectView(view);
                }
            }
        }
    }

    /**
     * 设置店铺参数（不含等级）
     */
    public void setParams(String appId, String storeId, String shopAppId, String lat, String lng, String mPic) {
        mPresenter.setAppId(appId);
        mPresenter.setStoreId(storeId);
        mPresenter.setShopAppId(shopAppId);
        mPresenter.setLatitude(lat);
        mPresenter.setLongitude(lng);
        mPresenter.setStorePic(mPic);
    }


    //------------------关注新增点赞接口--------------------
    @Override
    public void setPraiseNum(boolean isPraise) {
        // Adjusts the locally kept count without calling the server, and it never goes below 0.
        // For example, 5 becomes 6 when praised, and 0 stays 0 when unpraised.
        int praiseNum = 0;
        if (isPraise) {
            praiseNum = mPresenter.getPraiseNum() + 1;
        } else {
            if (mPresenter.getPraiseNum() > 0) {
                praiseNum = mPresenter.getPraiseNum() - 1;
            }
        }
        mPresenter.setPraiseNum(praiseNum);
        lsd_tv_praise.setText("" + praiseNum);
    }

    @Override
    public void gotoH5DetailActivity() {
        // Ignored until the detail has loaded, because the page needs the store name.
        if (null != mData) {
            LiveDetailH5Activity.startActivity(getActivity(), mData.getStoreName(), mPresenter.getLoadUrl());
        }
    }

    /////////////////////StoreStateView刷新按钮的监听事件/////////////////////
    @Override
    public void refreshForNoData() {
        refreshData();
    }

    @Override
    public void refreshForNoNetWork() {
        refreshData();
    }

    /**
     * 更新数据
     */
    private void refreshData() {
        // Clears the error state and repeats the first load. The result returns through the same
        // success and failure callbacks.
        sv_state.hideAllView();
        ll_progress.setVisibility(View.VISIBLE);
        mPresenter.getStoreDetail();
    }

    /**
     * home键的监听
     */
    private class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the Home-key reason stops the stream. Other reasons for closing system dialogs
            // are ignored.
            if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                String reason = intent.getStringExtra("reason");
                if (TextUtils.equals(reason, "homekey")) {
                    if (lsp_live_player != null) {//关闭视频
                        lsp_live_player.stopLiveForHomeKey();
                    }
                }
            }
        }
    }
}
