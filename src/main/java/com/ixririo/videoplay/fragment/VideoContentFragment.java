/*
 * Shows one video's details: title and description from its MediaDTO, followed by two requests,
 * one for other videos in the same series and one for the first page of comments. Tapping a series
 * item does not redraw this fragment; it only reports the chosen MediaDTO through
 * INewsVideoRefreshCallBack, and refreshData is what redraws for another video. Writing a comment
 * uses the VideoCommendView in the activity passed to setDialog, and after a successful post
 * onCommented reloads the comments. Every request callback checks getActivity, so results that
 * arrive after detach are dropped.
 */
package com.ixririo.videoplay.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ixririo.publiccomponent.task.IMediaCallBack;
import com.ixririo.publiccomponent.task.MediaTask;
import com.ixririo.videoplay.activity.NewVideoActivity;
import com.ixririo.videoplay.dto.MediaCommentsDTO;
import com.ixririo.videoplay.interfaces.INewsVideoRefreshCallBack;
import com.ixririo.videoplay.widget.VideoCommendView;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 视频详情：标题、简介、同系列的视频（点击切换）、评论列表和写评论
 */
public class VideoContentFragment extends Fragment implements View.OnClickListener, VideoCommendView.OnCommentListener {
    /**
     * Comments are requested in pages of this size; only page 1 is ever loaded here.
     */
    public static final int PAGE_SIZE = 20;
    private MediaDTO mMedia;
    private INewsVideoRefreshCallBack mRefreshCallBack;
    private NewVideoActivity mActivity;
    private TextView mTitle;
    private TextView mDescription;
    private TextView mCommentCount;
    private LinearLayout mSeries;
    private LinearLayout mComments;

    /**
     * Leaves mMedia null, so onCreateView draws nothing until refreshData receives a video.
     */
    public VideoContentFragment() {
    }

    /**
     * The media is kept only in this field, not in the fragment's arguments Bundle.
     */
    public VideoContentFragment(MediaDTO media) {
        mMedia = media;
    }

    public void setINewsVideoRefreshCallBack(INewsVideoRefreshCallBack callBack) {
        mRefreshCallBack = callBack;
    }

    /** 写评论用该界面的评论框 */
    public void setDialog(NewVideoActivity activity) {
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_content, container, false);
        mTitle = (TextView) view.findViewById(R.id.tv_video_title);
        mDescription = (TextView) view.findViewById(R.id.tv_video_description);
        mCommentCount = (TextView) view.findViewById(R.id.tv_video_comment_count);
        mSeries = (LinearLayout) view.findViewById(R.id.ll_video_series);
        mComments = (LinearLayout) view.findViewById(R.id.ll_video_comments);
        view.findViewById(R.id.btn_video_write_comment).setOnClickListener(this);
        // Draws whatever media the constructor or an earlier refreshData stored before the view
        // existed.
        refreshData(mMedia);
        return view;
    }

    /** 显示另一个视频的详情 */
    public void refreshData(MediaDTO media) {
        mMedia = media;
        // Before onCreateView the views are null, so the media is only stored and drawn later. A
        // null media is stored but leaves the previous content on screen.
        if (mTitle == null || media == null) {
            return;
        }
        mTitle.setText(media.getTitle());
        mDescription.setText(media.getDescription());
        loadSeries();
        loadComments();
    }

    private void loadSeries() {
        // Cleared before the request, so a video without a series shows no items left over from
        // the previous video.
        mSeries.removeAllViews();
        if (TextUtils.isEmpty(mMedia.getSeriesId())) {
            return;
        }
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("SeriesId", mMedia.getSeriesId());
        JHTaskExecutor.getInstance().addTask(new MediaTask<List<MediaDTO>>("GetSeriesMedias", req,
                new TypeToken<List<MediaDTO>>() { }.getType(), new IMediaCallBack<List<MediaDTO>>() {
            @Override
            public void success(List<MediaDTO> data) {
                if (getActivity() == null) {
                    return;
                }
                // An earlier request's response may already have filled the list, so it is emptied
                // before this response's items are added.
                mSeries.removeAllViews();
                for (final MediaDTO media : data) {
                    Button item = new Button(getActivity());
                    item.setText(media.getTitle());
                    // The current video's own entry is shown disabled, so only other items can be
                    // picked. The comparison uses mMedia as it is when the response arrives.
                    item.setEnabled(!media.getId().equals(mMedia.getId()));
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mRefreshCallBack != null) {
                                mRefreshCallBack.newsVideoRefreshCallBack(media);
                            }
                        }
                    });
                    mSeries.addView(item);
                }
            }

            // Series failures are ignored, and the list simply stays empty.
            @Override
            public void fail(String errMsg) {
            }
        }));
    }

    private void loadComments() {
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("MediaId", mMedia.getId());
        // Page numbering starts at 1 for this service call.
        req.put("PageIndex", 1);
        req.put("PageSize", PAGE_SIZE);
        JHTaskExecutor.getInstance().addTask(new MediaTask<MediaCommentsDTO>("GetMediaComments", req,
                MediaCommentsDTO.class, new IMediaCallBack<MediaCommentsDTO>() {
            @Override
            public void success(MediaCommentsDTO data) {
                if (getActivity() == null) {
                    return;
                }
                // The total is formatted into the count string, while the list below shows at most
                // PAGE_SIZE entries.
                mCommentCount.setText(getString(R.string.video_comment_count, data.getTotal()));
                mComments.removeAllViews();
                for (MediaCommentsDTO.Comment comment : data.getComments()) {
                    // Each comment gets a row inflated without being attached, then added. The
                    // first line is the user name, two spaces, then the time.
                    View item = LayoutInflater.from(getActivity()).inflate(R.layout.video_comment_item, mComments, false);
                    ((TextView) item.findViewById(R.id.tv_comment_user)).setText(comment.getUserName() + "  " + comment.getTime());
                    ((TextView) item.findViewById(R.id.tv_comment_content)).setText(comment.getContent());
                    mComments.addView(item);
                }
            }

            @Override
            public void fail(String errMsg) {
                if (getActivity() != null) {
                    // The error message replaces the comment count text.
                    mCommentCount.setText(errMsg);
                }
            }
        }));
    }

    @Override
    public void onClick(View v) {
        // Without setDialog there is no comment box to open, so the click does nothing. The box is
        // looked up by id in that activity's layout.
        if (v.getId() == R.id.btn_video_write_comment && mActivity != null) {
            ((VideoCommendView) mActivity.findViewById(R.id.vcv_video_comment)).show(mMedia.getId(), this);
        }
    }

    @Override
    public void onCommented() {
        // Called by the comment box after a successful post; reloads page 1 so the new comment and
        // the updated total appear.
        loadComments();
    }
}
