/*
 * Shows a live stream player together with its detail page: picks a layout and player view by live
 * type, gets the detail data (handed in through setDetailData or fetched by LiveDetailPresenter),
 * then fills the title, counts, related lives and bottom tabs and wires up sharing and map
 * navigation. setParams must run before the view is created, because initView, setLivePlayer(null)
 * and getLiveDetail all read the presenter's state. onViewCreated runs initView,
 * setLivePlayer(null), initData and initListener in that order. The presenter reports back through
 * getLiveDetailSuccessed/Failed and getJHLiveAuthKeySuccessed. A home-key receiver is registered
 * in onResume and unregistered in onPause.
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
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.collect.BaseCollectFragment;
import com.jh.common.utils.ElementJudgeUtil;
import com.jh.component.getImpl.ImplerControl;
import com.jh.live.activitys.LiveDetailActivity;
import com.jh.live.activitys.LiveDetailH5Activity;
import com.jh.live.adapters.LiveDetailBottomContentAdapter;
import com.jh.live.adapters.LiveRelevantAdapter;
import com.jh.live.factorys.LivePlayerFactory;
import com.jh.live.factorys.dtos.FactoryParamDto;
import com.jh.live.fragments.callbacks.ILiveDetailViewCallback;
import com.jh.live.interfaces.ILivePlayerViewCallback;
import com.jh.live.interfaces.ILocationResultCallBack;
import com.jh.live.personals.LiveDetailPresenter;
import com.jh.live.personals.callbacks.ILivePraiseCallback;
import com.jh.live.tasks.dtos.results.ResExtInfosDto;
import com.jh.live.tasks.dtos.results.ResJHLiveAuthKeyDto;
import com.jh.live.tasks.dtos.results.ResLiveDetailDto;
import com.jh.live.tasks.dtos.results.ResLiveKeysDto;
import com.jh.live.tasks.dtos.results.ResRelevantItemDto;
import com.jh.live.utils.GetLocationUtils;
import com.jh.live.utils.ShareReflectionUtil;
import com.jh.live.views.LiveDetailBottomView;
import com.jh.live.views.LiveDetailBottomViewpager;
import com.jh.live.views.LivePlayerView;
import com.jh.live.views.LivePlayerView_Ali;
import com.jh.live.views.LivePlayerView_GallaVo;
import com.jh.live.views.LiveRelevantView;
import com.jh.liveinterface.contants.LiveEnum.LiveType;
import com.jh.liveinterface.dto.ResLiveKeysNew;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.locationcomponentinterface.dto.LocationInfo;
import com.jh.publicshareinterface.callback.ShareContentEvent;
import com.jh.publicshareinterface.callback.cancleButton;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.storescomponentinterface.interfaces.IShowMapView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 直播播放+详情
 */
