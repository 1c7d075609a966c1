/*
 * A search bar widget with two visual states: a main state showing the cancel button, type
 * selector, search icon and history tags, and a result state showing only the return arrow beside
 * the input. It registers with the default EventControler and receives replies through its
 * onEventMainThread methods, each of which ignores events whose tag differs from this view's Tag.
 * The main flow is: attaching parses the configs; a SearchMainTypeEvent builds the type popup and
 * picks a default type; changeSearchType requests history and hot keys; typing requests hints; a
 * search starts from the keyboard, a hint or a history tag; and a SearchEvent switches to the
 * result state. mCurrentType and mCurrentMainItem are shared by every search path and must be set
 * by changeSearchType before any of them runs.
 */
package com.jh.search.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.app.util.BaseToastV;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.eventControler.EventControler;
import com.jh.search.config.dto.ChildItem;
import com.jh.search.config.dto.MainItem;
import com.jh.search.controller.SearchViewController;
import com.jh.search.dto.HistorySearchKeyDTO;
import com.jh.search.dto.SearchHintDTO;
import com.jh.search.event.SearchHintCancelEvent;
import com.jh.search.event.SearchHintEvent;
import com.jh.search.event.SearchHistoryEvent;
import com.jh.search.event.SearchMainTypeEvent;
import com.jh.search.model.SearchViewModel;
import com.jh.search.utils.DialogUtils;
import com.jh.search.utils.ImageUtils;
import com.jh.searchinterface.contants.SearchEnum.SearchType;
import com.jh.searchinterface.event.SearchCancelEvent;
import com.jh.searchinterface.event.SearchEvent;
import com.jh.searchinterface.event.SearchTypeChangeEvent;
import com.jh.searchinterface.interfaces.ISearchResetListener;
import com.jh.searchinterface.interfaces.ISearchView;
import com.pelmedor.commonlib.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchViewNew extends RelativeLayout implements ISearchView{
    /**
     * Matched against each event's tag so that several instances ignore each other's events; it
     * stays null for the AttributeSet constructors, and then only events with a null tag pass,
     * because TextUtils.equals treats two nulls as equal.
     */
    private String Tag;
    private EventControler mEventHandler;
    private LayoutInflater mInflater;

    private ImageView img_return;
    private TextView tv_cancel;
    private LinearLayout ll_search_type;
    private TextView tv_search_type;
    private ImageView iv_search_type_open;
    private ImageView iv_search_icon;
    private EditText et_search;
    private ImageButton btn_search_clear;
    private RelativeLayout rl_search_history;
    private TextView tv_search_history_clear;
    private TagLayout tl_search_history;
    private View rootView;
    /**
     * mIconDown is decoded once and mIconUp is that bitmap rotated 180 degrees; the two are
     * swapped on the type selector arrow to show whether the popup is open.
     */
    private Bitmap mIconDown, mIconUp;

    /**
     * Only changeSearchType assigns these, so both stay null until the first SearchMainTypeEvent
     * chooses a type; the search, paging and hint paths read the URL, page size or hint settings
     * from mCurrentMainItem.
     */
    private MainItem mCurrentMainItem;
    private SearchType mCurrentType;
    private SearchViewModel mModel;
    private SearchViewController mController;

    /**
     * One-shot switch: set to false just before a programmatic setText so afterTextChanged skips
     * that hint request, and afterTextChanged sets it back to true afterwards.
     */
    private boolean isCanSearchHint = true;
    /**
     * Created only in the SearchMainTypeEvent handler and only when at least one shown type
     * exists, so it is null until then.
     */
    private PopupSearchType pwSearchType;
    private PopupSearchHint pwSearchHint;

    private ISearchResetListener searchResetListener;

    public SearchViewNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The only constructor that sets Tag, and so the only one whose events can carry a non-null
     * tag.
     */
    public SearchViewNew(Context context, String Tag) {
        super(context);
        this.Tag = Tag;
        init();
    }

    public SearchViewNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * For a back action: in the result state it returns to the main state and reports the action
     * as handled; in the main state it returns false so the caller can handle it.
     */
    public boolean gotoReturn() {
        if (img_return.getVisibility() == VISIBLE) {
            String search = et_search.getText().toString().trim();
            goBackSearchMain(search);
            return true;
        }
        return false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A detach unregisters this view and ends its controller, so each attach registers again
        // and starts a new controller.
        initEvent();
        initController();
        // Only parses the configs; the type popup and default type are set up later, in the
        // SearchMainTypeEvent handler.
        initData();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mEventHandler != null) {
            mEventHandler.unregister(this);
        }
        if (mController != null) {
            mController.onDestory();
        }
    }

    @Override
    public void PullDownRefresh() {
        // A refresh restarts at page 1 with the configured page size; it differs from
        // PullUpLoadMore only in the page and in passing true as the first argument to search.
        mController.setSearchParams(1, mCurrentMainItem.getPagesize());
        mController.search(true, false);
    }

    @Override
    public void PullUpLoadMore(int currentPage) {
        mController.setSearchParams(currentPage, mCurrentMainItem.getPagesize());
        mController.search(false, false);
    }

    @Override
    public void setSort(String sort) {
        mController.setSearchParams(sort);
        // Restarts at page 1 with a fixed page size of 10, unlike the pull methods, which use the
        // page size of the current main item.
        mController.setSearchParams(1, 10);
        mController.search();
    }

    @Override
    public void setFilt(String filt) {
        mController.setSearchParams(filt, 1, 10);
        mController.search();
    }

    private void init() {

        // The constructor registers and builds a controller before the views exist;
        // onAttachedToWindow repeats both steps after every attach.
        initEvent();
        initController();
        initView();
        setView();
        initListener();
    }

    public String getSearchViewTag() {
        return Tag;
    }

    private void initController() {
        // The controller and the model are both keyed by Tag; the model is attached to the
        // controller and the shared event handler is handed over to it.
        mController = new SearchViewController(getContext(), Tag);
        mModel = new SearchViewModel(Tag);
        mController.setmIBaseModel(mModel);
        mController.setEventHandler(mEventHandler);
    }

    private void initEvent() {
        // The handler is fetched only once, but the registration is repeated on every call.
        if(mEventHandler==null)
            mEventHandler = EventControler.getDefault();
        mEventHandler.register(this);
    }

    private void initView() {
        mInflater = LayoutInflater.from(getContext());
        // With attachToRoot true, inflate returns the root passed in, which is this view, so the
        // layout params below are set on the search view itself.
        rootView = mInflater.inflate(R.layout.search_view_new, this, true);
        rootView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        img_return = (ImageView) rootView.findViewById(R.id.img_return);
        tv_cancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        ll_search_type = (LinearLayout) rootView.findViewById(R.id.ll_search_type);
        tv_search_type = (TextView) rootView.findViewById(R.id.tv_search_type);
        iv_search_type_open = (ImageView) rootView.findViewById(R.id.iv_search_type_open);
        iv_search_icon = (ImageView) rootView.findViewById(R.id.iv_search_icon);
        et_search = (EditText) rootView.findViewById(R.id.et_search);
        // Focus is requested before initListener installs the focus listener, so this initial
        // focus does not trigger goBackSearchMain.
        et_search.requestFocus();
        btn_search_clear = (ImageButton) rootView.findViewById(R.id.btn_search_clear);
        rl_search_history = (RelativeLayout) rootView.findViewById(R.id.rl_search_history);
        tv_search_history_clear = (TextView) rootView.findViewById(R.id.tv_search_history_clear);
        tl_search_history = (TagLayout) rootView.findViewById(R.id.tl_search_history);

        mIconDown = BitmapFactory.decodeResource(getResources(), R.drawable.search_cornerfold);
        mIconUp = ImageUtils.ImageRotate(mIconDown, 180);


        // The hint popup starts with an empty list; its rows are filled in by the SearchHintEvent
        // handler. Clicking a hint sets isCanSearchHint to false so that putting the chosen key
        // into the field does not request hints for it again, then searches page 1.
        pwSearchHint = new PopupSearchHint(getContext());
        pwSearchHint.initPopup(new ArrayList<SearchHintDTO>(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Adapter adapter = parent.getAdapter();
                SearchHintDTO dto = (SearchHintDTO) adapter.getItem(position);
                if (dto != null) {
                    isCanSearchHint = false;
                    et_search.setText(dto.getSearch_key());
                    mController.setSearchParams(mCurrentType, mCurrentMainItem.getUrl(), dto.getSearch_key(), 1,
                            mCurrentMainItem.getPagesize());
                    mController.search();
                }
            }
        });
    }

    private void setView() {
        // Starting state: no return arrow, and no clear button while the field is empty.
        img_return.setVisibility(View.GONE);
        btn_search_clear.setVisibility(View.GONE);
    }

    private void initListener() {
        ll_search_type.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The popup is shown first because changeSearchTypeImg reads isShowing; after
                // showAsDropDown the arrow flips to the up icon.
                pwSearchType.showAsDropDown(v);
                changeSearchTypeImg();
            }
        });

        img_return.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String search = et_search.getText().toString().trim();
                goBackSearchMain(search);
            }
        });

        et_search.setOnFocusChangeListener(new OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus returns to the main state; the SearchEvent handler clears focus,
                // so a tap on the field in the result state lands here.
                if (hasFocus) {
                    String search = et_search.getText().toString().trim();
                    goBackSearchMain(search);
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible exactly while the field holds text.
                if (s != null && s.length() == 0) {
                    btn_search_clear.setVisibility(View.GONE);
                } else {
                    btn_search_clear.setVisibility(View.VISIBLE);
                }
                // Example: a history tag click sets the flag to false and puts "abc" in the field,
                // so no hint is requested for it and the flag becomes true again; typing "abcd"
                // afterwards does request hints.
                if (isCanSearchHint) {
                    getSearchHint(s.toString().trim());
                }
                isCanSearchHint = true;
            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning searchClick's result
                // reports an empty query as not handled.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    return searchClick(v);
                }
                return false;
            }
        });

        btn_search_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text runs afterTextChanged, which hides the clear button and
                // requests no hint, since getSearchHint skips empty text; in the result state it
                // also returns to the main state.
                et_search.setText("");
                if (img_return.getVisibility() == VISIBLE) {
                    goBackSearchMain("");
                }
            }
        });

        tv_cancel.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Cancel only posts a SearchCancelEvent carrying this view's Tag; the view itself
                // changes nothing.
                SearchCancelEvent event = new SearchCancelEvent(Tag);
                EventControler.getDefault().post(event);
            }
        });

        tv_search_history_clear.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // On confirmation the history is cleared for the current user and type, and the
                // tags are removed locally straight away rather than after a reply; the negative
                // button does nothing.
                DialogUtils.showAlertDialog(getContext(), -1, R.string.confirm_clear_search_history,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                mController.clearSearchHistory(ContextDTO.getUserId(), mCurrentType);
                                tl_search_history.removeAllViews();
                                Toast.makeText(getContext(), getContext().getString(R.string.clear_search_history_success), Toast.LENGTH_SHORT).show();
                            }
                        }, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        });
            }
        });
    }

    /**
     * Shows the main state controls, clears the controller's search data and asks for the history
     * of the current type, which comes back as a SearchHistoryEvent.
     */
    private void goBackSearchMain(String search) {
        img_return.setVisibility(View.GONE);
        tv_cancel.setVisibility(View.VISIBLE);
        ll_search_type.setVisibility(View.VISIBLE);
        iv_search_icon.setVisibility(View.VISIBLE);
        rl_search_history.setVisibility(View.VISIBLE);
        mController.clearSearchDto();
        mController.requestSearchHistory(mCurrentType);
    }

    private void getSearchHint(String search) {
        // Text that is empty after trimming sends no hint request; the hint count and whether
        // result counts are shown come from the current main item.
        if (!TextUtils.isEmpty(search)) {
            mController.pushSearchHintTask(mCurrentType, search, mCurrentMainItem.getHintcount(),
                    mCurrentMainItem.isShowhintresultcount());
        }
    }

    /**
     * The reverse of goBackSearchMain's visibility changes: only the return arrow remains next to
     * the input.
     */
    private void goSearchResultStatus() {
        img_return.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        ll_search_type.setVisibility(View.GONE);
        iv_search_icon.setVisibility(View.GONE);
        rl_search_history.setVisibility(View.GONE);
    }

    /**
     * An empty query shows a toast and returns false; otherwise the keyboard is hidden, the query
     * is set for page 1 with the configured page size, and the reset listener is told before the
     * search starts.
     */
    private boolean searchClick(TextView v) {
        String search = et_search.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            BaseToastV.getInstance(getContext()).showToastShort(
                    getResources().getString(R.string.search_input_hint));
            return false;
        } else {
            InputMethodManager imm = (InputMethodManager) et_search.getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            mController.setSearchParams(mCurrentType, mCurrentMainItem.getUrl(), search, 1,
                    mCurrentMainItem.getPagesize());
            if(searchResetListener != null){
                searchResetListener.searchReset();
            }
            mController.search();
            return true;
        }

    }

    /**
     * Each history tag view carries its HistorySearchKeyDTO as its view tag, set in the
     * SearchHistoryEvent handler; a click searches that key without requesting hints and notifies
     * the reset listener.
     */
    public View.OnClickListener historyTagClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            HistorySearchKeyDTO dto = (HistorySearchKeyDTO) v.getTag();
            if (dto != null) {
                isCanSearchHint = false;
                et_search.setText(dto.getKey());
                mController.setSearchParams(mCurrentType, mCurrentMainItem.getUrl(), dto.getKey(), 1,
                        mCurrentMainItem.getPagesize());
                if(searchResetListener != null){
                    searchResetListener.searchReset();
                }
                mController.search();
            }
        }
    };

    /**
     * Rebuilds the sort bar with one SearchSortView per child item of the current main type.
     */
    public void setData(LinearLayout linear_search_sort) {
        // Cleared first so that repeated calls don't stack sort views; with no current main item
        // or no child items the bar stays empty.
        linear_search_sort.removeAllViews();
        if (mCurrentMainItem != null) {
            List<ChildItem> items = mModel.getChildConfig(mCurrentMainItem.getId());
            if (items != null && items.size() != 0) {
                for (ChildItem item : items) {
                    SearchSortView view = new SearchSortView(getContext());
                    view.setData(Tag,mCurrentMainItem, item, mController);
                    view.setGravity(Gravity.CENTER);
                    linear_search_sort.addView(view);
                }

                // A single sort option is aligned left, both the bar and its one child, instead of
                // centred.
                if (items.size() == 1) {
                    linear_search_sort.setGravity(Gravity.LEFT);
                    if (linear_search_sort.getChildAt(0) != null
                            && linear_search_sort.getChildAt(0) instanceof SearchSortView) {
                        ((SearchSortView) linear_search_sort.getChildAt(0)).setGravity(Gravity.LEFT);
                    }
                }
            }
        }
    }

    private void initData() {
        // The main config is parsed before the child config.
        mController.parseSearchMainConfig();
        mController.parseSearchChildConfig();
    }

    private void changeSearchType(MainItem dto) {
        // valueOf throws IllegalArgumentException if the item's type string is not the name of a
        // SearchType constant; choosing the current type again returns early and keeps the typed
        // text.
        SearchType type = SearchType.valueOf(dto.getType());
        if (type.equals(mCurrentType)) {
            return;
        }
        tv_search_type.setText(dto.getName());

        // Both events carry the old type, so they must be posted before mCurrentType is
        // overwritten below.
        SearchHintCancelEvent event = new SearchHintCancelEvent(Tag);
        event.setCancelType(mCurrentType);
        mEventHandler.post(event);

        SearchTypeChangeEvent changeEvent = new SearchTypeChangeEvent(Tag);
        changeEvent.setOldType(mCurrentType);
        changeEvent.setNewType(type);
        mEventHandler.post(changeEvent);

        mCurrentType = type;
        mCurrentMainItem = dto;

        // Resets for the new type: the search data and the text are cleared, the empty text
        // requests no hint, and then history and hot keys are requested for the new type.
        mController.clearSearchDto();
        et_search.setText("");
        mController.requestSearchHistory(mCurrentType);

        mController.requestHotKey(mCurrentType);
    }

    private void changeSearchTypeImg() {
        // The arrow mirrors the popup at call time: up right after it is shown, down right after
        // it is dismissed.
        if (pwSearchType != null) {
            if (!pwSearchType.isShowing()) {
                iv_search_type_open.setImageBitmap(mIconDown);
            } else {
                iv_search_type_open.setImageBitmap(mIconUp);
            }
        }
    }

    public SearchViewController getSearchViewController() {
        return mController;
    }

    /**
     * TextUtils.equals is null-safe, so a null Tag matches only a null event tag.
     */
    private boolean checkEventTag(String tag) {
        return TextUtils.equals(Tag, tag);
    }

    public void onEventMainThread(SearchMainTypeEvent event) {
        if (checkEventTag(event.getTag())) {
            List<MainItem> mainConfig = mModel.getMainConfig();
            boolean isConfigError = false;
            if (mainConfig == null) {
                isConfigError = true;
            } else {
                // Iterator removal filters hidden types out of mainConfig; if none remain, the
                // config counts as an error.
                Iterator<MainItem> it = mainConfig.iterator();
                while(it.hasNext()){
                    MainItem item = it.next();
                    if(!item.isShow()){
                        it.remove();
                    }
                }
                if (mainConfig.size() == 0) {
                    isConfigError = true;
                }
            }
            // With no usable type the selector is hidden and a toast is shown; pwSearchType stays
            // null and no type is chosen.
            if (isConfigError) {
                ll_search_type.setVisibility(View.GONE);
                BaseToastV.getInstance(getContext()).showToastShort(
                        getResources().getString(R.string.init_search_type_error));
            } else {
                pwSearchType = new PopupSearchType(getContext());
                pwSearchType.initPopup(mainConfig, new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Adapter adapter = parent.getAdapter();
                        MainItem dto = (MainItem) adapter.getItem(position);
                        if (dto != null) {
                            pwSearchType.dismiss();
                            changeSearchTypeImg();
                            changeSearchType(dto);
                        }
                    }
                });

                // The default type comes from the network type when one is available, falling back
                // to the first config item; otherwise the SearchDefaultType asset value maps fixed
                // strings to types. Example: "graphic" selects Library, and if Library is not
                // configured the lookup returns null and the check below falls back to the first
                // shown item.
                SearchType type = mModel.getNetSearchType();
                MainItem defaultType = null;
                if (type != SearchType.UnAvailable) {
                    defaultType = mModel.getMainConfigByType(type);
                    if (defaultType == null)
                        defaultType = mModel.getMainConfig().get(0);
                } else {
                    String searchDefaultType = AppSystem.getInstance().readXMLFromAssets("appId.xml", "SearchDefaultType");
                    if (TextUtils.isEmpty(searchDefaultType)) {
                        defaultType = mainConfig.get(0);
                    } else if (searchDefaultType.equals("electricity")) {
                        defaultType = mModel.getMainConfigByType(SearchType.Mall);
                    } else if (searchDefaultType.equals("graphic")) {
                        defaultType = mModel.getMainConfigByType(SearchType.Library);
                    } else if (searchDefaultType.equals("live")) {
                        defaultType = mModel.getMainConfigByType(SearchType.Live);
                    } else if (searchDefaultType.equals("liveStore")) {
                        defaultType = mModel.getMainConfigByType(SearchType.LiveStore);
                    } else {
                        defaultType = mainConfig.get(0);
                    }
                }
                if (defaultType == null)
                    defaultType = mainConfig.get(0);
                changeSearchType(defaultType);
            }
        }
    }

    public void onEventMainThread(SearchHistoryEvent event) {
        // Drops replies that arrive after a type switch.
        if (checkEventTag(event.getTag()) && event.getType().equals(mCurrentType)) {
            // Tags are rebuilt from scratch on each reply; each one is inflated from the tag
            // layout, shows its key and keeps its DTO for historyTagClick.
            tl_search_history.removeAllViews();
            for (HistorySearchKeyDTO dto : event.getDtos()) {
                LinearLayout tv = (LinearLayout) mInflater.inflate(R.layout.textview_search_tag, null);
                ((TextView)tv.findViewById(R.id.tv_tag_name)).setText(dto.getKey());
                tv.setTag(dto);
                tv.setOnClickListener(historyTagClick);
                tl_search_history.addView(tv);
            }
        }
    }

    public void onEventMainThread(SearchHintEvent event) {
        // Late replies for older text are dropped.
        if (checkEventTag(event.getTag()) && img_return.getVisibility() != VISIBLE
                && event.getType().equals(mCurrentType)
                && event.getKey().equals(et_search.getText().toString().trim())) {
            // An empty or missing hint list leaves the popup unchanged; hints are shown only in
            // the main state, for the current type, and only while the key still matches the
            // field.
            if (event.getDtos() == null || event.getDtos().size() == 0) {
                return;
            } else {
                pwSearchHint.setSearchHintData(event.getDtos());
                // The hint list drops down under the type selector.
                pwSearchHint.showAsDropDown(ll_search_type);
            }
        }
    }

    public void onEventMainThread(SearchEvent event) {
        if (checkEventTag(event.getTag())) {
            // Progress is hidden and the view switches to the result state whether or not the
            // search succeeded; a failure only adds a toast with the error message.
            mController.hideProgress();
            if (!event.isSuccess()) {
                BaseToastV.getInstance(getContext()).showToastShort(event.getErrorMsg());
            }
            // Focus is cleared first so that a later tap on the field gains focus again and
            // triggers the return to the main state.
            et_search.clearFocus();
            goSearchResultStatus();
        }
    }

    /**
     * The listener is called before each new search started from the keyboard or from a history
     * tag, but not for hint clicks, paging, sorting or filtering.
     */
    public void setResetSearchListener(ISearchResetListener iSearchResetListener) {
        this.searchResetListener = iSearchResetListener;
    }
}
