/*
 * Binds store comments into a ListView. refreshData replaces the whole list, and getView fills a
 * recycled row with the avatar, user name, display time and comment text. The comment text is
 * passed through SmileyParser together with the text view's line height before it is shown.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResultLiveCommentItemDto;
import com.jh.live.utils.DisplayUtils;
import com.jh.live.utils.SmileyParser;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

public class LiveStoreCommentAdapter extends BaseAdapter{
	
	/**
	 * Owned by the adapter, created empty, and changed only by refreshData.
	 */
	private List<ResultLiveCommentItemDto> mDatas;
	private LayoutInflater mInflater;

	public LiveStoreCommentAdapter(Context context) {
		super();
		mDatas = new ArrayList<ResultLiveCommentItemDto>();
		this.mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * 刷新数据，替换原有数据
	 * @param datas
	 */
	public void refreshData(List<ResultLiveCommentItemDto> datas){
		if (mDatas.size() > 0) {
			mDatas.clear();
		}
		
		if (datas != null && datas.size() > 0) {
			mDatas.addAll(datas);
		}
		// Always notifies, so a null or empty argument redraws the list as empty.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ResultLiveCommentItemDto getItem(int position) {
		// Positions at or beyond the size yield null instead of an exception.
		return position < mDatas.size() ? mDatas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ResultLiveCommentItemDto item = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.layout_live_store_comment_item, null);
			holder.civ_head= (SimpleDraweeView) convertView.findViewById(R.id.lsc_civ_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.lsc_tv_name);
			holder.tv_date = (TextView) convertView.findViewById(R.id.lsc_tv_date);
			holder.tv_comment_content = (TextView) convertView.findViewById(R.id.lsc_tv_comment_content);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		
		//头像
		Uri uri=null;
		// The avatar URL goes through urlReplaceHttps. A null result passes a null Uri, which
		// clears any avatar left on a recycled row.
		String url=DisplayUtils.urlReplaceHttps(item.getIcon());
		if (url!=null) {
			uri=Uri.parse(url);
		}
		holder.civ_head.setImageURI(uri);
		//姓名
		String name = "";
		if (!TextUtils.isEmpty(item.getUserName())) {
			name = item.getUserName();
		}
		holder.tv_name.setText(name);
		//日期
		String date = "";
		if (!TextUtils.isEmpty(item.getShowTime())) {
			date = item.getShowTime();
		}
		holder.tv_date.setText(date);
		//评论内容
		if (TextUtils.isEmpty(item.getContent())) {
			// Empty content is set to "" explicitly for the same reason. Other text is handed to
			// replace_mycomment along with the view's current line height.
			holder.tv_comment_content.setText("");
		}else {
			holder.tv_comment_content.setText(
					SmileyParser.getInstance().replace_mycomment(item.getContent(),holder.tv_comment_content.getLineHeight()));
		}
		return convertView;
	}
	
	private class  ViewHolder{
		private SimpleDraweeView civ_head;
		private TextView tv_name;
		private TextView tv_date;
		private TextView tv_comment_content;
	}

}
