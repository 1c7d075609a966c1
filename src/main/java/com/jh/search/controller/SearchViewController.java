/*
 * Drives the network work of one search bar. It keeps the current type, service path, key, page,
 * sort and filter, sends search and hint requests as SearchTask jobs, reads history through
 * SearchViewModel, and posts results as events carrying its tag. Callers inject the model and the
 * event handler first, then set parameters through the setSearchParams overloads before calling
 * search. A sequence counter shared by search, clearSearchDto and onDestory lets only the latest
 * search deliver a result, while hint replies are guarded only by the destroyed flag.
 */
package com.jh.search.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.dialog.ProgressDialog;
import com.jh.eventControler.EventControler;
import com.jh.search.dto.SearchHintDTO;
import com.jh.search.event.SearchHintEvent;
import com.jh.search.event.SearchHistoryEvent;
import com.jh.search.event.SearchMainTypeEvent;
import com.jh.search.model.SearchViewModel;
import com.jh.search.task.SearchTask;
import com.jh.search.utils.HttpUtils;
import com.jh.searchinterface.contants.SearchEnum.SearchType;
import com.jh.searchinterface.dto.SearchResultLiveStoreDTO;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索栏的控制：保存当前的搜索条件，执行搜索、提示、历史，并把结果以事件发出（带本栏的tag）
 */
public class SearchViewController {
    /**
     * 各类型结果项的类型
     */
    private static final Map<SearchType, Class<?>> RESULT_CLASS = new HashMap<SearchType, Class<?>>();

    static {
        // Maps each search type to the DTO class its Datas items are parsed into. A type missing
        // from this map still succeeds, but always yields an empty result list.
        RESULT_CLASS.put(SearchType.LiveStore, SearchResultLiveStoreDTO.class);
    }

    private Context mContext;
    private String mTag;
    private SearchViewModel mModel;
    private EventControler mEventHandler;
    private ProgressDialog mProgressDialog;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread created this
     * controller.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private SearchType mType;
    private String mUrl;
    private String mKey;
    private int mPage = 1;
    private int mPageSize = 10;
    /**
     * The setters keep sort and filter non-null, so the request always sends strings.
     */
    private String mSort = "";
    private String mFilt = "";
    /**
     * 每次新的条件或清空都加一，旧请求的应答据此丢弃
     */
    private int mSearchSeq;
    /**
     * Set once by onDestory and never cleared. After that, search does nothing, and hint replies
     * and the deferred type event are dropped.
     */
    private boolean isDestory;

    public SearchViewController(Context context, String tag) {
        this.mContext = context;
        this.mTag = tag;
    }

    public void setmIBaseModel(SearchViewModel model) {
        this.mModel = model;
    }

    public void setEventHandler(EventControler eventHandler) {
        this.mEventHandler = eventHandler;
    }

    /**
     * Raising the sequence also makes any reply still in flight fail the seq check.
     */
    public void onDestory() {
        isDestory = true;
        mSearchSeq++;
        hideProgress();
    }

    public void setSearchParams(int page, int size) {
        mPage = page;
        mPageSize = size;
    }

    public void setSearchParams(String sort) {
        mSort = sort == null ? "" : sort;
    }

    /**
     * The filter overload also sets page and size, so callers pass the page to restart from.
     */
    public void setSearchParams(String filt, int page, int size) {
        mFilt = filt == null ? "" : filt;
        setSearchParams(page, size);
    }

    /**
     * Only stores the values; nothing is sent until search is called.
     */
    public void setSearchParams(SearchType type, String url, String key, int page, int size) {
        mType = type;
        mUrl = url;
        mKey = key;
        setSearchParams(page, size);
    }

    /**
     * 新的关键字搜索：显示进度并记入历史
     */
    public void search() {
        // History is saved only for a search with a type and a key; refreshes and load-more
        // through search(boolean, boolean) skip it.
        if (mType != null && !TextUtils.isEmpty(mKey)) {
            mModel.saveHistory(String.valueOf(ContextDTO.getUserId()), mType, mKey);
        }
        search(true, true);
    }