public class LiveDetailFragment extends BaseCollectFragment
		implements View.OnClickListener,ILiveDetailViewCallback,ILivePlayerViewCallback {
	/**
	 * Holds the live id, category, app id, navigation params, picture and live keys; only the int
	 * constructor creates it, and every setParams and request goes through it.
	 */
	private LiveDetailPresenter mPresenter;
	private View rootView;
	private LivePlayerView lp_live_player;
	private RelativeLayout lp_player_layout;
	private View inc_content;
	private TextView tv_live_title;
	private TextView tv_view_num;
	private TextView tv_praise_num;
	private LinearLayout ll_navigation;
	private View v_line;
	private LiveRelevantView rlv_relevant;
	private LiveDetailBottomView ldbv_bottom;
	private LiveDetailBottomViewpager ldbvp_content;
	private LiveDetailBottomContentAdapter mContentAdapter;
	private HomeKeyReceiver mHomeKeyReceiver;
	private LinearLayout ll_progress;
	private LinearLayout ll_share_root;
	private IshareView  shareView;
	/**
	 * Detail data, either handed in by setDetailData or stored by initDetailData after a fetch;
	 * gotoShare does nothing while it is null.
	 */
	private ResLiveDetailDto mData;
	/**
	 * Set only by setDetailData; when true, initData shows the handed-in data and sends no detail
	 * request.
	 */
	private boolean mDataIsFromPreActivity = false;
	/**
	 * Chooses the layout, the player class, and whether the player is built in code and added to
	 * lp_player_layout.
	 */
	private int mLiveType =LiveType.IEMU.getValue();
	public LiveDetailFragment(){
	}
	/**
	 * The only constructor that creates the presenter and sets the live type.
	 */
	public LiveDetailFragment(int live_type){
		mPresenter = new LiveDetailPresenter(getActivity(), this);
		mLiveType = live_type;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// IEMU and any unmatched type use the fenvavel layout; ALI and GUARDDIAN share the ali
		// layout.
		int layout = R.layout.fragment_live_detail_fenvavel;
		if(mLiveType == LiveType.IEMU.getValue()){
			layout = R.layout.fragment_live_detail_fenvavel;
		}else if(mLiveType == LiveType.EZVIE.getValue()){
	 		layout = R.layout.fragment_live_detail_gallavo;
		}else if(mLiveType == LiveType.ALI.getValue()|| mLiveType == LiveType.GUARDDIAN.getValue()){
			layout = R.layout.fragment_live_detail_ali;
		}
		rootView = inflater.inflate(layout, null);
		return rootView;
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView must come first because setLivePlayer uses lp_player_layout, or for IEMU the
		// player found in the layout. setLivePlayer returns false only for EZVIE when the activity
		// is finishing or destroyed, and then data loading and listeners are skipped.
		initView();
		if(!setLivePlayer(null)){
			return;
		}
		initData();
		initListener();

	}
	
	@Override
	public void onResume() {
		super.onResume();
		if(lp_live_player!=null){
			// The receiver is registered only while the fragment is resumed, paired with the
			// unregister in onPause.
			lp_live_player.stopLiveForHomeKeyOnResume();
		}
		getActivity().registerReceiver(mHomeKeyReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(lp_live_player!=null){
			lp_live_player.stopLiveForHomeKey();
		}
		getActivity().unregisterReceiver(mHomeKeyReceiver);
	}
	
	@Override
	public boolean onKeyGoBack(){
		if(lp_live_player!=null){
			return lp_live_player.onKeyGoBack();
		}
		return false;
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if(id == R.id.ll_navigation){
			gotoNavigation();
		}
	}

	@Override
	public void goBackFromLivePlayer() {
		// Closes the host activity unless it is already finishing or destroyed.
		if(checkThisIsDestory()){
			return;
		}
		getActivity().finish();
	}

	/**
	 * isFullScreen is the state being left: true goes back to portrait and clears FLAG_FULLSCREEN,
	 * false enters landscape full screen.
	 */
	@Override
	public void changeFullScreen(boolean isFullScreen) {
		if(isFullScreen){
			if(getActivity()!=null){
				if(getActivity().getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
					getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				}
			}
			getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}else{
			// Any open share panel is hidden before switching to landscape full screen.
			hideShareLayout();
			if (getActivity()!=null && getActivity().getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
			getActivity().getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Nothing is done when playback starts.
	 */
	@Override
	public void playSuccess() {
		
	}

	@Override
	public void onClickShare() {
		gotoShare();
	}

	@Override
	public void getNewLiveUrl() {
		// Only ALI asks for a new auth key, although GUARDDIAN also uses the Ali player; the
		// answer arrives in getJHLiveAuthKeySuccessed, which reloads the player URL.
		if(mLiveType == LiveType.ALI.getValue()){
			mPresenter.getJHLiveAuthKey();
		}
	}

	/**
	 * Copies each ResLiveKeysNew into a ResLiveKeysDto with the same name and value. For example,
	 * two navigation keys become a two-item list passed to setLiveKeys. With null navigation or
	 * null keys, the presenter's keys stay unset, so setDetailViewData later builds the player
	 * from the detail data.
	 */
	public void setParams(String liveId,String type,String appId,StartNaviDetailParams naviParams,String pic){
		mPresenter.setmLiveId(liveId);
		mPresenter.setmCategoryId(type);
		mPresenter.setAPPId(appId);
		mPresenter.setNavigation(naviParams);
		mPresenter.setLivePic(pic);
		if(naviParams!=null && naviParams.getLiveKeys()!=null){
			List<ResLiveKeysNew> keys = naviParams.getLiveKeys();
			List<ResLiveKeysDto> lives = new ArrayList<ResLiveKeysDto>();
			for(ResLiveKeysNew temp:keys){
				ResLiveKeysDto tempDto = new ResLiveKeysDto();
				tempDto.setKeyName(temp.getKeyName());
				tempDto.setKeyValue(temp.getKeyValue());
				lives.add(tempDto);
			}
			// 空列表不算有直播参数：播放器仍按详情数据创建
			if(lives.size()>0){
				mPresenter.setLiveKeys(lives);
			}
		}
	}
	/**
	 * Same as the other overload, but the keys already arrive as ResLiveKeysDto and the live name
	 * is stored too.
	 */
	public void setParams(String liveId,String liveName,List<ResLiveKeysDto> keys,String type,String appId,
			StartNaviDetailParams naviParams,String pic){
		mPresenter.setmLiveId(liveId);
		mPresenter.setmCategoryId(type);
		mPresenter.setAPPId(appId);
		mPresenter.setLiveName(liveName);
		mPresenter.setNavigation(naviParams);
		mPresenter.setLivePic(pic);
		// LiveDetailActivity 把没有的直播参数传成空列表，同样不算
		if(keys!=null && keys.size()>0){
			mPresenter.setLiveKeys(keys);
		}
	}
	
	private void checkNavigation(){
		// The navigation button shows only if setParams supplied navigation params before initView
		// ran.
		if(mPresenter.getNavigation() !=null){
			ll_navigation.setVisibility(View.VISIBLE);
		}else{
			ll_navigation.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Must be called before onViewCreated to take effect; initData then renders this data instead
	 * of requesting it.
	 */
	public void setDetailData(ResLiveDetailDto data){
		mDataIsFromPreActivity = true;
		mData = data;
	}
	private void initDetailData(final ResLiveDetailDto data){
		// The progress bar is hidden in both cases, but inc_content becomes visible only in
		// setDetailViewData, so null data leaves just the toast.
		ll_progress.setVisibility(View.GONE);
		if(data!=null){
			mData = data;
			setDetailViewData(data);
			// Prepares the share view hidden; false means the panel is not opened automatically.
			initShareView(false);
		}else{
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
					.getContext()
					.getString(R.string.err_get_live_detail_is_null));
		}
	}
	
	private void setDetailViewData(ResLiveDetailDto data){
		inc_content.setVisibility(View.VISIBLE);
		if (mPresenter.getLiveKeys() == null&& !setLivePlayer(data)) {//直播相关数据为空+初始化直播组件失败，直接返回
			return;
		}
		// The detail's keys replace the presenter's keys after the player is built, so a later
		// auth-key refresh uses these keys.
		mPresenter.setLiveKeys(data.getLiveKeys());
		// The detail's default picture overrides the one given in setParams only when it is
		// non-empty.
		if(!TextUtils.isEmpty(data.getDefPicUrl())){
			mPresenter.setLivePic(data.getDefPicUrl());
		}
		lp_live_player.setDefaultImg(mPresenter.getLivePic());
		lp_live_player.setBarrageAndPlayBack(data.isSupportBarrage(),data.isSupportPlayBack());
		tv_live_title.setText(data.getLiveName());
		tv_view_num.setText(String.valueOf(data.getWatchNum()));
		tv_praise_num.setText(String.valueOf(data.getPraiseNum()));
		// The divider and the related list are shown only when there is at least one related live.
		if((data!=null)&&(data.getRelateLives()!=null)&&(data.getRelateLives().size()!=0)){
			v_line.setVisibility(View.VISIBLE);
			rlv_relevant.setVisibility(View.VISIBLE);
		}else{
			v_line.setVisibility(View.GONE);
			rlv_relevant.setVisibility(View.GONE);
		}
		rlv_relevant.setData(data.getRelateLives(), new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				LiveRelevantAdapter adapter = (LiveRelevantAdapter) parent.getAdapter();
				ResRelevantItemDto dto = adapter.getItem(position);
				if (checkThisIsDestory()) {
					return;
				}
				// The related item's own app id, when non-empty, wins over the running app's id.
				String appId = AppSystem.getInstance().getAppId();
				if(!TextUtils.isEmpty(dto.getAppId())){
					appId = dto.getAppId();
				}

				// An empty play type stays -1; non-numeric text makes Integer.parseInt throw
				// NumberFormatException.
				int parsetype = -1;
				String playType = dto.getPlayType();
				if (!TextUtils.isEmpty(playType)) {
					parsetype = Integer.parseInt(playType);
				}

				if (LivePlayerFactory.isIntegrateLiveComponent(dto.getEquipmentType(), parsetype)) {// 新组件播放
					// When this page has navigation params, the new page reuses their city,
					// province and coordinates but takes the id, keys, type and picture from the
					// clicked item; otherwise it is started with plain arguments.
					StartNaviDetailParams oldParams = mPresenter.getNavigation();
					if(oldParams!=null){
						StartNaviDetailParams newParams = new StartNaviDetailParams();
						newParams.setAppId(appId);
						newParams.setCity(oldParams.getCity());
						newParams.setLatitude(oldParams.getLatitude());
						newParams.setLiveId(dto.getLiveId());
						List<ResLiveKeysNew> tempkeys = new ArrayList<ResLiveKeysNew>();
						List<ResLiveKeysDto> oldkeys = dto.getLiveKeys();
						for(ResLiveKeysDto temp:oldkeys){
							ResLiveKeysNew newTemp = new ResLiveKeysNew();
							newTemp.setKeyName(temp.getKeyName());
							newTemp.setKeyValue(temp.getKeyValue());
							tempkeys.add(newTemp);
						}
						newParams.setLiveKeys(tempkeys);
						newParams.setLiveType(dto.getEquipmentType());
						newParams.setLongitude(oldParams.getLongitude());
						newParams.setProvince(oldParams.getProvince());
						newParams.setLivePic(dto.getFirstUrl());
						LiveDetailActivity.startActivity(getActivity(),newParams,dto.getsCategoryId());
					}else{
						LiveDetailActivity.startActivity(getActivity(), dto.getEquipmentType(), dto.getLiveId(),
								dto.getsCategoryId(), appId, dto.getTitle(), dto.getLiveKeys(),dto.getFirstUrl());
					}
				}else{
					// Items that the new component cannot play open in the H5 detail page instead.
					LiveDetailH5Activity.startActivity(getActivity(), dto.getTitle(), dto.getLiveId(), dto.getsCategoryId(), appId);
				}
				// The current page is finished after launching, so only the newly opened detail
				// page remains.
				getActivity().finish();
			}
		});
		if((data!=null)&&(data.getExtInfos()!=null)&&(data.getExtInfos().size()>0)){
			// The first tab is marked selected so that the tab bar matches the pager, which starts
			// at page 0.
			data.getExtInfos().get(0).setSelected(true);
			ldbv_bottom.setData(data.getExtInfos(), new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// Tab clicks move the pager, and the page listener below moves the tab
					// highlight, keeping both in step.
					ldbv_bottom.setSelected(position);
					ldbvp_content.setCurrentItem(position);
				}
			});
			mContentAdapter =  new LiveDetailBottomContentAdapter(getChildFragmentManager());
			List<Fragment> contents = new ArrayList<Fragment>();
			for(int i=0;i<data.getExtInfos().size();i++){
				ResExtInfosDto dto = data.getExtInfos().get(i);
				// One bottom fragment per ext info, indexed by its position i; the child fragment
				// manager is used because these fragments are nested in this one.
				LiveDetailBottomFragment tempContent = LiveDetailBottomFragment.getBottomFragment(dto,ldbvp_content,i);
				tempContent.setData(dto,data.getLiveId(),mPresenter.getAppId(),mData.getLiveName());
				contents.add(tempContent);
			}
			mContentAdapter.addData(contents);
			ldbvp_content.setScrollble(false);
			ldbvp_content.setAdapter(mContentAdapter);
			ldbvp_content.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					// resetHeight is called with the newly selected page before the tab highlight
					// is updated.
					ldbvp_content.resetHeight(position);
					ldbv_bottom.setSelected(position);
				}
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
					
				}
				
				@Override
				public void onPageScrollStateChanged(int state) {
					
				}
			});
		}
	}
	/**
	 * Builds or configures the player and returns true, or false when EZVIE finds the activity
	 * gone. EZVIE always builds a GallaVo view and ALI/GUARDDIAN an Ali view; other types keep the
	 * view inflated from the layout. With null data, the factory params come from the presenter's
	 * live keys; otherwise they come from the detail. A view created here has not been laid out
	 * yet, so getWidth and getHeight return 0.
	 */
	private boolean setLivePlayer(ResLiveDetailDto data){
		FactoryParamDto param = null;
		if(mLiveType == LiveType.EZVIE.getValue()){
			if (checkThisIsDestory()) {
				return false;
			}
			lp_live_player = new LivePlayerView_GallaVo(getActivity());
		}
		if(data == null){
			if(mLiveType == LiveType.ALI.getValue() || mLiveType == LiveType.GUARDDIAN.getValue()){
				lp_live_player =  new LivePlayerView_Ali(getActivity());
			}
			param = mPresenter.getLiveFactoryParamByLiveKeys(lp_live_player.getWidth(), lp_live_player.getHeight(),
						null, null);
		}else{
			// An empty play type stays -1 and an empty max P2P number stays 0; non-empty
			// non-numeric text throws NumberFormatException.
			int parsetype = -1;
			String playType = data.getPlayType();
			if (!TextUtils.isEmpty(playType)) {
				parsetype = Integer.parseInt(playType);
			}
			int parsemax = 0;
			String maxP2Pnum = data.getMaxP2Pnum();
			if (!TextUtils.isEmpty(maxP2Pnum)) {
				parsemax = Integer.parseInt(maxP2Pnum);
			}
			if(mLiveType == LiveType.ALI.getValue() || mLiveType == LiveType.GUARDDIAN.getValue()){
				lp_live_player =  new LivePlayerView_Ali(getActivity(),data.getLiveType(),parsetype,parsemax);
			}
			param = mPresenter.getLiveFactoryParam(data,lp_live_player.getWidth(),lp_live_player.getHeight(), null, null);
		}
		lp_live_player.setData(param, false, false, mPresenter.getLivePic());
		lp_live_player.setILivePlayerViewCallback(this);
		// Praise counts pushed by the player update the praise label directly.
		lp_live_player.setPraiseCallBack(new ILivePraiseCallback() {
			@Override
			public void livePraiseNumNofity(int praiseNum) {
				tv_praise_num.setText(String.valueOf(praiseNum));
			}
		});
		if(mLiveType == LiveType.EZVIE.getValue() || mLiveType == LiveType.ALI.getValue() || mLiveType == LiveType.GUARDDIAN.getValue()){
			// Clearing the container first means that rebuilding the player from the detail data
			// swaps out the one built in onViewCreated.
			lp_player_layout.removeAllViews();
			lp_player_layout.addView(lp_live_player);
		}
		return true;
	}
	@Override
	public void getLiveDetailSuccessed(ResLiveDetailDto data) {
		// Results arriving after the activity is finishing or destroyed are dropped.
		if(checkThisIsDestory()){
			return;
		}
		initDetailData(data);
	}
	@Override
	public void getLiveDetailFailed(String errMsg, boolean isNetWorkError) {
		if(checkThisIsDestory()){
			return;
		}
		// Hiding the progress bar and closing the page are posted to the UI thread; the error
		// toast is shown right away.
		getActivity().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				ll_progress.setVisibility(View.GONE);
				goBackFromLivePlayer();
			}
		});
		BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(errMsg);
	}
	
	@Override
	public void getJHLiveAuthKeySuccessed(ResJHLiveAuthKeyDto data) {
		if(checkThisIsDestory()){
			return;
		}
		 // The returned dto is not read here; the player reloads from the presenter's current live
		 // keys.
		 lp_live_player.changeLiveUrl(mPresenter.getLiveKeys());
	}
	@Override
	public void getJHLiveAuthKeyFailed(String errMsg, boolean isNetWorkError) {
		
	}

	private void initView() {
		// These three types get an empty container and a player built in code; all other types
		// take the player from the layout.
		if(mLiveType== LiveType.EZVIE.getValue() || mLiveType == LiveType.ALI.getValue() || mLiveType == LiveType.GUARDDIAN.getValue()){
			lp_player_layout = (RelativeLayout) rootView.findViewById(R.id.lp_player_layout);
		}else{
			lp_live_player = (LivePlayerView) rootView.findViewById(R.id.lp_live_player);
		}
		inc_content = rootView.findViewById(R.id.inc_content);
		tv_live_title = (TextView) rootView.findViewById(R.id.tv_live_title);
		tv_view_num = (TextView) rootView.findViewById(R.id.tv_view_num);
		tv_praise_num = (TextView) rootView.findViewById(R.id.tv_praise_num);
		ll_navigation = (LinearLayout) rootView.findViewById(R.id.ll_navigation);
		v_line = rootView.findViewById(R.id.v_line);
		rlv_relevant = (LiveRelevantView) rootView.findViewById(R.id.rlv_relevant);
		ldbv_bottom = (LiveDetailBottomView) rootView.findViewById(R.id.ldbv_bottom);
		ldbvp_content = (LiveDetailBottomViewpager) rootView.findViewById(R.id.ldbvp_content);
		ll_progress = (LinearLayout) rootView.findViewById(R.id.ll_progress);
		ll_share_root = (LinearLayout) rootView.findViewById(R.id.ll_share_root);
		checkNavigation();
	}
	
	private void initData() {
		// The receiver is created here, after the player setup, so onResume registers it only
		// after a full onViewCreated.
		mHomeKeyReceiver = new HomeKeyReceiver();
		if(!mDataIsFromPreActivity){
			ll_progress.setVisibility(View.VISIBLE);
			mPresenter.getLiveDetail();
		}else{
			initDetailData(mData);
		}
	}
	
	private void initListener() {
		ll_navigation.setOnClickListener(this);
	}
	private void initShareView(final boolean isShowAuto){
		// On success the share view is created by reflection, added at the bottom of ll_share_root
		// and hidden; isShowAuto opens it straight away through gotoShare. On failure the whole
		// share root is hidden and the message is shown as a toast.
		ElementJudgeUtil.shareElement(new ElementJudgeUtil.IElementJudgeBack() {
			@Override
			public void success() {
				if(checkThisIsDestory()){
					return;
				}
				shareView = ShareReflectionUtil.reflectShareView(getActivity());
				if(shareView != null){
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT
								                               ,LinearLayout.LayoutParams.WRAP_CONTENT);
					params.gravity = Gravity.BOTTOM;
					ll_share_root.removeAllViews();
					ll_share_root.addView((RelativeLayout)shareView, params);
					((RelativeLayout)shareView).setVisibility(View.GONE);
					if(isShowAuto){
						gotoShare();
					}
				}
			}

			@Override
			public void faild(int elementType,String msg) {
				ll_share_root.setVisibility(View.GONE);
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(msg);
			}
		});
	}
	/**
	 * Needs both the share view and the detail data; otherwise it returns silently. It toggles the
	 * share panel and installs the short-URL and content providers.
	 */
	private void gotoShare(){
		if(shareView==null || mData==null){
			return;
		}
		if (!ShareReflectionUtil.executeCheckSupportShare(shareView)) {
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
					.getContext().getString(R.string.err_not_support_share));
	        return;
	    }
		showShareLayout();
		shareView.setGetShortUrlContent( new IshareView.IShareShortUrlContent() {
			@Override
			public String getShareShortUrlContent(String shortUrl, String picUrl, String shareTitle,
					String shareContent, String shareMessage, String shareAppName, int shareId) {
				return ShareReflectionUtil.getShareShortUrlContent(shareTitle, shortUrl, shareTitle, shareContent, shareMessage, shareAppName,shareId);
			}
		});
		ShareReflectionUtil.setShareSquareUrl(shareView,mData.getShareShortUrl());
		shareView.setShareContentEvent(new ShareContentEvent() {
			@Override
			public void getShareContent() {
				// An empty share text falls back to the live name.
				String tempShareContent = mData.getShareContent();
				if(TextUtils.isEmpty(tempShareContent)){
					tempShareContent = mData.getLiveName();
				}
				HashMap<Integer, String> shareContent = ShareReflectionUtil.executeGetShareContent(mData.getShareShortUrl(),
						mData.getLiveName(),
						tempShareContent,AppSystem.getInstance().getAPPName());
				ShareReflectionUtil.executeSetShareContentMap(shareView,
						mData.getShareShortUrl(),  
						mData.getLiveName(), shareContent, 
						mData.getDefPicUrl(), 
						mData.getLiveName(), AppSystem.getInstance().getAPPName(), 19,10);
				// After sharing, the share view is rebuilt with auto-show, which runs gotoShare
				// again.
				shareView.shareContentToOthers(true);
				initShareView(true);
			}
		});
	}
	
	/**
	 * Without navigation params it only shows a toast. Otherwise it first asks for the device
	 * location; on success it looks up an IShowMapView implementation and opens navigation to the
	 * live's stored coordinates. The location itself is not used. A timeout, a failure or a
	 * missing implementation all show the same toast.
	 */
	private void gotoNavigation(){
		StartNaviDetailParams params = mPresenter.getNavigation();
		if(params==null){
			BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
					.getContext()
					.getString(R.string.err_no_navigation_param));
			return;
		}
		GetLocationUtils.getInstance(getActivity()).setiLocationResultCallBack(new ILocationResultCallBack() {
			@Override
			public void timeOut() {
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
						.getContext()
						.getString(R.string.err_no_navigation_param));
			}
			@Override
			public void success(LocationInfo location) {
				IShowMapView navigation = (IShowMapView) ImplerControl.getInstance().getImpl("StoreInfo",
						"IShowMapView", null);
				if (navigation != null) {
					navigation.showNaviView(getActivity(), params.getLongitude(),  
							params.getLatitude(),
							params.getCity(),
							params.getProvince());
				} else {
					BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
							.getContext()
							.getString(R.string.err_no_navigation_param));
				}
			}
			@Override
			public void fail() {
				BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(AppSystem.getInstance()
						.getContext()
						.getString(R.string.err_no_navigation_param));
			}
		});
		// The callback is set before this call so that the result reaches it.
		GetLocationUtils.getInstance(getActivity()).getLocation();//获取地址
	}
	
	/**
	 * Works as a toggle: a hidden panel becomes visible and slides up from its own height over 500
	 * ms, and a visible one is hidden; the cancel button also hides it.
	 */
	private void showShareLayout() {
		if(shareView!=null){
			cancleButton cancle = new cancleButton() {
				@Override
				public void click() {
					hideShareLayout();
				}
			};
			ShareReflectionUtil.executeSetGridViewAndSetCancleButton(shareView,cancle);
			if (((RelativeLayout)shareView).getVisibility() == View.INVISIBLE
				 || ((RelativeLayout)shareView).getVisibility() == View.GONE) {
				((RelativeLayout)shareView).setVisibility(View.VISIBLE);
				TranslateAnimation animation = new TranslateAnimation(0, 0,
						((RelativeLayout)shareView).getHeight(), 0);
				animation.setDuration(500);
				((RelativeLayout)shareView).startAnimation(animation);
			} else {
				hideShareLayout();
			}
		}
	}
	
	private void hideShareLayout() {
		// Acts only on a visible panel: it is set to GONE, then a 500 ms slide down is started.
		if ((shareView != null)&&(((RelativeLayout)shareView).getVisibility() == View.VISIBLE)) {
			((RelativeLayout)shareView).setVisibility(View.GONE);
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, ((RelativeLayout)shareView).getHeight());
            animation.setDuration(500);
            ((RelativeLayout)shareView).startAnimation(animation);
        }
    }
	
	@SuppressLint("NewApi")
	private boolean checkThisIsDestory(){
		boolean isDestory = false;
		if(getActivity()==null || getActivity().isFinishing()){
			isDestory = true;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			if(isDestory || getActivity().isDestroyed()){
				isDestory = true;
			}
		}
		return isDestory;
	}
	
	/**
	 * Stops the player when ACTION_CLOSE_SYSTEM_DIALOGS arrives with the reason extra "homekey";
	 * other reasons are ignored.
	 */
	private class HomeKeyReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				if (TextUtils.equals(reason, "homekey")) {
					if(lp_live_player!=null){
						lp_live_player.stopLiveForHomeKey();
					}
				}
			}
		}
	}
	
}
