/*
 * Feeds a RecyclerView with the image thumbnails of the live store detail page. The constructor
 * copies the given items into the adapter's own list. onBindViewHolder loads a sized thumbnail and
 * click handling for clickable items, and a placeholder with no click for the rest. Clicks are
 * reported through the OnItemClickListener given to setOnItemClickListener, with the holder's
 * position read at the moment of the click.
 */
package com.jh.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResLiveDetailImageInfoDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播详情--图片列表
 */
public class LiveStoreImageInfosAdapter extends RecyclerView.Adapter<LiveStoreImageInfosAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<ResLiveDetailImageInfoDto> mImageInfos;
    private OnItemClickListener mOnItemClickListener;

    public LiveStoreImageInfosAdapter(Context context, List<ResLiveDetailImageInfoDto> imageInfos) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        mImageInfos = new ArrayList<>();
        // Copies into a private list, so later changes to the caller's list do not reach the
        // adapter. A null list fails here in addAll.
        mImageInfos.addAll(imageInfos);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.live_store_image_list_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return mImageInfos.size();
    }

    /**
     * hasOnClickListeners needs API level 15, which this suppression covers.
     */
    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        ResLiveDetailImageInfoDto bean = mImageInfos.get(position);
        if(bean.isClickable()){
            Uri uri = null;
            // The requested thumbnail is 76 by 46 dp, converted with dip2px before it is passed.
            String url=DisplayUtils.getImageThumbnail(bean.getImageUrl(),DisplayUtils.dip2px(context,76),DisplayUtils.dip2px(context,46));
            if (url!=null) {
                uri = Uri.parse(url);
            }
            itemViewHolder.mImage.setImageURI(uri);
            // The click handler is attached once per holder and kept across binds. It reads both
            // the listener field and the holder position at click time, so a recycled holder
            // reports its current row.
            if (mOnItemClickListener!=null&&!itemViewHolder.itemView.hasOnClickListeners()) {
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v,pos);
                    }
                });
            }
        }else {
            ((GenericDraweeHierarchy) itemViewHolder.mImage.getHierarchy())
                    .setPlaceholderImage(R.drawable.live_store_qualification_bg);
            itemViewHolder.mImage.setImageURI((Uri) null);
            // Removing the handler here lets a later clickable bind attach a fresh one past the
            // hasOnClickListeners check.
            itemViewHolder.itemView.setOnClickListener(null);
        }
        // Only the first item shows leftView. Both states are set because holders are reused at
        // other positions.
        if(position==0){
            itemViewHolder.leftView.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.leftView.setVisibility(View.GONE);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView mImage;
        private View leftView;
        public ItemViewHolder(View itemView) {
            super(itemView);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.lsir_bg_img);
            leftView = itemView.findViewById(R.id.lsdi_leftview);

        }
    }

    //自定义一个回调接口来实现Click的回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

}
