/*
 * Drives a store map: it locates the device, reverse-geocodes the fix against the cached
 * administrative area, and loads pages of stores inside the current map bounds. setViewCallBack
 * and initData come first; success stores lat and lng and starts reverse geocoding, whose result
 * keeps the cached area, adopts the located one or asks the user, then passes the chosen area to
 * the view. A setParamPoint overload must set the bounds before getNetData or getSearchData. Those
 * requests share pageIndex, searchContent and the bounds with MapListResultCallBack, which drops
 * replies for other bounds and derives previous/next flags from page numbers.
 */
package com.jh.storeslivecomponent.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.app.taskcontrol.JHTaskExecutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.component.getImpl.ImplerControl;
import com.jh.liveinterface.contants.LiveContants;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.liveinterface.dto.CacheAreaLocation;
import com.jh.liveinterface.dto.LocationDto;
import com.jh.liveinterface.interfaces.IStartChangeAreaInterface;
import com.jh.locationcomponentinterface.dto.Location;
import com.jh.searchinterface.dto.ResultHeadDTO;
import com.jh.searchinterface.dto.ResultHeadQueryFiltTypeDTO;
import com.jh.searchinterface.dto.ResultHeadSummaryDTO;
import com.jh.searchinterface.dto.ResultHeadSummaryPageDTO;
import com.jh.searchinterface.dto.SearchResultDTO;
import com.jh.storeslivecomponent.dto.GetLiveMapListChildResNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListReqNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListReqSubNew;
import com.jh.storeslivecomponent.dto.GetLiveMapListResNew;
import com.jh.storeslivecomponent.dto.StoreSearchResultContentDTO;
import com.jh.storeslivecomponent.dto.StoreSearchResultDTO;
import com.jh.storeslivecomponent.dto.StoreSearchResultJoinDTO;
import com.jh.storeslivecomponent.interfaces.IGetStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.ILocationResultCallBack;
import com.jh.storeslivecomponent.interfaces.ISearchStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.IStoreMapCallBack;
import com.jh.storeslivecomponent.interfaces.IViewCallBack;
import com.jh.storeslivecomponent.task.GetStoresListInfoNewTask;
import com.jh.storeslivecomponent.task.SearchStoreMapTask;
import com.jh.storeslivecomponent.utils.GetLocationUtils;
import com.jh.storeslivecomponent.utils.HttpUtils;
import com.jh.storeslivecomponent.utils.StoresLiveUtils;
import com.jh.util.GsonUtil;
import com.pelmedor.commonlib.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Location results and reverse-geocoding results arrive on the same object, so the lat and lng set
 * in success are the values later read by onRegeocodeSearched and the switch dialog.
 */
public class StroeMapModelNew implements ILocationResultCallBack, GeocodeSearch.OnGeocodeSearchListener {
    private Context mContext;
    private GetLocationUtils getLocationUtils;
    private Location areaCenter;
    /**
     * Screen center that getNetData sends as the request center; a setParamPoint overload must set
     * it first.
     */
    private Location sreenCenter;
    /**
     * Corners of the queried rectangle; both requests send them, and MapListResultCallBack
     * compares each reply's corners with their current values.
     */
    private Location northEast;
    private Location southWest;
    /**
     * Last device latitude, or the cached area's latitude after a failed or timed-out fix; lng
     * follows the same rule.
     */
    private double lat;
    private double lng;
    private IViewCallBack viewCallBack;
    /**
     * Supplies the cached area and the flag that allows the switch dialog; stays null when the
     * area service is not found.
     */
    private CacheAreaLocation cacheAreaLocation;
    /**
     * Its code is sent by getNetData and its level steers the switch decision; setCacheArea also
     * persists it, setLocalCacheArea does not.
     */
    private AreaDto cacheArea;
    private String storeCuewords;
    private String searchContent = "";
    private IStartChangeAreaInterface iStartChangeArea;
    private GeocodeSearch geocoderSearch;
    /**
     * Page requested most recently; MapListResultCallBack reads this field, not a per-request
     * copy, when choosing the paging flags.
     */
    private int pageIndex;

