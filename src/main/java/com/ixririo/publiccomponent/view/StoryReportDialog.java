/*
 * Builds a single-choice dialog of report reasons taken from resources. On submit it sends the
 * chosen reason, the media id and the current user id to the service. The selected index lives in
 * mChoice: the list's click listener updates it and the positive button reads it. The result
 * appears as a short toast in the given activity.
 */
package com.ixririo.publiccomponent.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ixririo.publiccomponent.task.IMediaCallBack;
import com.ixririo.publiccomponent.task.MediaResult;
import com.ixririo.publiccomponent.task.MediaTask;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.app.util.BaseToastV;
import com.jh.common.bean.ContextDTO;
import com.pelmedor.commonlib.R;
import com.pelmedor.mvpPublicComponentInterface.model.MediaDTO;

import java.util.HashMap;
import java.util.Map;

/**
 * 举报框：选一个原因提交
 */
public class StoryReportDialog {
    private final Activity mActivity;
    private final MediaDTO mMedia;
    private final AlertDialog mDialog;
    /**
     * -1 means no reason has been picked yet, matching the list's initial unchecked state.
     */
    private int mChoice = -1;

    public StoryReportDialog(Activity activity, MediaDTO media) {
        mActivity = activity;
        mMedia = media;
        // Declared final so both inner listeners can read it.
        final String[] reasons = activity.getResources().getStringArray(R.array.video_report_reasons);
        mDialog = new AlertDialog.Builder(activity)
                .setTitle(R.string.video_report_title)
                .setSingleChoiceItems(reasons, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mChoice = which;
                    }
                })
                .setNegativeButton(R.string.video_cancel, null)
                .setPositiveButton(R.string.video_report_submit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Submitting without a pick sends an empty reason instead of indexing
                        // reasons with -1.
                        submit(mChoice < 0 ? "" : reasons[mChoice]);
                    }
                })
                .create();
    }

    public void show() {
        mDialog.show();
    }

    private void submit(String reason) {
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("MediaId", mMedia.getId());
        req.put("UserId", ContextDTO.getCurrentUserId());
        req.put("Reason", reason);
        JHTaskExecutor.getInstance().addTask(new MediaTask<MediaResult>("ReportMedia", req, MediaResult.class,
                new IMediaCallBack<MediaResult>() {
            @Override
            public void success(MediaResult data) {
                // A reply with IsSuccess true shows the local done string; otherwise the server's
                // message is shown.
                BaseToastV.getInstance(mActivity).showToastShort(data.isIsSuccess()
                        ? mActivity.getString(R.string.video_report_done) : data.getMessage());
            }

            @Override
            public void fail(String errMsg) {
                // Covers network, parse and timeout errors, using the message produced by
                // MediaTask or the executor.
                BaseToastV.getInstance(mActivity).showToastShort(errMsg);
            }
        }));
    }
}
