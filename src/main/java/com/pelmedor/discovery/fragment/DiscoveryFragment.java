/*
 * Builds the discovery screen from a menu item read from the activity intent or, failing that,
 * from the arguments. The layout for that item's id becomes vertical groups of rows plus a
 * four-column grid of the same items, and a saved LIST/GRID state decides which of the two is
 * visible. The build runs through handler messages: one is posted at the end of onCreateView and
 * another on each OnCreateEvent once the view exists. Each message runs initView and then
 * initHomeClick. Rows, the title-right icon and the grid adapter all share one menuBinder, whose
 * handler drops quick repeat taps and checks authority before routing an item.
 */
package com.pelmedor.discovery.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jh.authoritycomponentinterface.IGetAuthority;
import com.jh.collect.manager.DataCollectManager;
import com.jh.component.getImpl.ImplerControl;
import com.jh.eventControler.EventControler;
import com.jh.placerTemplate.activity.RectangleContentActivity;
import com.jh.placerTemplate.analytical.layout.model.Container;
import com.jh.placerTemplate.analytical.layout.model.Widget;
import com.jh.placerTemplate.analytical.menu.MenuControllerImpl;
import com.jh.placerTemplateTwoStage.analytical.layout.LayoutControllerImpl;
import com.jh.placerTemplateTwoStage.utils.Util;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.event.ClickEvent;
import com.jh.templateinterface.event.OnCreateEvent;
import com.jh.templateinterface.interfaces.BaseFragment_;
import com.jh.templateinterface.menu.clickbinder.DefaultMenuClickHandler;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.menu.clickbinder.MenuBinder;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.tallelin.logincomponentinterface.constants.CPlusConstants;
import com.tallelin.logincomponentinterface.interfaces.IPublicClientCache;
import com.pelmedor.commonlib.R;
import com.pelmedor.commonlib.collectdata.CollectDataContacts;
import com.pelmedor.discovery.View.CustomGridView;
import com.pelmedor.discovery.adapter.GridViewAdapter;
import com.pelmedor.discovery.utils.ImageUtils;
import com.pelmedor.discovery.utils.SharePreferenceUtils;
import com.pelmedor.moremenu.MoreMenuActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发现界面
 * 
 */
