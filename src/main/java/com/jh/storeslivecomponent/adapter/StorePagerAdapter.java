/*
 * Pager adapter for store cards. setParams replaces the adapter's own list along with the totals
 * used in the page label; instantiateItem inflates a fresh view per position, fills it through a
 * ViewHolder and adds it to the container, and destroyItem only removes it, so views are never
 * reused. setPrimaryItem records the pager's current view for getCurrentSelectedView. Tapping a
 * card opens a detail screen through an IStartLiveInterface obtained from ImplerControl, with the
 * call chosen by store type.
 */
package com.jh.storeslivecomponent.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.StartNaviDetailParams;
import com.jh.liveinterface.interfaces.IStartLiveInterface;
import com.jh.net.NetStatus;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.interfaces.IShowMsg;
import com.jh.storeslivecomponent.utils.GetLocationUtils;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class StorePagerAdapter extends PagerAdapter {

	private List<GetLiveMapListChildResNew> datas;

	private final String canyin = "canyin";
	private final String lvyou = "lvyou";

	private Context mContext;

	/**
	 * Created with no looper argument, so the delayed image-failure work runs on the thread that
	 * built the adapter.
	 */
	private Handler handler = new Handler();
	
	private GetLocationUtils getLocationUtils;

	public StorePagerAdapter(Context context) {
		super();
		datas = new ArrayList<GetLiveMapListChildResNew>();
		mContext = context;
		getLocationUtils = GetLocationUtils.getInstance(mContext);
		
	}

	private int totalCounts;

	private int pageNum;

	private int totalCountsSingle;

	public void setParams(List<GetLiveMapListChildResNew> datas, int totalCounts, int pageNum) {
		totalCountsSingle = datas.size();
		this.totalCounts = totalCounts;
		this.pageNum = pageNum;
		// Copies the elements into datas rather than keeping the caller's list; totalCountsSingle
		// was read from the same argument just before.
		this.datas.clear();
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	private IShowMsg iShowMsg;

	public void setIShowMsg(IShowMsg iShowMsg) {
		this.iShowMsg = iShowMsg;
	}

	@Override
	public int getCount() {
		return datas == null ? 0 : datas.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page key is the view itself, as returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		// Inflated with a null root, so its layout params are assigned when the container adds it
		// below.
		View view = LayoutInflater.from(mContext).inflate(R.layout.store_viewpager_view, null);
		ViewHolder viewHolder = initViewHolder(view);
		setViews(viewHolder, datas.get(position), position);
		container.addView(view);
		return view;
	}
	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		// Stays null until the pager first reports a primary item.
		currentSelectedView = (View) object;
		super.setPrimaryItem(container, position, object);
	}
	private View currentSelectedView;
	public View getCurrentSelectedView() {
		return currentSelectedView;
	}

	public class ViewHolder {
		private SimpleDraweeView store_viewpager_item_image;
		private SimpleDraweeView cover_view_address_bg;
		private SimpleDraweeView cover_view_bg;
		private TextView store_page_of_view;
		private TextView store_viewpager_address;
		private TextView store_viewpager_name;
		private TextView store_viewpager_distance;
		private RelativeLayout store_info_camera_close_ll;
		private RelativeLayout store_viewpager_rl;
		private ImageView store_info_govgrade;
	}

	private ViewHolder initViewHolder(View view) {
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.store_viewpager_item_image = (SimpleDraweeView) view.findViewById(R.id.store_viewpager_item_image);
		viewHolder.cover_view_address_bg = (SimpleDraweeView) view.findViewById(R.id.cover_view_address_bg);
		viewHolder.cover_view_bg = (SimpleDraweeView) view.findViewById(R.id.cover_view_bg);
		viewHolder.store_page_of_view = (TextView) view.findViewById(R.id.store_page_of_view);
		viewHolder.store_viewpager_address = (TextView) view.findViewById(R.id.store_viewpager_address);
		viewHolder.store_viewpager_name = (TextView) view.findViewById(R.id.store_viewpager_name);
		viewHolder.store_viewpager_distance = (TextView) view.findViewById(R.id.store_viewpager_distance);
		viewHolder.store_info_camera_close_ll = (RelativeLayout) view.findViewById(R.id.store_info_camera_close_ll);
		viewHolder.store_viewpager_rl = (RelativeLayout) view.findViewById(R.id.store_viewpager_rl);
		viewHolder.store_info_govgrade = (ImageView)view.findViewById(R.id.store_info_govgrade);
		// Tags the view with its holder so the holder can be fetched from the view later.
		view.setTag(viewHolder);
		return viewHolder;
	}

	private void setViews(final ViewHolder viewHolder, final GetLiveMapListChildResNew storeDto, int position) {
		// 图片显示
		String defPicUrl = storeDto.getStoreImage();
		Uri uri = null;
		if (defPicUrl != null) {
			uri = Uri.parse(defPicUrl);
		}
		// uri is null when the store has no image URL; the controller is built either way.
		DraweeController controller = getDraweeController(viewHolder, uri);
		viewHolder.store_viewpager_item_image.setController(controller);

		// A liveId that is present and differs from this constant string shows the address cover
		// and hides the closed-camera layout; every other store gets the reverse.
		if (storeDto.getLiveId() != null && !storeDto.getLiveId().equals("00000000-0000-0000-0000-000000000000")) {
			if (viewHolder.store_viewpager_item_image != null) {
				viewHolder.store_info_camera_close_ll.setVisibility(View.GONE);
				viewHolder.cover_view_address_bg.setVisibility(View.VISIBLE);
				viewHolder.cover_view_bg.setVisibility(View.GONE);
			}
		} else {
			if (viewHolder.store_viewpager_item_image != null) {
				viewHolder.store_info_camera_close_ll.setVisibility(View.VISIBLE);
				viewHolder.cover_view_address_bg.setVisibility(View.GONE);
				viewHolder.cover_view_bg.setVisibility(View.VISIBLE);
			}
			viewHolder.store_viewpager_rl.setOnClickListener(null);
		}

		viewHolder.store_viewpager_rl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// iShowMsg must be set through setIShowMsg before a tap without network, or this
				// call fails on null.
				if (!NetStatus.hasNet(mContext)) {
					iShowMsg.showMessage(mContext.getString(R.string.stores_error_no_network));
				} else {
					// The implementation is looked up on every tap; when none is returned, the tap
					// does nothing.
					IStartLiveInterface iStartLive = (IStartLiveInterface) ImplerControl.getInstance().getImpl(
							LiveContants.LIVECOMCONTANTS, "IStartLiveInterface", null);
					if ((iStartLive != null)) {
						// canyin stores open the store detail with the last known coordinates
						// passed as strings; lvyou stores also need the liveId check, and their
						// ordinate strings must parse as doubles or parseDouble throws. Any other
						// type does nothing.
						if (storeDto.getStoreType().equals(canyin)) {
							iStartLive.startLiveStoreDetailActivity(storeDto.getAppId(), storeDto.getStoreId(),
									storeDto.getShopAppId(), getLocationUtils.getLastLatitude() + "",getLocationUtils.getLastLongitude() + "", storeDto.getStoreImage());
						} else if (storeDto.getStoreType().equals(lvyou) && storeDto.getLiveId() != null &&
								!storeDto.getLiveId().equals("00000000-0000-0000-0000-000000000000")) {

							StartNaviDetailParams params = new StartNaviDetailParams();
							params.setAppId(storeDto.getAppId());
							params.setLiveId(storeDto.getLiveId());
							params.setCity(storeDto.getCityName());
							params.setLatitude(Double.parseDouble(storeDto.getOrdinateLat()));
							params.setLiveType(storeDto.getLiveType());
							params.setLongitude(Double.parseDouble(storeDto.getOrdinateLon()));
							params.setProvince(storeDto.getProvinceName());
							iStartLive.startLiveDetailActivity(mContext, params);
						}
					}
				}
			}
		});

		// 页码显示
		String pageInfo = 
				(StoresLiveUtils.BASECOUNT * (pageNum -1 ) + (position + 1)) + "";
		// When the reported total is below BASECOUNT, the size of the current batch is shown.
		int totalCount = totalCounts;
		if (totalCounts < StoresLiveUtils.BASECOUNT) {
			totalCount = totalCountsSingle;
		}
		// pageNum counts from 1: with a BASECOUNT of 10, pageNum 3 and position 4 the number is 10
		// * 2 + 5 = 25, shown as, e.g., 25 of 40.
		viewHolder.store_page_of_view.setText(pageInfo + " of " + totalCount);
		// 地址填充
		String storeAddress = storeDto.getStoreAddress();
		// A null or empty address leaves only the label prefix.
		if (TextUtils.isEmpty(storeAddress)) {
			storeAddress = "";
		}
		viewHolder.store_viewpager_address.setText("地址：" + storeAddress);

		// 距离
		viewHolder.store_viewpager_distance.setText(storeDto.getRealDistance());

		// 店名
		viewHolder.store_viewpager_name.setText(storeDto.getStoreName());
		int gradeId = getGovGradeImg(storeDto.getGovGrade());
		// 0 means getGovGradeImg found no match, so the icon is hidden.
		if(gradeId == 0){
			viewHolder.store_info_govgrade.setVisibility(View.GONE);
		}else{
			viewHolder.store_info_govgrade.setVisibility(View.VISIBLE);
			viewHolder.store_info_govgrade.setBackgroundResource(gradeId);
		}
	}

	private DraweeController getDraweeController(final ViewHolder viewHolder, Uri uri) {
		ControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
			@Override
			public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

			}

			@Override
			public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {

			}

			@Override
			public void onFailure(String id, Throwable throwable) {
				// After a one-second delay the placeholder switches to the color_666666 resource.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						((GenericDraweeHierarchy) viewHolder.store_viewpager_item_image.getHierarchy())
								.setPlaceholderImage(R.color.color_666666);
					}
				}, 1000);
			}
		};
		// Animated images start playing on their own once loaded.
		return Fresco.newDraweeControllerBuilder().setControllerListener(controllerListener)
				.setUri(uri).setAutoPlayAnimations(true)
				.build();
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		View contentView = (View) object;
		// The view is discarded, since instantiateItem always inflates a new one.
		container.removeView(contentView);
	}

	/**
	 * 根据评级返回对应的图标资源
	 * @param govGrade 评级，如 "A|1"
	 * @return 图标资源ID，无匹配时为0
	 */
	public int getGovGradeImg(String govGrade) {
		// Only the nine exact strings A|1 through C|3 map to an icon; null, other case or extra
		// spacing returns 0. Calling equals on the literal keeps a null grade from throwing.
		int gradeId = 0;
		if("A|1".equals(govGrade)){
			gradeId = R.drawable.store_info_a_1;
		}else if("A|2".equals(govGrade)){
			gradeId = R.drawable.store_info_a_2;
		}else if("A|3".equals(govGrade)){
			gradeId = R.drawable.store_info_a_3;
		}else if("B|1".equals(govGrade)){
			gradeId = R.drawable.store_info_b_1;
		}else if("B|2".equals(govGrade)){
			gradeId = R.drawable.store_info_b_2;
		}else if("B|3".equals(govGrade)){
			gradeId = R.drawable.store_info_b_3;
		}else if("C|1".equals(govGrade)){
			gradeId = R.drawable.store_info_c_1;
		}else if("C|2".equals(govGrade)){
			gradeId = R.drawable.store_info_c_2;
		}else if("C|3".equals(govGrade)){
			gradeId = R.drawable.store_info_c_3;
		}
		return gradeId;
	}
}
