/*
 * Drives a picture grid of at most nine images plus an add cell. Below nine images the grid
 * reports one extra position, and getItem returns ADD_PIC for it, so getView draws the add picture
 * there and an image with a delete button everywhere else. Deleting an image removes it, redraws
 * the grid and passes a copy of the remaining list to the listener.
 */
package com.jh.live.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jh.live.utils.DisplayUtils;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片网格：已上传的图片（可删除）加一个"添加"格，最多9张
 */
public class UploadPicAdapter extends BaseAdapter {

    public interface IOnImageDeleteListener {
        void onImageDelete(List<String> imgs);
    }

    /**
     * This marker is returned by getItem for the add cell; callers compare against it to tell that
     * cell apart from an image path.
     */
    public static final String ADD_PIC = "add_pic";
    private static final int MAX_COUNT = 9;

    private Context mContext;
    private IOnImageDeleteListener mListener;
    private List<String> mImages = new ArrayList<String>();

    public UploadPicAdapter(Context context, IOnImageDeleteListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** 追加图片，超过9张的部分丢弃 */
    public void addImages(List<String> images) {
        // For example, with six images held, adding five keeps the first three to reach nine and
        // drops the other two.
        for (String image : images) {
            if (mImages.size() < MAX_COUNT) {
                mImages.add(image);
            }
        }
        notifyDataSetChanged();
    }

    public List<String> getAllImage() {
        // Returns a copy, so callers cannot change the adapter's list through it.
        return new ArrayList<String>(mImages);
    }

    @Override
    public int getCount() {
        // For example, 4 images give 5 cells with the add cell last, while 9 images give 9 cells
        // and no add cell.
        return mImages.size() < MAX_COUNT ? mImages.size() + 1 : MAX_COUNT;
    }

    @Override
    public String getItem(int position) {
        return position < mImages.size() ? mImages.get(position) : ADD_PIC;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_upload_pic, parent, false);
        }
        SimpleDraweeView img = (SimpleDraweeView) convertView.findViewById(R.id.upload_pic_img);
        View delete = convertView.findViewById(R.id.upload_pic_delete);
        String item = getItem(position);
        if (ADD_PIC.equals(item)) {
            img.setActualImageResource(R.drawable.img_upload_photo);
            delete.setVisibility(View.GONE);
        } else {
            // Each image is requested as a thumbnail 100 dp square, converted to pixels for this
            // context.
            String url = DisplayUtils.getImageThumbnail(item, DisplayUtils.dip2px(mContext, 100), DisplayUtils.dip2px(mContext, 100));
            img.setImageURI(url == null ? null : Uri.parse(url));
            // Delete buttons are hidden whenever the grid view itself is disabled, which makes the
            // grid read-only.
            delete.setVisibility(parent.isEnabled() ? View.VISIBLE : View.GONE);
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mImages.remove(position);
                    notifyDataSetChanged();
                    if (mListener != null) {
                        mListener.onImageDelete(getAllImage());
                    }
                }
            });
        }
        return convertView;
    }
}
