/*
 * Keeps a store's extended profile (checked category codes, operate type, district and street) and
 * fills it from the server. It also turns the server's option lists into DataModel code/name lists
 * for pickers, and submits the edited values back. getPresenterCallback casts the presenter
 * callback into mCallback, and each request reports through it only when it is non-null.
 * setStoreId and setStoreState shape every request. getBusinessExInfo fills names, codes and
 * categories, and the setters then override them before submitExInfo. getStreetInfo sends
 * mDistrictCode, so a district must be loaded or set first.
 */
package com.jh.live.models;

import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.personals.callbacks.IStoreExInfoCallback;
import com.jh.live.tasks.GetBusinessExInfoTask;
import com.jh.live.tasks.GetStreetInfosTask;
import com.jh.live.tasks.SubmitBusinessExInfoTask;
import com.jh.live.tasks.callbacks.ICallBack;
import com.jh.live.tasks.dtos.requests.ReqBusniessBaseInfo;
import com.jh.live.tasks.dtos.requests.ReqSubmitBusinessExInfo;
import com.jh.live.tasks.dtos.results.ResApplyCommentDto;
import com.jh.live.tasks.dtos.results.ResBusinessCategory;
import com.jh.live.tasks.dtos.results.ResBusinessOperateTypes;
import com.jh.live.tasks.dtos.results.ResBusinessSubOperateTypes;
import com.jh.live.tasks.dtos.results.ResBusniessExInfo;
import com.jh.live.tasks.dtos.results.ResStreetInfo;
import com.jh.live.tasks.dtos.results.StreetInfo;
import com.jh.live.views.dtos.DataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 门店的扩展信息model 门店类目 类型等
 */
public class StoreExInfoModel extends BaseModel {

	private IStoreExInfoCallback mCallback;
	private String mStoreId = "00000000-0000-0000-0000-000000000000";
	private List<ResBusinessCategory> mCategoryTags = new ArrayList<ResBusinessCategory>();
	/**
	 * Codes of the checked categories, sent as-is by submitExInfo; filled by setCategorys and
	 * addCategory, shrunk only by removeCategory.
	 */
	private List<String> mCategoryIds = new ArrayList<String>();
	/**
	 * 0/1 flag sent in every request; mStoreStateReal below keeps the raw audit state for
	 * getStoreState.
	 */
	private int mStoreState;
	private int mStoreStateReal;
	private String mSOperateName;
	private String mFOperateName;
	private String mStreetName;
	private String mDistrictCode;
	private String mStreetCode;
	private String mOperateSTypeCode;

	/**
	 * First-level operate types for a picker; operateTypesSDatas maps each first-level name to its
	 * sub-type list.
	 */
	private ArrayList<DataModel> operateTypesDatas = new ArrayList<DataModel>();
	private ArrayList<DataModel> streetDatas = new ArrayList<DataModel>();
	private Map<String, ArrayList<DataModel>> operateTypesSDatas = new HashMap<String, ArrayList<DataModel>>();

	public StoreExInfoModel(IBasePresenterCallback pCallback) {
		super(pCallback);
	}

	public void setStoreId(String storeId) {
		mStoreId = storeId;
	}

	@Override
	public void getPresenterCallback() {
		mCallback = (IStoreExInfoCallback) mBasePresenterCallback;
	}

	/**
	 * Only the COMPLETE audit state maps to 1 and any other value to 0, for example COMPLETE gives
	 * 1 and a pending state gives 0; the raw value is kept as given.
	 */
	public void setStoreState(int storeState) {
		mStoreStateReal = storeState;
		if (storeState == RecruitmentModel.AuditState.COMPLETE.getState()) {
			mStoreState = 1;
		} else {
			mStoreState = 0;
		}
	}

