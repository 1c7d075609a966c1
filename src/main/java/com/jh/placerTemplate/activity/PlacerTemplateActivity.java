/*
 * Main template screen. It fills a carousel from the turnview component when the menu defines one,
 * and puts a DiscoveryFragment for the root menu column into the fragment container. It stays
 * registered on the event bus for its whole life, so a menu ClickEvent posted while it exists
 * reaches onEventMainThread, which starts the activity that the event names. The menu data comes
 * from MenuControllerImpl and the component implementations from ImplerControl.
 */
package com.jh.placerTemplate.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.fragment.JHFragmentActivity;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.reflect.JHWebReflection;
import com.jh.turnviewinterface.callback.ITurnViewCallback;
import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.turnviewinterface.domain.TurnViewsDTO;
import com.jh.turnviewinterface.interfaces.IGetTurnView;
import com.jh.webviewinterface.dto.JHWebViewData;
import com.pelmedor.commonlib.R;
import com.pelmedor.discovery.fragment.DiscoveryFragment;

import java.io.Serializable;

/**
 * 模板主界面：以发现页显示主菜单（menu.json 中 id 为 root 的栏目），并打开菜单点击事件指定的界面
 */
public class PlacerTemplateActivity extends JHFragmentActivity {
	/**
	 * Both ids are keys into MenuControllerImpl's main menu map.
	 */
	public static final String ROOT_ID = "root";
	public static final String TURNVIEW_ID = "home_turnview";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_placer_template);
		EventControler.getDefault().register(this);
		// Runs on every creation, because views are rebuilt even when fragments are restored.
		showTurnView();
		// On recreation the fragment manager restores the existing fragment, so adding another
		// here would show two. A missing root entry is passed on as null.
		if (savedInstanceState == null) {
			JHMenuItem root = MenuControllerImpl.getInstance().getMainMenu().get(ROOT_ID);
			DiscoveryFragment fragment = new DiscoveryFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("JHMenuItem", root);
			fragment.setArguments(bundle);
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
		}
	}

	/** 主菜单中的轮播图项（extended 为轮播位置）显示在菜单上方，点击图片打开其详情页 */
	private void showTurnView() {
		JHMenuItem item = MenuControllerImpl.getInstance().getMainMenu().get(TURNVIEW_ID);
		IGetTurnView getTurnView = (IGetTurnView) ImplerControl.getInstance().getImpl("turnview", "IGetTurnView", null);
		// Without a carousel menu entry or a registered turnview component the container is simply
		// left as it is.
		if (item == null || getTurnView == null) {
			return;
		}
		ViewGroup container = (ViewGroup) findViewById(R.id.turnview_container);
		container.addView((View) getTurnView.getTurnViewFromNet(this, item.getExtended(),
				TurnViewConstants.TurnViewBizType.HOME, item.getTurnViewType(), new ITurnViewCallback() {
					@Override
					public void onTurnViewClick(TurnViewsDTO turnView, int index) {
						// A tapped picture opens its detail URL in the web view, with its title.
						JHWebReflection.startJHWebview(PlacerTemplateActivity.this,
								new JHWebViewData(turnView.getDetailUrl(), turnView.getTitle()));
					}
				}));
		container.setVisibility(View.VISIBLE);
	}

	/** 菜单项点击：打开事件指定的界面，菜单项作为"JHMenuItem"传入 */
	public void onEventMainThread(ClickEvent event) {
		Intent intent = new Intent(this, event.getClas());
		// The event's object must be Serializable to travel as the extra.
		intent.putExtra("JHMenuItem", (Serializable) event.getObject());
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy so no event reaches an activity that is being
		// destroyed.
		EventControler.getDefault().unregister(this);
		super.onDestroy();
	}
}
