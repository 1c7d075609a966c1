/*
 * Shows a swipeable guide built from images in the assets guide folder, then moves on to the next
 * screen. onCreate reads the page count, initData inflates one page per index and keeps only those
 * whose image loaded, and initPage builds one indicator dot per kept page and hands the pages to a
 * FlipperGallery that keeps the dots in step. The last page's button continues at once when
 * MultiDexApplication.dexLoad is set; otherwise it registers for a MultiDexEvent whose handler
 * does the same. onDestroy undoes that registration.
 */
package com.jh.startpage.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.jh.common.app.application.AppSystem;
import com.jh.common.login.callback.ICallBack;
import com.jh.component.format.Format;
import com.jh.component.format.FormatConfigLoader;
import com.jh.eventControler.EventControler;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.multidex.MultiDexApplication;
import com.jh.multidex.event.MultiDexEvent;
import com.jh.startpage.fviewflipper.FlipperGallery;
import com.jh.startpage.service.ServiceImpl_modify;
import com.jh.utils.AfterStartpageUtil;
import com.pelmedor.commonlib.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideActivity$ extends Activity {
	private ViewFlipper vp_guide;
	private LinearLayout ll_point;
	private List<View> list;
	private FlipperGallery gallery;
	private int size;
	private int lastPosition;
	private ServiceImpl_modify serviceImpl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		// 获取数据
		size = getIntent().getIntExtra("num", 0);
		// list must exist before initData fills it, and initPage reads the filled list, so these
		// calls must keep this order.
		list = new ArrayList<View>();
		initView();
		initData();
		initPage();
		// 初始化服务
		serviceImpl = new ServiceImpl_modify();
		serviceImpl.initService(this);
	}

	/** 根据assets/guide下的图片初始化引导页 */
	private void initData() {
		AssetManager assets = getAssets();
		String[] list_dir = null;
		try {
			// If listing fails, list_dir stays null; the search below then throws inside its try,
			// so every page is dropped and list stays empty.
			list_dir = assets.list("guide");
		} catch (IOException e) {
			e.printStackTrace();
		}
		for (int i = 0; i < size; i++) {
			RelativeLayout vp_guide_item = (RelativeLayout) View.inflate(this,
					R.layout.vp_guide_item, null);
			ImageView iv_guide = (ImageView) vp_guide_item
					.findViewById(R.id.iv_guide);
			// Only the page for the last index gets the visible button, and that page is still
			// added only if its own image is found below.
			if (i == size - 1) {
				Button btn_guide = (Button) vp_guide_item
						.findViewById(R.id.btn_guide);
				btn_guide.setVisibility(View.VISIBLE);
				btn_guide.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (MultiDexApplication.dexLoad) {
							serviceImpl.initService(GuideActivity$.this);
							startMainActivity();
						} else {
							try {
								Toast.makeText(AppSystem.getInstance().getContext(), "正在初始化", Toast.LENGTH_SHORT).show();
								EventControler.getDefault().register(GuideActivity$.this);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

					}
				});
			}
			Drawable drawable = null;
			String drawStr = "";
			try {
				for (int j = 0; j < list_dir.length; j++) {
					String draw = list_dir[j];
					// Takes the text between the first underscore and the next dot, so a file
					// named guide_3.png matches index 2 (3 == i + 1). A name without an underscore
					// throws, which is caught and ends the search for this page.
					drawStr = draw.split("_")[1].split("\\.")[0];
					if (String.valueOf(i + 1).equals(drawStr)) {
						drawable = MoreMenuView.formAssert(this, "guide/"
								+ draw);
						break;
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Pages without a bitmap are dropped, so list may hold fewer than size pages, and the
			// dots are counted from list.
			if (drawable != null) {
				BitmapDrawable bd = (BitmapDrawable) drawable;
				if (null != bd) {
					Bitmap bm = bd.getBitmap();
					if (null != bm) {
						iv_guide.setImageBitmap(bm);
						list.add(vp_guide_item);
					}
				}
			}
		}
	}

	/**
	 * Runs once dex loading finishes after the button registered this activity, and continues
	 * exactly as the button would have.
	 */
	public void onEventMainThread(MultiDexEvent event) {
		serviceImpl.initService(GuideActivity$.this);
		startMainActivity();
	}

	/** 获取视图 */
	private void initView() {
		vp_guide = (ViewFlipper) findViewById(R.id.vp_guide);
		ll_point = (LinearLayout) findViewById(R.id.ll_point);
	}
	/** 跳转Main页面 */
	private void startMainActivity() {
		ICallBack<String> iCallBack = new ICallBack<String>() {
            @Override
            public void success(boolean isSuccess) {
                if (isSuccess){
                    finish();
                }
            }
            @Override
            public void fail(String errorMessage) {

            }
        };
        // When the helper reports a post-start page it takes over, and the callback finishes this
        // activity on success; otherwise the next activity's class name comes from the Format
        // keyed by layoutType in appId.xml.
        if(!AfterStartpageUtil.checkIsHaveAfterStartpage(this, iCallBack)){
            Intent intent = new Intent();
            HashMap<String, Format> formats = FormatConfigLoader.newInstance().getFormats();
            String layoutType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "layoutType");
            String activity = formats.get(layoutType).getActivity();
            try {
                Class<?> clas = Class.forName(activity);
                intent.setClass(this, clas);
                startActivity(intent);
                finish();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
	}

	/** 初始化控制指示点 */
	private void initPage() {
		for (int i = 0; i < list.size(); i++) {
			ImageView point = new ImageView(this);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.rightMargin = 20;
			point.setLayoutParams(params);
			point.setBackgroundResource(R.drawable.point_bg);
			if (i == 0) {
				point.setEnabled(true);
			} else {
				point.setEnabled(false);
			}
			ll_point.addView(point);
		}
		gallery = new FlipperGallery(this, vp_guide, list);
		gallery.setPageChangeListener(new FlipperGallery.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Positions can exceed the page count, so they are wrapped: with 4 pages, position
				// 5 lights dot 1 and turns off the previous dot. lastPosition starts at 0,
				// matching the dot enabled above.
				int i = position % list.size();
				ll_point.getChildAt(i).setEnabled(true);
				ll_point.getChildAt(lastPosition).setEnabled(false);
				lastPosition = i;
			}
		});
	}

	@Override
	protected void onDestroy() {
		try {
			EventControler.getDefault().unregister(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The flag is static, so it outlives this instance unless reset here.
		ServiceImpl_modify.initService = false;
		super.onDestroy();
	}

}
