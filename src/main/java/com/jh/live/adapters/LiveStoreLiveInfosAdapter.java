/*
 * Feeds a RecyclerView with the live sessions of a store. A clickable item shows a thumbnail and a
 * shortened name, while any other item shows a placeholder and its raw name. A highlight follows
 * oldPosition, which setSelectedPosition sets from outside and a click sets from inside, and
 * onBindViewHolder applies it as the selected state of the row and its name. Clicks reach the
 * OnItemClickListener with the position read at click time.
 */
package com.jh.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.tasks.dtos.results.ResStoreDetailLiveInfoDto;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 直播详情--直播列表
 */
public class LiveStoreLiveInfosAdapter extends RecyclerView.Adapter<LiveStoreLiveInfosAdapter.ItemViewHolder> {
    private Context context;
    private LayoutInflater mInflater;
    private List<ResStoreDetailLiveInfoDto> mLiveInfos;
    private OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted item, where -1 means none. While it is -1, binding leaves each
     * row's selected state untouched.
     */
    private int oldPosition = -1;


    public LiveStoreLiveInfosAdapter(Context context, List<ResStoreDetailLiveInfoDto> liveInfos) {
        this.mInflater = LayoutInflater.from(context);
        // Keeps the caller's list itself rather than a copy, so later changes to that list are
        // what getItemCount and binding read.
        this.mLiveInfos = liveInfos;
        this.context = context;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ItemViewHolder(mInflater.inflate(R.layout.live_store_livelist_item, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return mLiveInfos.size();
    }

    @SuppressLint("NewApi")
    @Override
    public void onBindViewHolder(final ItemViewHolder itemViewHolder, int position) {
        ResStoreDetailLiveInfoDto bean = mLiveInfos.get(position);
        if(bean.isClickable()){
            Uri uri = null;
            // The requested thumbnail is 116 by 66 dp, converted with dip2px before it is passed.
            String url=DisplayUtils.getImageThumbnail(bean.getLiveImgUrl(),DisplayUtils.dip2px(context,116),DisplayUtils.dip2px(context,66));
            if (url!=null) {
                uri = Uri.parse(url);
            }
            itemViewHolder.mImage.setImageURI(uri);
            if (mOnItemClickListener!=null) {
                // A new handler replaces the old one on every bind. On a click it reports the
                // holder's current position and then records that position as the highlight. No
                // notify follows, so the highlight is redrawn only when the rows are next bound.
                itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = itemViewHolder.getPosition();
                        mOnItemClickListener.onItemClick(v,pos);
                        oldPosition = pos ;
                    }
                });
            }
            // A clickable item shows only the cleaned tail that getName returns, while a
            // non-clickable one shows the name unchanged.
            itemViewHolder.mName.setText(getName(bean.getLiveName()));
        }else {
            ((GenericDraweeHierarchy) itemViewHolder.mImage.getHierarchy())
                    .setPlaceholderImage(R.drawable.live_store_error_small);
            // 复用的holder不保留上一项的图片和点击
            itemViewHolder.mImage.setImageURI((Uri) null);
            itemViewHolder.itemView.setOnClickListener(null);
            itemViewHolder.mName.setText(bean.getLiveName());
        }

        // Once a position is set, exactly the matching row and its name are marked selected and
        // every other bound row is cleared.
        if(oldPosition != -1 ){
            if(oldPosition == position){
                itemViewHolder.itemView.setSelected(true);
                itemViewHolder.mName.setSelected(true);
            }else{
                itemViewHolder.itemView.setSelected(false);
                itemViewHolder.mName.setSelected(false);
            }
        }

        // Only the first item shows leftView. Both states are set because holders are reused at
        // other positions.
        if(position==0){
            itemViewHolder.leftView.setVisibility(View.VISIBLE);
        }else{
            itemViewHolder.leftView.setVisibility(View.GONE);
        }
    }

    /**
     * 去特殊字符，取名称末尾最多3个字符
     */
    private static CharSequence getName(String string) {
        // Removes one trailing punctuation mark from the listed set, trims, and keeps the last
        // three characters. It then removes any listed punctuation left in those characters and
        // trims again. For example, "Live Room 12!" loses the "!", its tail " 12" trims to "12",
        // and null or empty input returns "".
        if (!TextUtils.isEmpty(string)) {
            String regEx = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！\\.<>/:;：；、,，。_]$";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(string);
            String all_name = m.replaceAll("").trim();
            String quchu = all_name;
            // Strings shorter than three characters are kept whole.
            if (quchu.length() >= 3) {
                quchu = quchu.substring(quchu.length() - 3, quchu.length());
            }
            String regEx2 = "[-()（）—”“$&@#%^*+=|{}【】？?￥!！\\.<>/:;：；、,，。_]";
            Pattern p2 = Pattern.compile(regEx2);
            Matcher m2 = p2.matcher(quchu);
            return m2.replaceAll("").trim();
        }
        return "";
    }
    class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private SimpleDraweeView mImage;
        private View leftView;


        public ItemViewHolder(View itemView) {
            super(itemView);
            mName = (TextView) itemView.findViewById(R.id.lsll_name);
            mImage = (SimpleDraweeView) itemView.findViewById(R.id.lsll_bg_img);
            leftView = itemView.findViewById(R.id.lsdk_leftview);

        }
    }

    //自定义一个回调接口来实现Click的回调
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }


    /**
     * 设置播放中项目的位置
     * @param playingPosition
     */
    public void setSelectedPosition(int playingPosition) {
        // Only stores the index. A rebind has to follow for the highlight to change on screen.
        oldPosition = playingPosition;
    }
}