	/**
	 * Categories go through setCategorys so checked codes merge into mCategoryIds instead of
	 * replacing it.
	 */
	private void setData(ResBusniessExInfo info) {
		setCategorys(info.getCategories());
		mFOperateName = info.getOperateTypeFName();
		mSOperateName = info.getOperateTypeSName();
		mStreetName = info.getStreetName();
		mDistrictCode = info.getDistrictCode();
		mOperateSTypeCode = info.getOperateTypeSCode();
		mStreetCode = info.getStreetCode();
	}

	public void setStreetCode(String streetCode) {
		mStreetCode = streetCode;
	}

	public void setOperateSTypeCode(String operateSTypeCode) {
		mOperateSTypeCode = operateSTypeCode;
	}

	public void setStreetName(String streetName) {
		mStreetName = streetName;
	}

	/**
	 * Rebuilds both picker structures from scratch. The map is keyed by first-level name, not
	 * code, and the put sits inside the inner loop. So a first-level type with no sub-types gets
	 * no map entry, and two types with the same name leave only the later list. Example: A with
	 * sub-types a1, a2 gives operateTypesDatas [A] and map {A: [a1, a2]}.
	 */
	private void reGroupData(ResBusniessExInfo info) {
		operateTypesDatas.clear();
		operateTypesSDatas.clear();
		for (ResBusinessOperateTypes types : info.getOperateTypes()) {
			DataModel fOperateTypeModel = new DataModel();
			fOperateTypeModel.setCode(types.getOperateTypeCode());
			fOperateTypeModel.setName(types.getOperateTypeName());
			operateTypesDatas.add(fOperateTypeModel);

			ArrayList<DataModel> dataModels = new ArrayList<DataModel>();
			for (ResBusinessSubOperateTypes subTypes : types.getTypes()) {
				DataModel subTypeModel = new DataModel();
				subTypeModel.setCode(subTypes.getOperateTypeCode());
				subTypeModel.setName(subTypes.getOperateTypeName());
				dataModels.add(subTypeModel);
				operateTypesSDatas.put(types.getOperateTypeName(), dataModels);
			}

		}
	}

	public ArrayList<DataModel> getOperateTypesDatas() {
		return operateTypesDatas;
	}

	public Map<String, ArrayList<DataModel>> getOperateTypesSDatas() {
		return operateTypesSDatas;
	}

	/**
	 * Replaces the tag list but does not clear mCategoryIds, so codes checked in an earlier load
	 * stay. A checked code is added once: tags X checked, Y unchecked, X checked again give ids
	 * [X].
	 */
	public void setCategorys(List<ResBusinessCategory> tags) {
		mCategoryTags = tags;
		for (ResBusinessCategory resBusinessCategory : tags) {
			if (resBusinessCategory.getIsChecked() == 1) {
				if (!mCategoryIds
						.contains(resBusinessCategory.getCategoryCode())) {
					mCategoryIds.add(resBusinessCategory.getCategoryCode());
				}
			}
		}
	}

	public List<ResBusinessCategory> getCategoryTags() {
		return mCategoryTags;
	}

	/**
	 * remove drops only the first matching code; a code absent from the list leaves it unchanged.
	 */
	public void removeCategory(String id) {
		synchronized (mCategoryIds) {
			mCategoryIds.remove(id);
		}
	}

	/**
	 * No duplicate check here, unlike setCategorys, so adding the same id twice keeps two entries.
	 */
	public void addCategory(String id) {
		synchronized (mCategoryIds) {
			mCategoryIds.add(id);
		}
	}

	/**
	 * Returns the live list itself, read without the lock used by add and remove.
	 */
	public List<String> getCategoryIds() {
		return mCategoryIds;
	}

	public String getStreet() {
		return mStreetName;
	}

	public String getFOperate() {
		return mFOperateName;
	}

	public String getSOperate() {
		return mSOperateName;
	}

	public void setFOperateName(String FOperateName) {
		mFOperateName = FOperateName;
	}

	public void setSOperateName(String SOperateName) {
		mSOperateName = SOperateName;
	}

	public void setDistrictCode(String districtCode) {
		mDistrictCode = districtCode;
	}

	public String getDistrictCode() {
		return mDistrictCode;
	}