public class DiscoveryFragment extends BaseFragment_ implements
		OnClickListener {
	private View view;
	private Button back;
	private ImageView search, change_button;
	private LinearLayout listView_layout;
	private CustomGridView gridView;
	/** 跳入的菜单栏的edtity */
	private JHMenuItem menuItem;
	/**
	 * Refilled on every initView with the widgets found in the main menu map, then handed to the
	 * grid adapter, so the grid shows exactly those items.
	 */
	protected List<JHMenuItem> items = new ArrayList<JHMenuItem>();
	private GridViewAdapter adapter;
	private Bundle bundle;
	private SharePreferenceUtils sharePreferenceUtils;
	private ScrollView scrollView;
	private MenuBinder menuBinder;
	/**
	 * Any message, whatever its what value, rebuilds the layout and installs a fresh click
	 * handler.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			initView(view);
			initHomeClick();
			super.handleMessage(msg);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registering lets onEventMainThread receive events; onDestroy unregisters so a destroyed
		// fragment no longer gets them.
		EventControler.getDefault().register(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		EventControler.getDefault().unregister(this);
	}

	public void onEventMainThread(OnCreateEvent event) {
		// Before onCreateView has run, view is null, and rebuilding then would touch search and
		// the layout fields while they are still null.
		if (view!=null) {
			handler.sendEmptyMessage(0);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		menuBinder = new MenuBinder(getActivity());
		view = inflater.inflate(R.layout.fragment_discovery, null);
		menuItem = (JHMenuItem) getActivity().getIntent().getSerializableExtra(
				"JHMenuItem");
		bundle = getArguments();
		// The intent extra takes priority; the arguments are read only when the intent has no
		// JHMenuItem.
		if (menuItem == null && bundle != null) {
			menuItem = (JHMenuItem) bundle.getSerializable("JHMenuItem");
		}
		// Without a menu item the child views are never looked up and no build message is posted.
		if (menuItem == null) {
			return view;
		}
		TextView textView = (TextView) view.findViewById(R.id.defaultpapertitle);
		textView.setText(menuItem.getName());
		if (bundle != null) {
			boolean isHideTitle = bundle.getBoolean("isHideTitle");
			// When isHideTitle is true, the back button is made visible.
			if (isHideTitle) {
				view.findViewById(R.id.btnBack).setVisibility(View.VISIBLE);

			}
		}
		back = (Button) view.findViewById(R.id.btnBack);
		back.setOnClickListener(this);
		search = (ImageView) view.findViewById(R.id.search);
		listView_layout = (LinearLayout) view
				.findViewById(R.id.listView_layout);
		gridView = (CustomGridView) view.findViewById(R.id.gridView_layout);
		scrollView = (ScrollView) view.findViewById(R.id.scrollView_layout);

		change_button = (ImageView) view.findViewById(R.id.change);
		change_button.setOnClickListener(this);

		view.findViewById(R.id.search).setOnClickListener(this);
		sharePreferenceUtils = SharePreferenceUtils.newInstance();
		String state = sharePreferenceUtils.getState();
		// An empty state counts as LIST and is saved, so the first launch shows the list and
		// stores that choice. Any other value leaves both views as the layout sets them.
		if (SharePreferenceUtils.LIST.equals(state) || "".equals(state)) {
			scrollView.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
			change_button.setBackgroundResource(R.drawable.qiehuan_well_discovery);
			sharePreferenceUtils.saveState(SharePreferenceUtils.LIST);
		} else if (SharePreferenceUtils.GRID.equals(state)) {
			scrollView.setVisibility(View.GONE);
			gridView.setVisibility(View.VISIBLE);
			change_button.setBackgroundResource(R.drawable.qiehuan_list_discovery);
			sharePreferenceUtils.saveState(SharePreferenceUtils.GRID);
		}
		// Posting instead of calling directly delays the build until after this method returns.
		handler.sendEmptyMessage(0);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	/**
	 * 加载发现界面layout
	 */
	private void initView(View view) {
		if (menuItem == null) {
			return;
		}
		// The search icon starts hidden and is shown again only if a title_right container maps to
		// a menu item.
		search.setVisibility(View.GONE);
		// Clearing both the rows and items first keeps a repeated build from duplicating entries.
		listView_layout.removeAllViews();
		items.clear();

		String oneColumID = null;
		if (menuItem != null) {
			oneColumID = menuItem.getId();
		}
		if (oneColumID == null) {
			return;
		}
		ArrayList<Container> cs = null;
		try {
			// Any exception from the layout lookup leaves cs null, and nothing is built.
			cs = LayoutControllerImpl.getInstance().getLayout(oneColumID);
		} catch (Exception e) {
		}
		if (cs != null) {
			MenuControllerImpl controller = MenuControllerImpl.getInstance();
			HashMap<String, JHMenuItem> map;
			// With no controller the map is empty, so every row is built without a title and
			// without an item.
			if (controller == null) {
				map = new HashMap<String, JHMenuItem>();
			} else {
				map = controller.getMainMenu();
			}
			if (cs != null) {
				for (int i = 0; i < cs.size(); i++) {
					Container c = cs.get(i);
					LinearLayout group = new LinearLayout(getActivity());
					group.setOrientation(LinearLayout.VERTICAL);

					ArrayList<Object> elements = c.elements;
					for (int j = 0; j < elements.size(); j++) {
						Object element = elements.get(j);
						// This local hides the field of the same name. It stays null when the
						// widget id is not in the map, and the icon and click binding then receive
						// null.
						JHMenuItem menuItem = null;
						if (element instanceof Widget) {
							Widget w = (Widget) element;
							String title = null;
							LayoutInflater inf = LayoutInflater
									.from(getActivity());
							View itemView = inf.inflate(
									R.layout.discovery_menu_item, null);
							// 每组最后一项不显示分割线
							if (j == elements.size() - 1) {
								itemView.findViewById(R.id.line).setVisibility(
										View.GONE);
							}
							// Only matched widgets go into items. For example, a group of three
							// widgets with two matches gives three rows but only two grid cells.
							if (map.containsKey(w.id)) {
								menuItem = map.get(w.id);
								title = menuItem.getName();
								items.add(menuItem);
							}
							TextView textView = (TextView) itemView
									.findViewById(R.id.title);
							if (title != null) {
								textView.setText(title);
							}
							ImageUtils.setImageIcon(menuItem,
									(ImageView) itemView.findViewById(R.id.icon),
									50, 50);
							menuBinder.setClickListener(itemView, menuItem);
							group.addView(itemView);
						}
						if (element instanceof Container) {
							Container child = (Container) element;
							// Only the first element of a title_right container is used, and only
							// when it is a Widget whose id is in the map.
							if ("title_right".equals(child.position)) {
								if (child.elements.size() > 0) {
									Object o = child.elements.get(0);
									if (o instanceof Widget) {
										menuItem = map.get(((Widget) o).id);
									}
									if (menuItem != null) {
										ImageUtils.setImageIcon(menuItem,
												search, 50, 50);
										search.setVisibility(View.VISIBLE);
										menuBinder.setClickListener(search,
												menuItem);
									}
								}
							}
							if ("title_left".equals(child.position)) {
							}
						}

					}
					LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT);
					// The first group gets 20 above and 20 below; later groups get only 20 below,
					// so every gap between groups is 20 pixels.
					if (i == 0) {
						p.setMargins(0, 20, 0, 20);
					} else {
						p.setMargins(0, 0, 0, 20);
					}
					listView_layout.addView(group, p);
				}
			}
			// The adapter and its four columns are set up once; later builds only refill it.
			if (adapter == null) {
				adapter = new GridViewAdapter(getActivity(), menuBinder);
				gridView.setNumColumns(4);
				gridView.setAdapter(adapter);
				adapter.setGridView(items, 0, 0);
			} else {
				adapter.setGridView(items, 0, 0);
			}
		}

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.change) {

			// The toggle mirrors onCreateView: an empty or LIST state switches to GRID, GRID
			// switches to LIST, and the new state is saved each time.
			String state = sharePreferenceUtils.getState();
			if (SharePreferenceUtils.LIST.equals(state) || "".equals(state)) {
				scrollView.setVisibility(View.GONE);
				gridView.setVisibility(View.VISIBLE);
				sharePreferenceUtils.saveState(SharePreferenceUtils.GRID);
				change_button.setBackgroundResource(R.drawable.qiehuan_list_discovery);
			} else if (SharePreferenceUtils.GRID.equals(state)) {
				scrollView.setVisibility(View.VISIBLE);
				gridView.setVisibility(View.GONE);
				sharePreferenceUtils.saveState(SharePreferenceUtils.LIST);
				change_button.setBackgroundResource(R.drawable.qiehuan_well_discovery);
			}
		}else if (v.getId()==R.id.btnBack){
			getActivity().finish();
		}
	}

	private IGetAuthority mIGetAuthority;
	private long lastClickTime = 0L;
	/**
	 * Minimum gap between accepted taps, in milliseconds.
	 */
	private static final int MIN_CLICK_DELAY_TIME = 1000;

	/**
	 * 初始化item的点击跳转事件
	 */
	private void initHomeClick() {
		menuBinder.setHandler(new DefaultMenuClickHandler() {

			@Override
			public boolean click(Context context, JHMenuItem menuItem) {
				long currentTime = System.currentTimeMillis();
				boolean clickHadle = false;
				// A tap within 1000 ms of the last accepted one returns false and does nothing.
				// With lastClickTime at 5000, a tap at 6000 is dropped because the gap is 1000 and
				// the test uses <=, while a tap at 6001 is accepted. Since lastClickTime starts at
				// 0, the first tap always passes.
				if (currentTime - lastClickTime <= MIN_CLICK_DELAY_TIME) {
				} else {
					clickHadle = true;
					// 点击的时候传入当前时间
					lastClickTime = currentTime;
					// A parent item opens the two-stage screen, records MENUITEM_CLICK with its
					// id, and returns before any of the checks below.
					if (menuItem.getParentflag() == 1) {
							Util.goRectangleTwoStage(getActivity(),menuItem.getId());			
							DataCollectManager.collectDataByCurrentServiceType(CollectDataContacts.MENUITEM_CLICK,menuItem==null ? null:menuItem.getId());
						return true;
					} 
					else{
						// If the client-cache component is available, it is given the item through
						// domainReplace before the item is routed.
						IPublicClientCache iPublicClientCache = (IPublicClientCache) ImplerControl.getInstance().getImpl(CPlusConstants.CPLUS_COMPONENT_NAME, "IPublicClientCache", null);
						if(iPublicClientCache != null){
							iPublicClientCache.domainReplace(menuItem);
						}
					}
					// Each failing authority gate returns clickHadle, which is true here, so the
					// tap counts as handled without any navigation.
					if (mIGetAuthority!=null) {
						// 判断当前有无权限
						if (menuItem.isNewsCancel()) {
							// 如果没有权限的话
							if(!mIGetAuthority.showToast(context, "PlacerAuthority", 0,menuItem.getNavigateNote())){
								return clickHadle;
							}
						}
						/**获取权限*/
						int authorityResult = mIGetAuthority.getAuthority(menuItem.getAuthority(), "PlacerAuthority", null);
						if(!mIGetAuthority.showToast(context, "PlacerAuthority",authorityResult, menuItem.getNavigateNote())){
							return clickHadle;
						}
						// For NewsColumn items, the extended JSON is parsed to get a third
						// authority group. If parsing fails, sideiItemDto stays null and that
						// check is skipped.
						if ("NewsColumn".equals(menuItem.getBusiness())) {
							String extend = menuItem.getExtended().trim();
							SideiItemDto sideiItemDto = null;
							try {
								sideiItemDto = GsonUtil.parseMessage(extend, SideiItemDto.class);
							} catch (GsonUtil.JSONException e) {
								e.printStackTrace();
							}
							if (sideiItemDto != null) {
								authorityResult = mIGetAuthority.getAuthority(sideiItemDto.getAuthorityGroup(), "PlacerAuthority", null);
								if(!mIGetAuthority.showToast(context, "PlacerAuthority",authorityResult, menuItem.getNavigateNote())){
									return clickHadle;
								}
							}

						}
					}
					// A function item that has both extended data and a business is handed off as
					// a ClickEvent aimed at RectangleContentActivity. Because this test comes
					// first, such items never reach the two-stage test below.
					if (!TextUtils.isEmpty(menuItem.getExtended().trim())
							&& menuItem.getType().equals("function")
							&& !TextUtils.isEmpty(menuItem.getBusiness().trim())) {
						//设置EventBus事件
						ClickEvent event = new ClickEvent("",0);
						event.setContext(getActivity());
						event.setObject(menuItem);
						event.setClas(RectangleContentActivity.class);
						EventControler.getDefault().post(event);
						return clickHadle;
					}
					// A function item whose business is the two-stage template name opens the
					// two-stage screen.
					if (menuItem.getType().trim().equals("function")&&!TextUtils.isEmpty(menuItem.getBusiness().trim())&&menuItem.getBusiness().trim().equals(TemplateConstants.TEMPLATE_STAGETWO_NAME)) {
							Util.goRectangleTwoStage(getActivity(),menuItem.getId());
						return true;
					}
					if (menuItem.getParentflag() == 1) {
						MoreMenuActivity.StartMoreMenuActivity(context,
								menuItem.getName(), menuItem.getId(),
								RectangleContentActivity.class);
						return true;
					}
					// Any item not routed above falls back to the default handling.
					return super.click(context, menuItem);
				}
				return clickHadle;
			}

			@Override
			public boolean click(Context context, SideiItemDto sideiItemDto) {
				//设置EventBus事件
				ClickEvent event = new ClickEvent("",0);
				event.setContext(getActivity());
				event.setObject(sideiItemDto);
				event.setClas(RectangleContentActivity.class);
				EventControler.getDefault().post(event);
				return true;
			}
		});

	}
}
