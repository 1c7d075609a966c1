/*
 * Lists a user's store applications, received as a JSON string extra and parsed into
 * ResBusinessReplyData before the adapter is first built. Tapping an approved (COMPLETE)
 * application shows a dialog offering the store edit screen, and any other status opens the detail
 * screen for result. The apply button starts a new application. When the detail screen returns
 * RESULT_OK under REQ_CODE, the presenter refetches the list and successed swaps it into the
 * adapter.
 */
package com.jh.live.activitys;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.app.util.BaseToastV;
import com.jh.live.adapters.RecruitmentListAdapter;
import com.jh.live.fragments.callbacks.IStoreJoinApplyViewCallback;
import com.jh.live.models.RecruitmentModel;
import com.jh.live.personals.StoreJoinApplyPresenter;
import com.jh.live.tasks.dtos.results.ResBusinessReplyData;
import com.jh.live.tasks.dtos.results.ResBusinessReplyLists;
import com.jh.live.tasks.dtos.results.StoreListDto;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家入驻申请列表
 * 
 */
public class RecruitmentListActivity extends StroreApplyBaseActivity implements IStoreJoinApplyViewCallback, View.OnClickListener {
	/**
	 * Request code shared by both ways of opening RecruitmentDetailActivity, checked in
	 * onActivityResult.
	 */
	public final static int REQ_CODE = 152;
	public static final String RECRUITMENTLIST = "recruitmentlist";
	private ImageView iv_return;
	private TextView tv_title;
	private TextView store_apply_btn;
	private ListView store_apply_listview;
	private RecruitmentListAdapter mAdapter;
	private StoreJoinApplyPresenter mPresenter;
	/**
	 * Filled from the intent extra and left empty when the extra is missing or empty.
	 */
	private List<ResBusinessReplyData> parseList = new ArrayList<ResBusinessReplyData>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recruitmentlist);
		mPresenter = new StoreJoinApplyPresenter(this, this);
		// Parsing must come before initData so the first adapter already holds the intent's items.
		initIntentData();
		initViews();
		initListener();
		initData(parseList);
	}

	private void initListener() {
		iv_return.setOnClickListener(this);
		store_apply_btn.setOnClickListener(this);
		store_apply_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ResBusinessReplyData data = (ResBusinessReplyData) mAdapter.getItem(position);
				if(data.getAuditStatus() == RecruitmentModel.AuditState.COMPLETE.getState()){
					showDialog(data);
				}else{
					RecruitmentDetailActivity.startActiviyForResult(RecruitmentListActivity.this, data);
				}
			}
		});
	}


	private void initViews() {
		store_apply_listview = (ListView) findViewById(R.id.store_apply_listview);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_return = (ImageView) findViewById(R.id.iv_return);
		store_apply_btn = (TextView) findViewById(R.id.store_apply_btn);
		tv_title.setText("商家入驻");
	}

	/**
	 * The first call creates the adapter and later calls hand it the new list.
	 */
	private void initData(List<ResBusinessReplyData> list) {
		if (mAdapter == null) {
			mAdapter = new RecruitmentListAdapter(this, list);
			store_apply_listview.setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataChanged(list);
		}
	}

	private void initIntentData() {
		Intent intent = getIntent();
		if (intent != null) {
			String recruitmentlist = getIntent().getStringExtra(RECRUITMENTLIST);
			if (!TextUtils.isEmpty(recruitmentlist)) {
				List<ResBusinessReplyData> intentList = GsonUtil.parseList(recruitmentlist, ResBusinessReplyData.class);
				parseList.addAll(intentList);
			}
		}

	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK allows a non-Activity context, such as an application context, to
	 * start this screen.
	 */
	public static void startActiviy(Context context, String recruitmentlist) {
		Intent intent = new Intent(context, RecruitmentListActivity.class);
		intent.putExtra(RECRUITMENTLIST, recruitmentlist);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	public void successed(ResBusinessReplyLists info) {
		if (info.isIsSuccess() && info.getBusReplyListsRes() != null && info.getBusReplyListsRes().size() > 0) {
			initData(info.getBusReplyListsRes());
		} else {
			BaseToastV.getInstance(this).showToastShort(info.getMessage());
		}
	}

	@Override
	public void failed(String msg, boolean isNoNetWork) {
		BaseToastV.getInstance(this).showToastShort(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Refetches only when the detail screen was opened from here; the presenter's answer
		// arrives in successed or failed.
		if (RESULT_OK == resultCode && REQ_CODE == requestCode) {
			// 入驻操作成功之后再次查询列表
			mPresenter.getBusinessApplyList();
		}
	}

	@Override
	public void onClick(View v) {
		if (R.id.iv_return == v.getId()) {
			finish();
		} else if (R.id.store_apply_btn == v.getId()) {
			RecruitmentDetailActivity.startActiviy(this);
		}
	}
	
	
	/**
	 * Returns without a dialog when checkThisIsDestory() is true. On confirm, only the store id
	 * and name are passed to StoreEditActivity.
	 */
	private void showDialog(final ResBusinessReplyData data) {
		if(checkThisIsDestory()){
			return;
		}
		AlertDialog.Builder normalDialog = new AlertDialog.Builder(this);  
        normalDialog.setMessage("此门店申请已经审核通过，您可以到门店信息维护页面修改门店信息，或者返回到商家入驻申请页面");  
        normalDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {  
              
            @Override  
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
                StoreListDto dto = new StoreListDto();
                dto.setStoreId(data.getStoreId());
                dto.setStoreName(data.getStoreName());
                StoreEditActivity.startActivity(RecruitmentListActivity.this,dto);
            }  
        });  
        normalDialog.setNegativeButton("取消",  
                 new DialogInterface.OnClickListener() { 
              
             @Override  
             public void onClick(DialogInterface dialog, int which) {
                 
                 dialog.dismiss();  
              
            }  
        });  
        normalDialog.show();
	}

}