	/**
	 * Clears and refills the street picker list in server order.
	 */
	private void reGroupStreetData(ResStreetInfo info) {
		streetDatas.clear();
		for (StreetInfo types : info.getInfos()) {
			DataModel dataModel = new DataModel();
			dataModel.setCode(types.getStreetCode());
			dataModel.setName(types.getStreetName());
			streetDatas.add(dataModel);
		}
	}

	public ArrayList<DataModel> getStreetDatas() {
		return streetDatas;
	}

	/**
	 * Gives the raw state passed to setStoreState, not the 0/1 request flag.
	 */
	public int getStoreState() {
		return mStoreStateReal;
	}

	public void getBusinessExInfo() {
		ICallBack<ResBusniessExInfo> callback = new ICallBack<ResBusniessExInfo>() {
			@Override
			public void success(ResBusniessExInfo obj) {
				// Local data is rebuilt only when the server flags success, but successed is
				// called either way, so the presenter must check the flag itself.
				if (obj.isIsSuccess()) {
					reGroupData(obj);
					setData(obj);
				}
				if (mCallback != null) {
					mCallback.successed(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.failed(errMsg, isNoNetWork);
				}
			}
		};
		GetBusinessExInfoTask task = new GetBusinessExInfoTask(AppSystem
				.getInstance().getContext(), callback) {
			@Override
			public ReqBusniessBaseInfo initRequest() {
				ReqBusniessBaseInfo busniessInfo = new ReqBusniessBaseInfo();
				// Fields are read inside initRequest rather than captured when the task is built.
				busniessInfo.setStoreId(mStoreId);
				busniessInfo.setStoreStatus(mStoreState);
				return busniessInfo;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void getStreetInfo() {
		ICallBack<ResStreetInfo> callback = new ICallBack<ResStreetInfo>() {
			@Override
			public void success(ResStreetInfo obj) {
				// A server-reported failure becomes getStreetFailed with a fixed message and
				// isNoNetWork true; the street list is rebuilt only on success.
				if (obj.isIsSuccess()) {
					reGroupStreetData(obj);
					if (mCallback != null) {
						mCallback.getStreetSuccessed(obj);
					}
				} else {
					if (mCallback != null) {
						mCallback.getStreetFailed("获取街道信息失败", true);
					}
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.getStreetFailed(errMsg, isNoNetWork);
				}
			}
		};
		GetStreetInfosTask task = new GetStreetInfosTask(AppSystem
				.getInstance().getContext(), callback) {
			@Override
			public String initRequest() {
				return mDistrictCode;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}

	public void submitExInfo() {
		ICallBack<ResApplyCommentDto> callback = new ICallBack<ResApplyCommentDto>() {
			@Override
			public void success(ResApplyCommentDto obj) {
				// Forwarded without checking the server success flag.
				if (mCallback != null) {
					mCallback.submitSuccessed(obj);
				}
			}

			@Override
			public void fail(String errMsg, boolean isNoNetWork) {
				if (mCallback != null) {
					mCallback.submitFailed(errMsg, isNoNetWork);
				}
			}
		};
		SubmitBusinessExInfoTask task = new SubmitBusinessExInfoTask(AppSystem
				.getInstance().getContext(), callback) {
			@Override
			public ReqSubmitBusinessExInfo initRequest() {
				ReqSubmitBusinessExInfo req = new ReqSubmitBusinessExInfo();
				req.setAppId(AppSystem.getInstance().getAppId());
				// Sends the checked codes plus the street and sub-type codes; the display names
				// are not part of the request.
				req.setCategories(mCategoryIds);
				req.setLocationId(mStreetCode);
				req.setOperateTypeId(mOperateSTypeCode);
				req.setStoreId(mStoreId);
				req.setStoreStatus(mStoreState);
				req.setUserId(ContextDTO.getCurrentUserId());
				return req;
			}
		};
		JHTaskExecutor.getInstance().addTask(task);
	}
}