    /**
     * @param isRefresh      true 为从第一页重来，false 为加载更多
     * @param isShowProgress 是否显示进度（由关键字发起的搜索）
     */
    public void search(final boolean isRefresh, boolean isShowProgress) {
        // Without a type or key there is nothing to send, so no progress is shown and the sequence
        // does not advance.
        if (isDestory || mType == null || TextUtils.isEmpty(mKey)) {
            return;
        }
        // Type, page and sequence are captured now, so the reply is judged and labelled by the
        // request that produced it even if the parameters change meanwhile. Incrementing here
        // means a newer search, including a refresh, drops an older pending one.
        final SearchType type = mType;
        final int page = mPage;
        final int seq = ++mSearchSeq;
        if (isShowProgress) {
            showProgress();
        }
        // The body is searchDTO holding appId, type, key, pageIndex, pageSize, sort and filt, with
        // type sent as the enum name.
        Map<String, Object> sub = new HashMap<String, Object>();
        sub.put("appId", AppSystem.getInstance().getAppId());
        sub.put("type", type.name());
        sub.put("key", mKey);
        sub.put("pageIndex", page);
        sub.put("pageSize", mPageSize);
        sub.put("sort", mSort);
        sub.put("filt", mFilt);
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("searchDTO", sub);
        JHTaskExecutor.getInstance().addTask(new SearchTask(HttpUtils.getSearchUrl(mUrl), req, new SearchTask.ICallBack() {
            @Override
            public void success(String result) {
                if (seq != mSearchSeq) {
                    return;
                }
                SearchEvent event;
                try {
                    JsonObject json = JsonParser.parseString(result).getAsJsonObject();
                    // A missing IsSuccess or PageCount, or Datas of the wrong shape, throws a
                    // RuntimeException, which is reported as the same search error as IsSuccess
                    // false.
                    if (!json.get("IsSuccess").getAsBoolean()) {
                        event = new SearchEvent(mTag, type, false, mContext.getString(R.string.search_error));
                    } else {
                        List<Object> datas = new ArrayList<Object>();
                        Class<?> cls = RESULT_CLASS.get(type);
                        JsonArray array = json.getAsJsonArray("Datas");
                        if (cls != null && array != null) {
                            datas.addAll(GsonUtil.parseList(array.toString(), cls));
                        }
                        event = new SearchEvent(mTag, type, true, null);
                        // hasMore is page < PageCount: page 2 of 3 means more, page 3 of 3 does
                        // not. Load-more is recorded as the opposite of isRefresh.
                        event.setResult(datas, page, !isRefresh, page < json.get("PageCount").getAsInt());
                    }
                } catch (RuntimeException e) {
                    event = new SearchEvent(mTag, type, false, mContext.getString(R.string.search_error));
                }
                mEventHandler.post(event);
            }

            @Override
            public void fail(String errorMsg) {
                // A stale failure is dropped just like a stale success.
                if (seq != mSearchSeq) {
                    return;
                }
                mEventHandler.post(new SearchEvent(mTag, type, false, errorMsg));
            }
        }));
    }

    public void clearSearchHistory(String userId, SearchType type) {
        mModel.clearHistory(String.valueOf(userId), type);
    }

    /**
     * 清空当前关键字，未返回的搜索结果作废
     */
    public void clearSearchDto() {
        // Raising the sequence turns away replies to searches already sent, and the next search
        // starts again from page 1.
        mKey = null;
        mPage = 1;
        mSearchSeq++;
        hideProgress();
    }

    public void requestSearchHistory(SearchType type) {
        // History is read synchronously for the current user id and posted right away.
        mEventHandler.post(new SearchHistoryEvent(mTag, type, mModel.getHistory(String.valueOf(ContextDTO.getUserId()), type)));
    }

    /**
     * 输入提示：按前缀向服务要最多 count 条；不显示结果数时数量置0
     */
    public void pushSearchHintTask(final SearchType type, final String key, int count, final boolean isShowCount) {
        // The body is hintDTO holding appId, type, key and count. Hints carry no sequence number,
        // so replies for older input can still arrive; SearchHintEvent keeps the requested key,
        // which a listener can compare with the current input.
        Map<String, Object> sub = new HashMap<String, Object>();
        sub.put("appId", AppSystem.getInstance().getAppId());
        sub.put("type", type.name());
        sub.put("key", key);
        sub.put("count", count);
        Map<String, Object> req = new HashMap<String, Object>();
        req.put("hintDTO", sub);
        JHTaskExecutor.getInstance().addTask(new SearchTask(HttpUtils.getSearchHintUrl(), req, new SearchTask.ICallBack() {
            @Override
            public void success(String result) {
                if (isDestory) {
                    return;
                }
                List<SearchHintDTO> dtos = null;
                try {
                    // A reply that does not parse leaves dtos null, and the event is still posted
                    // with a null list.
                    dtos = GsonUtil.parseList(result, SearchHintDTO.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (dtos != null && !isShowCount) {
                    for (SearchHintDTO dto : dtos) {
                        // Zero counts make PopupSearchHint show the key on its own.
                        dto.setCount(0);
                    }
                }
                mEventHandler.post(new SearchHintEvent(mTag, type, key, dtos));
            }

            @Override
            public void fail(String errorMsg) {
            }
        }));
    }

    /**
     * 读取类型配置；事件在稍后发出，这时排序项配置也已读取
     */
    public void parseSearchMainConfig() {
        mModel.parseMainConfig();
        // Posting to the main looper defers the event to a later message, and the destroyed check
        // runs at that later time.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!isDestory) {
                    mEventHandler.post(new SearchMainTypeEvent(mTag));
                }
            }
        });
    }

    public void parseSearchChildConfig() {
        mModel.parseChildConfig();
    }

    /**
     * 本搜索栏没有热词区，不需要请求热词
     */
    public void requestHotKey(SearchType type) {
    }

    private void showProgress() {
        // Created on first use and reused after that.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mContext, mContext.getString(R.string.search_loading), true);
        }
        mProgressDialog.show();
    }

    public void hideProgress() {
        // Does nothing if no dialog was created or it is already hidden.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
