/*
 * Full-screen viewer for a list of image URLs passed in the intent. Each page is a
 * SimpleDraweeView created by the pager adapter, tapping any image closes the activity, and a text
 * indicator shows the position as current over total. startViewPic builds the intent, and onCreate
 * clamps the starting index into range before selecting it.
 */
package com.jh.common.image.imageswitch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看图：左右滑动切换，显示"当前/总数"
 */
public class ImageShowActivity extends Activity {
    private static final String EXTRA_URLS = "image_urls";
    private static final String EXTRA_INDEX = "image_index";

    private ArrayList<String> mUrls;
    private TextView mIndicator;

    public static void startViewPic(Context context, List<String> urls, int index) {
        Intent intent = new Intent(context, ImageShowActivity.class);
        // The extra needs an ArrayList, so the list is copied; a null urls argument throws here.
        intent.putStringArrayListExtra(EXTRA_URLS, new ArrayList<String>(urls));
        intent.putExtra(EXTRA_INDEX, index);
        // Starting from a non-Activity context, such as the application, requires
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (mUrls == null) {
            // A missing extra becomes an empty list, which gives zero pages and a blank indicator.
            mUrls = new ArrayList<String>();
        }
        mIndicator = (TextView) findViewById(R.id.image_show_indicator);
        ViewPager pager = (ViewPager) findViewById(R.id.image_show_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page key is the view itself, which is what instantiateItem returns.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(ImageShowActivity.this);
                image.setImageURI(Uri.parse(mUrls.get(position)));
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The adapter must add the page to the container itself; destroyItem removes it
                // again.
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Example: index 7 with 3 URLs becomes 2, and index -1 becomes 0. With an empty list the
        // inner min gives -1 and max raises it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_INDEX, 0), mUrls.size() - 1));
        pager.setCurrentItem(index);
        // Called directly because selecting page 0 while it is already current does not fire
        // onPageSelected.
        showIndex(index);
    }

    private void showIndex(int position) {
        // position is zero-based, so page 0 of 3 shows "1/3".
        mIndicator.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }
}
