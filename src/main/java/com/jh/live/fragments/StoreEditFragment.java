/*
 * Shows four entry rows for maintaining one store and opens the matching editor screen for the
 * store id given through setParam. Every editor is opened with the COMPLETE audit state. The
 * qualifications screen is also started with REQUEST_CODE_QUA. setParam has to be called before
 * any row is tapped, or each editor receives a null id. The view is inflated, the rows are looked
 * up and made visible, and then this fragment becomes their shared click listener.
 */
package com.jh.live.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jh.common.collect.BaseCollectFragment;
import com.jh.live.activitys.StoreBaseInfoActivity;
import com.jh.live.activitys.StoreExInfoActivity;
import com.jh.live.activitys.StoreLiveListsActivity;
import com.jh.live.activitys.SubmitQualificationsActivity;
import com.jh.live.models.RecruitmentModel;
import com.pelmedor.commonlib.R;

public class StoreEditFragment extends BaseCollectFragment implements View.OnClickListener {

    public static final String STORE_NAME = "store_name";
    public static final String STORE_ID = "store_id";
    private View rootView;

    private RelativeLayout store_info_rl;
    private RelativeLayout store_exinfo_rl;
    private RelativeLayout store_securityinfo_rl;
    private RelativeLayout store_liveinfo_rl;
    private String mStoreId;

    /**
     * Request code for opening the qualifications screen; any result handler that matches on it
     * must use this same value.
     */
    public static final int REQUEST_CODE_QUA = 1176;

    public StoreEditFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_storeedit_detail, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initListener();
    }

    private void initListener() {
        store_info_rl.setOnClickListener(this);
        store_exinfo_rl.setOnClickListener(this);
        store_securityinfo_rl.setOnClickListener(this);
        store_liveinfo_rl.setOnClickListener(this);
    }

    /**
     * Depends on rootView from onCreateView; all four rows are forced visible regardless of layout
     * defaults.
     */
    private void initViews() {
        store_info_rl = rootView.findViewById(R.id.store_info_rl);
        store_exinfo_rl = rootView.findViewById(R.id.store_exinfo_rl);
        store_securityinfo_rl = rootView.findViewById(R.id.store_securityinfo_rl);
        store_liveinfo_rl = rootView.findViewById(R.id.store_liveinfo_rl);
        setViewVisible();
    }

    /**
     * Touches no views, so it can be called right after construction, as the parent list fragment
     * does before embedding this one.
     */
    public void setParam(String storeId) {
        mStoreId = storeId;
    }

    private void setViewVisible() {
        store_info_rl.setVisibility(View.VISIBLE);
        store_exinfo_rl.setVisibility(View.VISIBLE);
        store_securityinfo_rl.setVisibility(View.VISIBLE);
        store_liveinfo_rl.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than the four rows falls through without action.
        if (R.id.store_info_rl == v.getId()) {
            StoreBaseInfoActivity.startActiviy(getActivity(), mStoreId, RecruitmentModel.AuditState.COMPLETE.getState());
        } else if (R.id.store_exinfo_rl == v.getId()) {
            StoreExInfoActivity.startActiviy(getActivity(), mStoreId, RecruitmentModel.AuditState.COMPLETE.getState());
        } else if (R.id.store_securityinfo_rl == v.getId()) {
            SubmitQualificationsActivity.StartActivity(getActivity(), mStoreId, RecruitmentModel.AuditState.COMPLETE.getState(), REQUEST_CODE_QUA);
        } else if (R.id.store_liveinfo_rl == v.getId()) {
            StoreLiveListsActivity.startActiviy(getActivity(), mStoreId, RecruitmentModel.AuditState.COMPLETE.getState());
        }
    }
}