    /**
     * The geocoder is bound once, so every reverse-geocoding reply goes to onRegeocodeSearched on
     * this instance.
     */
    public StroeMapModelNew(Context context) {
        mContext = context;
        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    public void setViewCallBack(IViewCallBack viewCallBack) {
        this.viewCallBack = viewCallBack;
    }

    /**
     * 地址逆解析
     *
     * @param lat
     * @param lng
     */
    private void getLocationAddress(double lat, double lng) {
        LatLonPoint llp = new LatLonPoint(lat, lng);
        RegeocodeQuery query = new RegeocodeQuery(llp, 200, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        // Returns at once; the result arrives later in onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    /**
     * On success cacheArea must be non-null, since its level is read first. A located code inside
     * the cached area makes the located area, carrying the device coordinates, the range; a code
     * outside it opens the switch dialog or keeps the cached area. A successful reply without an
     * address changes nothing, and a failed reply falls back to the cached area.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {//解析定位成功
            viewCallBack.setLocationPoint(lat, lng);
            int level = cacheArea.getLevel();//默认缓存区域的级别
            if (result != null && result.getRegeocodeAddress() != null) {
                // When the service returns null for this adcode, a new area is built from the
                // reply's adcode and district, or the cached area is used if the adcode is empty.
                AreaDto area = iStartChangeArea.getAreaByCode(result.getRegeocodeAddress().getAdCode());//获取定位的行政区域
                if (area == null) {
                    if (!TextUtils.isEmpty(result.getRegeocodeAddress().getAdCode())) {//默认行政区域为当前定位区域
                        //创建定位后的area
                        area = new AreaDto();
                        area.setCode(result.getRegeocodeAddress().getAdCode());
                        area.setName(result.getRegeocodeAddress().getDistrict());
                        area.setLat(lat);
                        area.setLng(lng);
                    } else {//期望区域为默认缓存区域
                        area = cacheArea;
                    }
                }
                // Example: with a level 2 cache 110100, located code 110105 shares the prefix
                // 1101, so this is false and the located district is kept; 120101 does not, so the
                // alert path is tried.
                if (isNotCurrentArea(area.getCode(), cacheArea)) {//不是当前区域
                    // Since the code is already known to lie outside a non-null cached area, this
                    // result follows the cache's alert flag.
                    boolean isAlert = checkIsAlertChangeArea(area.getCode());
                    if (isAlert) {//当前区域和缓存区域不是在同一个城市
                        //当前区域和缓存区域的父级区域
                        AreaDto current_parentArea = iStartChangeArea.getParentArea(area.getCode());
                        AreaDto cache_parentArea = iStartChangeArea.getParentArea(cacheArea.getCode());
                        // A level 1 or 2 cache offers the located area's parent; a level 3 cache
                        // does so only when the two parents' codes differ, so a district with the
                        // same parent is offered as itself.
                        if (level == 2 || level == 1 || (level == 3 && !current_parentArea.getCode().equals(cache_parentArea.getCode()))) {
                            area = current_parentArea;//期望切换区域为当前区域的父级区域
                        }
                        showNormalDialog(area);
                    } else {
                        //当前范围为项目定位的城市范围
                        setRangeArea(cacheArea);
                    }
                } else {
                    //当前范围为项目定位的城市范围
                    area.setLat(lat);
                    area.setLng(lng);
                    // The range handed to the view is the located area with the device
                    // coordinates, not the cached area.
                    setRangeArea(area);
                }
            }
        } else {
            //当前范围为项目定位的城市范围
            setRangeArea(cacheArea);
        }
    }

    /**
     * 是否需要弹框切换城市
     *
     * @param areaCode
     * @return
     */
    public boolean checkIsAlertChangeArea(String areaCode) {
        // Returns false whenever the alert flag is off, true when it is on and no area is cached,
        // and otherwise whether areaCode lies outside the cached area; cacheAreaLocation must be
        // non-null.
        boolean isAlert;
        if (!cacheAreaLocation.ismIsAlert()) {//是否弹框切换
            isAlert = false;
        } else {//定位到的区域和缓存城市区域
            if (cacheArea == null) {
                isAlert = true;
            } else {
                isAlert = isNotCurrentArea(areaCode, cacheArea);
            }
        }
        return isAlert;
    }

    /**
     * 是否属于当前传入缓存区域
     *
     * @param lastArea    期望区域
     * @param currentDto
     * @return
     */

    public boolean isNotCurrentArea(String lastArea, AreaDto currentDto) {
        // Matches by prefix according to the level of currentDto: level 1 contains every code
        // sharing its first two characters, level 2 every code sharing its first four, and any
        // other level only its own code. Example: level 1 with 110000 contains 110105, giving
        // false. A code shorter than the prefix makes substring throw.
        String currentCode = currentDto.getCode();
        if (currentDto.getLevel() == 1) {//期望范围为省级范围
            if (lastArea.equals(currentCode) || lastArea.startsWith(currentCode.substring(0, 2))) {
                return false;
            }
        } else if (currentDto.getLevel() == 2) {//期望范围为市级范围
            if (lastArea.equals(currentCode) || lastArea.startsWith(currentCode.substring(0, 4))) {
                return false;
            }
        } else {//区级范围
            if (lastArea.equals(currentCode)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否属于同一地区
     * @param lastArea
     * @param currentDto
     * @return
     */
    public boolean isNotSameArea(String lastArea, AreaDto currentDto) {
        // Same prefix rules as isNotCurrentArea for levels 1 and 2, but any other level always
        // counts as the same area.
        String currentCode = currentDto.getCode();//当前范围区域编码
        if (currentDto.getLevel() == 1) {//期望范围为省级范围
            if (lastArea.equals(currentCode) || lastArea.startsWith(currentCode.substring(0, 2))) {
                return false;
            }
        } else if (currentDto.getLevel() == 2) {//期望范围为市级范围
            if (lastArea.equals(currentCode) || lastArea.startsWith(currentCode.substring(0, 4))) {
                return false;
            }
        } else {//区级范围
            return false;
        }
        return true;
    }

    /**
     * 设置切换区域
     *
     * @param area
     */
    private void setRangeArea(AreaDto area) {
        // The chosen area reaches the view through this call, so viewCallBack must be set before
        // location results arrive.
        viewCallBack.setRangeArea(area);
    }

    /**
     * 定位城市提示框
     *
     * @param area
     */
    private void showNormalDialog(final AreaDto area) {
        AlertDialog.Builder normalDialog = new AlertDialog.Builder(mContext);
        normalDialog.setMessage("定位到您在" + area.getName() + "，是否切换？");
        normalDialog.setPositiveButton("切换",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Accepting persists the offered area as the cache, gives it the device
                        // coordinates and sends it as the range.
                        viewCallBack.setAreaName(area.getName());//切换区域名称
                        setCacheArea(area);//更新缓存区域
                        area.setLat(lat);
                        area.setLng(lng);
                        setRangeArea(area);//设置切换区域
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling re-persists the unchanged cached area and keeps it as the
                        // range.
                        setCacheArea(cacheArea);//更新缓存区域
                        setRangeArea(cacheArea);
                    }
                });
        normalDialog.show();
    }

    /**
     * 获取网络数据
     */
    public void getNetData(final int pageIndex,final IGetStoreMapCallBack getStoreMapCallBack) {
        // Stored so MapListResultCallBack can tell first, middle and last pages when the reply
        // arrives.
        this.pageIndex = pageIndex;
        GetLiveMapListReqNew mapListReq = new GetLiveMapListReqNew();
        GetLiveMapListReqSubNew getStoresListReq = new GetLiveMapListReqSubNew();
        getStoresListReq.setAppId(AppSystem.getInstance().getAppId());
        String userId = ILoginService.getIntance().getLoginUserId();
        // An empty login id is replaced by a fixed constant so the request always carries one.
        if(TextUtils.isEmpty(userId)){
            userId = "00000000-0000-0000-0000-000000000000";
        }
        getStoresListReq.setUserId(userId);
        getStoresListReq.setSearchContent(searchContent);//搜索内容
        // cacheArea, sreenCenter, northEast and southWest must already be set, by initData or
        // setCacheArea and a setParamPoint overload.
        getStoresListReq.setAreaCode(cacheArea.getCode());
        getStoresListReq.setCenterLat("" + sreenCenter.getLatitude());
        getStoresListReq.setCenterLon("" + sreenCenter.getLongitude());
        getStoresListReq.setLocationLat("" + lat);
        getStoresListReq.setLocationLon("" + lng);
        // Doubles become strings by concatenation, e.g. 39.9 becomes 39.9 as text, the same form
        // MapListResultCallBack compares the reply's corners against.
        getStoresListReq.setNortheastLat("" + northEast.getLatitude());
        getStoresListReq.setNortheastLon("" + northEast.getLongitude());
        getStoresListReq.setSouthwestLat("" + southWest.getLatitude());
        getStoresListReq.setSouthwestLon("" + southWest.getLongitude());
        TelephonyManager telephonyManager = (TelephonyManager) AppSystem.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        getStoresListReq.setMobileKey(imei);
        // Page 1 is treated as the first page by the callback; the page size is
        // StoresLiveUtils.BASECOUNT.
        getStoresListReq.setPageIndex("" + pageIndex);
        getStoresListReq.setPageSize("" + StoresLiveUtils.BASECOUNT);
        mapListReq.setStoreMapInfosSearchDTO(getStoresListReq);
        // The caller's callback is wrapped, so bounds are checked and paging flags computed before
        // it is notified; the task runs on JHTaskExecutor.
        GetStoresListInfoNewTask getStoresListInfoNewTask = new GetStoresListInfoNewTask(mapListReq, new MapListResultCallBack(getStoreMapCallBack));
        JHTaskExecutor.getInstance().addTask(getStoresListInfoNewTask);
    }

    /**
     * Keeps the screen center and corners for the next request and for matching its reply.
     */
    public void setParamPoint(Location areaCenter, Location screenCenter, Location northEast, Location southWest) {
        this.areaCenter = new Location(lat, lng);
        this.sreenCenter = screenCenter;
        this.northEast = northEast;
        this.southWest = southWest;
    }

    public void setSearchData(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }

    public Location getNorthEast() {
        return northEast;
    }

    public Location getSouthWest() {
        return southWest;
    }

    /**
     * The area service and cached area are resolved before the location request because success,
     * fail and timeOut read them.
     */
    public void initData() {
        // The service is looked up by name and may be null; then cacheAreaLocation and cacheArea
        // stay null and fail and timeOut do nothing.
        iStartChangeArea = (IStartChangeAreaInterface) ImplerControl.getInstance().getImpl(
                LiveContants.LIVECOMCONTANTS, "IStartChangeAreaInterface", null);
        if (iStartChangeArea != null) {
            cacheAreaLocation = iStartChangeArea.getCacheAreaLocation();
        }
        if (cacheAreaLocation != null) {
            cacheArea = cacheAreaLocation.getmCacheArea();//获取缓存区域
        }
        storeCuewords = AppSystem.getInstance().readXMLFromAssets("storeConfigure.xml", "storecuewords");//搜索提示词
        getLocationUtils = GetLocationUtils.getInstance(mContext);
        // The callback is registered before getLocation so success, fail or timeOut reach this
        // object.
        getLocationUtils.setiLocationResultCallBack(this);
        getLocationUtils.getLocation();
    }

    /**
     * Reads the cached area afresh from the service and leaves the cacheArea field unchanged.
     */
    public AreaDto getCaCheAreaSql() {
        AreaDto cacheArea = iStartChangeArea.getCacheAreaLocation().getmCacheArea();
        cacheArea.getCode();
        return cacheArea;
    }

    @Override
    public void success() {//定位成功
        // Copied into the fields before reverse geocoding because onRegeocodeSearched and the
        // dialog read the fields.
        double lat = getLocationUtils.getLastLatitude();
        double lng = getLocationUtils.getLastLongitude();
        this.lat = lat;
        this.lng = lng;
        LocationDto locationDto = new LocationDto();
        locationDto.setmCacheLat(lat);
        locationDto.setmCacheLng(lng);
        getLocationAddress(lat, lng);
        // The fix is persisted as the cache location whatever reverse geocoding later decides.
        iStartChangeArea.updateCacheLocation(locationDto);
    }

    @Override
    public void fail() {
        // Without a location the cached area's coordinates are used and saved.
        if(cacheArea != null){
            lat = cacheArea.getLat();
            lng = cacheArea.getLng();
            getLocationUtils.saveLocation(lat,lng);
            setRangeArea(cacheArea);
        }
    }

    @Override
    public void timeOut() {
        // Same fallback as fail; with no cached area the view gets no range and lat and lng keep
        // their old values.
        if(cacheArea != null){
            lat = cacheArea.getLat();
            lng = cacheArea.getLng();
            getLocationUtils.saveLocation(lat,lng);
            setRangeArea(cacheArea);
        }
    }

    public String getCueWords() {
        return storeCuewords;
    }

    public AreaDto getCacheArea() {
        return cacheArea;
    }

    /**
     * Builds the screen center and both corners from the cached area's stored center and corner
     * coordinates, so cacheArea must be non-null.
     */
    public void setParamPoint() {
        this.areaCenter = new Location(lng, lat);
        this.sreenCenter = new Location(cacheArea.getLng(), cacheArea.getLat());
        this.northEast = new Location(cacheArea.getNelng(), cacheArea.getNelat());
        this.southWest = new Location(cacheArea.getSwlng(), cacheArea.getSwlat());

    }

    //设置缓存区域
    public void setCacheArea(AreaDto areaDto) {
        this.cacheArea = areaDto;
        iStartChangeArea.updateCacheArea(areaDto);
    }

    //设置缓存地区
    public void setLocalCacheArea(AreaDto areaDto) {
        this.cacheArea = areaDto;
    }

    public boolean isCanSearch() {
        // True once a setParamPoint overload has supplied both corners, which both requests need.
        return northEast != null && southWest != null;
    }

    public void getSearchData(final int pageIndex,final IGetStoreMapCallBack getStoreMapCallBack) {
        this.pageIndex = pageIndex;
        // One wrapper serves both outcomes, so search replies get the same bounds check and paging
        // logic as getNetData replies.
        final MapListResultCallBack mapListResultCallBack = new MapListResultCallBack(getStoreMapCallBack);
        SearchStoreMapTask searchStoreMapTask = new SearchStoreMapTask(new ISearchStoreMapCallBack() {
            @Override
            public void success(SearchResultDTO result) {
                // A null search result is reported as the generic store error rather than an empty
                // page.
                if(result != null){
                    GetLiveMapListResNew liveMapListResNew = dataIntegration(result,pageIndex);
                    mapListResultCallBack.success(liveMapListResNew);
                }else{
                    mapListResultCallBack.fail(AppSystem.getInstance().getContext().getString(R.string.stores_error_msg));
                }

            }

            @Override
            public void fail(String errorMes) {
                mapListResultCallBack.fail(errorMes);
            }
        }) {
            @Override
            public String initReqUrl() {
                // Reads the northEast, southWest and searchContent fields when the task asks for
                // its URL, not values copied when getSearchData ran.
                return HttpUtils.getSearchMapUrl(pageIndex, northEast, southWest, searchContent);
            }
        };
        JHTaskExecutor.getInstance().addTask(searchStoreMapTask);
    }

    /**
     * 数据整合
     * @param dto
     * @return
     */
    private GetLiveMapListResNew dataIntegration(SearchResultDTO dto,int pageIndex) {
        // Converts the search reply into what MapListResultCallBack expects. isSuccess is set true
        // only when a scope filter parses into four corner strings, and the callback accepts only
        // results marked successful. The page fields go through Integer.parseInt and throw on
        // non-numeric text.
        GetLiveMapListResNew result = new GetLiveMapListResNew();
        ResultHeadDTO head = dto.getHead();
        if (head != null) {
            ResultHeadSummaryDTO summary = head.getSummary();
            ResultHeadSummaryPageDTO page = summary.getPage();
            String pageNum = page.getPageCount();//总页数
            String pageSize = page.getPageSize();//当前页最大显示个数
            String totalCount = summary.getOriginalResultCount();//总条数
            int total = Integer.parseInt(totalCount);
            int countOnPage = Integer.parseInt(pageSize);
            result.setPageNum(Integer.parseInt(pageNum));
            result.setTotalCounts(Integer.parseInt(totalCount));
            // On the last page the count is the remainder.
            if(Integer.parseInt(pageNum) == pageIndex){
                // Example: 23 results, page size 10, 3 pages and pageIndex 3 give 23 % 10 = 3;
                // with exactly 20 results the remainder is 0 and the count stays 10.
                int remainder = total%countOnPage;
                if(remainder > 0){
                    countOnPage = remainder;
                }
            }
            result.setPageCounts(countOnPage);
            String scopeStr = "";
            //保存经纬度限制范围
            List<ResultHeadQueryFiltTypeDTO> filtType = dto.getHead().getQuery().getFiltType();
            for (ResultHeadQueryFiltTypeDTO resultHeadQueryFiltTypeDTO : filtType) {
                if ("scope".equals(resultHeadQueryFiltTypeDTO.getName())) {
                    scopeStr = resultHeadQueryFiltTypeDTO.getCondition();
                    break;
                }
            }
            //解析经纬度的条件字符串
            if (!TextUtils.isEmpty(scopeStr)) {
                String[] strCondition = parseCondition(scopeStr);
                if (strCondition != null) {
                    // Positions 0 and 1 are the south-west longitude and latitude, 2 and 3 the
                    // north-east ones, in parseCondition's order.
                    result.setSouthwestLon(strCondition[0]);
                    result.setSouthwestLat(strCondition[1]);
                    result.setNortheastLon(strCondition[2]);
                    result.setNortheastLat(strCondition[3]);
                    result.setIsSuccess(true);
                }
            }
        }
        // Stores are parsed even when head is null, but such a result is not marked successful
        // here.
        String paragraph = dto.getParagraph();
        List<GetLiveMapListChildResNew> storesList = parseLiveMapList(paragraph);
        result.setStoresList(storesList);
        return result;
    }

    /**
     * 解析数据
     *
     * @param jsonStr 搜索服务返回的字符串(URL编码, gbk)
     * @return
     */
    private List<GetLiveMapListChildResNew> parseLiveMapList(String jsonStr) {
        List<GetLiveMapListChildResNew> storesList = new ArrayList<GetLiveMapListChildResNew>();
        // An empty string or the literal text null yields an empty list; otherwise the text is
        // URL-decoded as GBK and parsed as a JSON list, and a parse or encoding error is printed
        // and leaves the list empty.
        if (!TextUtils.isEmpty(jsonStr) && !jsonStr.equalsIgnoreCase("null")) {
            try {
                List<StoreSearchResultDTO> searchList = GsonUtil.parseList(
                        URLDecoder.decode(jsonStr, "gbk"), StoreSearchResultDTO.class);
                if (searchList != null && searchList.size() != 0) {
                    for (StoreSearchResultDTO tempDto : searchList) {
                        GetLiveMapListChildResNew childRes = new GetLiveMapListChildResNew();
                        StoreSearchResultContentDTO contentDto = tempDto.getContent();
                        childRes.setCityName(contentDto.getCity());
                        childRes.setEvelyn720Url(contentDto.getEvelynurl());
                        childRes.setGovGrade(contentDto.getLevel());
                        childRes.setLiveId(contentDto.getLiveid());
                        childRes.setLiveType(tempDto.getEquipmenttype());
                        childRes.setOrdinateLat(contentDto.getLatitude());
                        childRes.setOrdinateLon(contentDto.getLongitude());
                        childRes.setProvinceName(contentDto.getProvince());
                        List<StoreSearchResultJoinDTO> joinContents = tempDto.getJoinContent_0();
                        String appid = "";
                        String shopAppId = "";
                        // Pavilion "1" supplies the shop app id and "0" the app id.
                        for (StoreSearchResultJoinDTO joinDto : joinContents) {
                            if (joinDto.getPavilion().equals("1")) {
                                shopAppId = joinDto.getAppid();
                            }
                            if (joinDto.getPavilion().equals("0")) {
                                appid = joinDto.getAppid();
                            }
                            // The scan stops once both ids are non-empty; until then a later entry
                            // with the same pavilion overwrites an earlier one.
                            if (!TextUtils.isEmpty(appid) && !TextUtils.isEmpty(shopAppId)) {
                                break;
                            }
                        }
                        childRes.setAppId(appid);
                        childRes.setShopAppId(shopAppId);

                        childRes.setStoreId(contentDto.getId());
                        childRes.setStoreAddress(contentDto.getAddress());
                        childRes.setStoreImage(contentDto.getStorepicurl());
                        childRes.setStoreName(contentDto.getStorename());
                        childRes.setStoreType(contentDto.getStoretype());
                        childRes.setEquipmentStatus(tempDto.getGetEquipmentstate()+"");

                        storesList.add(childRes);
                    }
                }
            } catch (GsonUtil.JSONException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return storesList;
    }
    /**
     * 解析条件字符串
     *
     * @param str
     * @return
     */
    private String[] parseCondition(String str) {
        // "ld=lon:lat|ru=lon:lat" gives {lon, lat, lon, lat}; a malformed condition gives null.
        String[] strCondition = null;
        try {
            // Example: ld=116.3:39.9|ru=116.5:40.0 splits on the bar, drops each part up to its
            // first equals sign and splits the rest on the colon, giving 116.3, 39.9, 116.5, 40.0;
            // a missing bar or colon throws and is caught below.
            String[] indexStr = str.split("\\|");
            String[] startLonLat = indexStr[0].substring(indexStr[0].indexOf("=") + 1, indexStr[0].length()).split(":");
            String[] endLonLat = indexStr[1].substring(indexStr[1].indexOf("=") + 1, indexStr[1].length()).split(":");
            strCondition = new String[]{startLonLat[0], startLonLat[1], endLonLat[0], endLonLat[1]};
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strCondition;
    }
    /**
     * Adapts raw list results from either request into IGetStoreMapCallBack calls.
     */
    class MapListResultCallBack implements IStoreMapCallBack {
        private IGetStoreMapCallBack getStoreMapCallBack;
        public MapListResultCallBack(IGetStoreMapCallBack getStoreMapCallBack) {
            this.getStoreMapCallBack = getStoreMapCallBack;
        }

        @Override
        public void fail(String errorMes) {
            // Only the no-network message passes through unchanged; any other error, null
            // included, becomes the generic store error.
            if(getStoreMapCallBack != null){
                if(!AppSystem.getInstance().getContext().getString(R.string.stores_error_no_network).equals(errorMes)) {
                    errorMes = AppSystem.getInstance().getContext().getString(R.string.stores_error_msg);
                }
                getStoreMapCallBack.getStoreMapFail(errorMes);
            }
        }

        @Override
        public void success(GetLiveMapListResNew result) {
            if (result != null && result.isIsSuccess()) {
                // The corners are compared as text with the current fields' string forms, e.g.
                // latitude 39.9 must come back as exactly 39.9; a reply for other bounds or in
                // another number format is dropped with no callback.
                String northeastLat = result.getNortheastLat();
                String northeastLon = result.getNortheastLon();
                String southwestLat = result.getSouthwestLat();
                String southwestLon = result.getSouthwestLon();
                //判断返回的log 和 lan 是否和搜索的log lan 一致
                if(northeastLat.equals("" + northEast.getLatitude()) && northeastLon.equals("" + northEast.getLongitude())
                        && southwestLat.equals("" + southWest.getLatitude()) && southwestLon.equals("" + southWest.getLongitude())) {
                    List<GetLiveMapListChildResNew> storesList = result.getStoresList();
                    if(storesList != null && storesList.size() > 0){
                        for(GetLiveMapListChildResNew childResNew:storesList){
                            // Each store's distance is converted to its display form before the
                            // list is passed on.
                            String realDistance = StoresLiveUtils.changeDiatanceNew(childResNew.getDistance());
                            childResNew.setRealDistance(realDistance);
                        }
                        if (getStoreMapCallBack != null) {
                            // Flags follow the interface order isShowPrevious, isShowNext: with 3
                            // pages, page 2 gives both true, page 1 only next, page 3 only
                            // previous; a pageIndex outside 1 to pageNum gives no callback, and a
                            // single page gives neither.
                            if (result.getPageNum() > 1) {
                                if (1 < pageIndex && pageIndex < result.getPageNum()) {
                                    //中间页-isNextPage=true,isLastPage=true'
                                    getStoreMapCallBack.getStoreMapSuccess(storesList, true, true,result.getTotalCounts(),result.getPageCounts());
                                } else if (pageIndex == 1) {
                                    //首页-isNextPage=false,isLastPage=true'
                                    getStoreMapCallBack.getStoreMapSuccess(storesList, false, true,result.getTotalCounts(),result.getPageCounts());
                                } else if (pageIndex == result.getPageNum()) {
                                    //尾页-isNextPage=true,isLastPage=false'
                                    getStoreMapCallBack.getStoreMapSuccess(storesList, true, false,result.getTotalCounts(),result.getPageCounts());
                                }
                            } else {
                                //首页-isNextPage=false,isLastPage=false'
                                getStoreMapCallBack.getStoreMapSuccess(storesList, false, false,result.getTotalCounts(),result.getPageCounts());
                            }
                        }
                    }else{
                        // An empty page is reported twice: as a success with a null list and the
                        // totals, then as a failure with the generic message.
                        getStoreMapCallBack.getStoreMapSuccess(null, false, false,result.getTotalCounts(),result.getPageCounts());
                        getStoreMapCallBack.getStoreMapFail(AppSystem.getInstance().getContext().getString(R.string.stores_error_msg));
                    }
                }
            }else{
                // A null result or one not marked successful is reported as the generic store
                // error.
                getStoreMapCallBack.getStoreMapFail(AppSystem.getInstance().getContext().getString(R.string.stores_error_msg));
            }
        }
    }
}
