/*
 * Horizontal row of five equal-width, centred TextViews, each showing its step number above a
 * label. Each setStep method takes a status code and marks its step done only when the code equals
 * the matching RecruitmentModel state. Any other code unmarks the step, so the methods can be
 * called again whenever a status changes.
 */
package com.jh.live.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.live.models.RecruitmentModel;

/**
 * 商家入驻五个步骤的进度指示器：完成的步骤为选中状态
 */
public class StoreApplyIndicatorView extends LinearLayout {

    private final TextView[] mSteps = new TextView[5];

    public StoreApplyIndicatorView(Context context) {
        this(context, null);
    }

    public StoreApplyIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] names = {"基本信息", "门店归类", "资质信息", "后厨直播", "提交审核"};
        for (int i = 0; i < mSteps.length; i++) {
            TextView tv = new TextView(context);
            tv.setText((i + 1) + "\n" + names[i]);
            tv.setGravity(Gravity.CENTER);
            // Width 0 with weight 1 gives each step an equal share of the row.
            addView(tv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            mSteps[i] = tv;
        }
    }

    private void setStep(int index, boolean done) {
        mSteps[index].setSelected(done);
        // The selected state and the text colour always change together, so they can't disagree.
        mSteps[index].setTextColor(done ? 0xFF2E9AFE : 0xFF999999);
    }

    public void setStepOne(int status) {
        setStep(0, status == RecruitmentModel.InfoState.COMPLETE.getState());
    }

    public void setStepTwo(int status) {
        setStep(1, status == RecruitmentModel.InfoState.COMPLETE.getState());
    }

    public void setStepThree(int status) {
        setStep(2, status == RecruitmentModel.InfoState.COMPLETE.getState());
    }

    public void setStepFour(int status) {
        setStep(3, status == RecruitmentModel.InfoState.COMPLETE.getState());
    }

    /** 审核中或审核通过算作已提交 */
    public void setStepFive(int status) {
        setStep(4, status == RecruitmentModel.AuditState.AUDITING.getState()
                || status == RecruitmentModel.AuditState.COMPLETE.getState());
    }
}
