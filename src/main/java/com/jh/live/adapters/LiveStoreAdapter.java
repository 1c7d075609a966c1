/*
 * Backs a ListView of live stores. Callers load rows through refreshData, addData or clearData,
 * and getView binds each ResLiveStoreItemDto onto a recycled row whose views are cached in a
 * ViewHolder. Each row shows the store picture, a camera icon chosen from the equipment status, a
 * level badge decoded by setLevelImage, the watch and praise counters, the category, the area and
 * the distance. Every row is read from the single mDatas list, which the adapter creates itself
 * and only changes through its own methods.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResLiveStoreItemDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreAdapter extends BaseAdapter{
	
	/**
	 * Created empty in the constructor and read by getCount, getItem and getView, so every change
	 * must go through the methods below to stay in step with the list view.
	 */
	private List<ResLiveStoreItemDto> mDatas;
	private Context mContext;
	private LayoutInflater mInflater;

	public LiveStoreAdapter(Context context) {
		super();
		this.mContext = context;
		mDatas = new ArrayList<ResLiveStoreItemDto>();
		this.mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * 清空数据
	 */
	public void clearData() {
		// Clears without calling notifyDataSetChanged, so an attached list keeps drawing the old
		// rows until a later refresh or add notifies it.
		mDatas.clear();
	}
	
	/**
	 * 刷新数据，替换原有数据
	 * @param datas
	 */
	public void refreshData(List<ResLiveStoreItemDto> datas){
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		
		// A null or empty argument leaves the list empty, but notifyDataSetChanged still runs, so
		// the view redraws as an empty list.
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * 添加数据
	 * @param datas
	 */
	public void addData(List<ResLiveStoreItemDto> datas){
		// Null or empty input returns before notifying, so nothing is redrawn. Other input is
		// appended after the current rows, which suits loading further pages.
		if (datas == null || datas.size() == 0) {
			return;
		}
		
		mDatas.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResLiveStoreItemDto getItem(int position) {
		// Positions at or beyond the size yield null instead of an exception.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the row id, so an id names a slot rather than a particular store
		// once the data is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ResLiveStoreItemDto item = getItem(position);
		// A new row inflates the layout and caches its looked-up views in a ViewHolder stored as
		// the tag. A recycled row reads the holder back, which skips findViewById on each bind.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_live_store_list_item, null);
			holder.riv_live_store_img = (SimpleDraweeView) convertView.findViewById(R.id.riv_live_store_img);
			holder.iv_camera = (ImageView) convertView.findViewById(R.id.iv_camera);
			holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
			holder.iv_level = (ImageView) convertView.findViewById(R.id.iv_level);
			holder.tv_level_null = (TextView) convertView.findViewById(R.id.tv_level_null);
			holder.tv_watch = (TextView) convertView.findViewById(R.id.tv_watch);
			holder.tv_praise = (TextView) convertView.findViewById(R.id.tv_praise);
			holder.tv_category = (TextView) convertView.findViewById(R.id.tv_category);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.tv_distance = (TextView) convertView.findViewById(R.id.tv_distance);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//图片
		if (!TextUtils.isEmpty(item.getStorePicUrl())) {
			Uri uri=null;
			// urlReplaceHttps may return null; a null Uri is then passed and the view shows no
			// image.
			String url=DisplayUtils.urlReplaceHttps(item.getStorePicUrl());
			if (url!=null) {
				uri=Uri.parse(url);
			}
			holder.riv_live_store_img.setImageURI(uri);
		}else {
			holder.riv_live_store_img.getHierarchy().setPlaceholderImage(R.drawable.bg_store_list_default);
			// 复用的行不再显示上一家门店的图片
			holder.riv_live_store_img.setImageURI((Uri) null);
		}
		//摄像头状态
		holder.iv_camera.setVisibility(View.VISIBLE);
		// Status 1, 2 and 3 pick icon_camera, icon_camera_part and icon_camera_no, while 4 or any
		// other value hides the icon. The default keeps the setImageResource call below valid even
		// when the icon is hidden, and the VISIBLE call above undoes a hide left on a recycled
		// row.
		int camera_id = R.drawable.icon_camera_no;
		if (item.getEquipmentStatus() == 1) {
			camera_id = R.drawable.icon_camera;
		}else if (item.getEquipmentStatus() == 2) {
			camera_id = R.drawable.icon_camera_part;
		}else if (item.getEquipmentStatus() == 3) {
			camera_id = R.drawable.icon_camera_no;
		}else if (item.getEquipmentStatus() == 4) {
			holder.iv_camera.setVisibility(View.GONE);
		}
		else {
			holder.iv_camera.setVisibility(View.GONE);
		}
		holder.iv_camera.setImageResource(camera_id);
		
		//店名
		holder.tv_store_name.setText(item.getStoreName());
		//五星
		if (TextUtils.isEmpty(item.getLevel())) {
			// Both visibilities are set on every bind because the row may come from a store with
			// the other state.
			holder.tv_level_null.setVisibility(View.VISIBLE);
			holder.iv_level.setVisibility(View.GONE);
		}else {
			holder.tv_level_null.setVisibility(View.GONE);
			holder.iv_level.setVisibility(View.VISIBLE);
		}
		setLevelImage(holder.iv_level,item.getLevel());
		//观看人数
		holder.tv_watch.setText(String.valueOf(item.getWatchNum()));
		//点赞次数
		holder.tv_praise.setText(String.valueOf(item.getPraiseNum()));
		//品类
		if (TextUtils.isEmpty(item.getRestaurantType())) {
			// An empty category falls back to the fixed text 品类.
			holder.tv_category.setText("品类");
		}else {
			holder.tv_category.setText(item.getRestaurantType());
		}
		//附近商圈
		holder.tv_area.setText(item.getArea());
		//距离
		holder.tv_distance.setText(item.getDistance());
		return convertView;
	}
	
	private class  ViewHolder{
		private SimpleDraweeView riv_live_store_img;
		private ImageView iv_camera;
		private TextView tv_store_name;
		private TextView tv_level_null;
		private ImageView iv_level;
		private TextView tv_watch;
		private TextView tv_praise;
		private TextView tv_category;
		private TextView tv_area;
		private TextView tv_distance;
	}
	
	//填充五星图片
	private void setLevelImage(ImageView img, String level){
		// The level is expected as a letter and a digit joined by a pipe. For example, "B|3"
		// splits into "B" and "3", and the letter is matched ignoring case, which gives
		// icon_level_b_3. Fewer than two parts, a letter other than a, b or c, or a digit outside
		// 1 to 3 sets no image, so the view keeps its previous drawable.
		if (!TextUtils.isEmpty(level)) {
			String[] level_ = level.split("\\|");
			if (level_.length < 2) {
				return;
			}
			if (level_[0].equalsIgnoreCase("a")) {
				if (level_[1].equals("1")) {
					img.setImageResource(R.drawable.icon_level_a_1);
				}else if (level_[1].equals("2")) {
					img.setImageResource(R.drawable.icon_level_a_2);
				}else if (level_[1].equals("3")) {
					img.setImageResource(R.drawable.icon_level_a_3);
				}
			}else if (level_[0].equalsIgnoreCase("b")) {
				if (level_[1].equals("1")) {
					img.setImageResource(R.drawable.icon_level_b_1);
				}else if (level_[1].equals("2")) {
					img.setImageResource(R.drawable.icon_level_b_2);
				}else if (level_[1].equals("3")) {
					img.setImageResource(R.drawable.icon_level_b_3);
				}
			}else if (level_[0].equalsIgnoreCase("c")) {
				if (level_[1].equals("1")) {
					img.setImageResource(R.drawable.icon_level_c_1);
				}else if (level_[1].equals("2")) {
					img.setImageResource(R.drawable.icon_level_c_2);
				}else if (level_[1].equals("3")) {
					img.setImageResource(R.drawable.icon_level_c_3);
				}
			}
		}
	}

}
