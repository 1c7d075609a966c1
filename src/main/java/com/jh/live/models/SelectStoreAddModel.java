/*
 * Picks a store location on a map and turns it into address data held in one BusniessBaseInfoDto.
 * A device fix arrives through success(), or a caller passes a point to getPointAddress(). Either
 * path stores the coordinates and starts an async reverse geocode, which onRegeocodeSearched()
 * answers by filling the address, city and district fields. The isReturn flag set by
 * getPointAddress() picks what happens next: true reports the formatted address to the presenter,
 * false starts a province search whose answer in onDistrictSearched() sets the province code and
 * calls canGoBack().
 */
package com.jh.live.models;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jh.common.app.application.AppSystem;
import com.jh.live.bases.BaseModel;
import com.jh.live.bases.IBasePresenterCallback;
import com.jh.live.impl.StartChangeAreaImpl;
import com.jh.live.interfaces.ILocationResultCallBack;
import com.jh.live.personals.callbacks.ISelectStoreAddCallback;
import com.jh.live.tasks.dtos.results.BusniessBaseInfoDto;
import com.jh.live.utils.GetLocationUtils;
import com.jh.liveinterface.dto.AreaDto;
import com.jh.locationcomponentinterface.dto.LocationInfo;

import java.util.List;

/**
 * Registers itself as the listener for device location, reverse geocoding and district search, so
 * all three answers come back through the methods below.
 */
public class SelectStoreAddModel extends BaseModel implements ILocationResultCallBack,GeocodeSearch.OnGeocodeSearchListener,DistrictSearch.OnDistrictSearchListener{

    private AreaDto areaDto;
    private ISelectStoreAddCallback mCallback;
    private StartChangeAreaImpl mImpl = new StartChangeAreaImpl();
    private BusniessBaseInfoDto location = new BusniessBaseInfoDto();
    private GeocodeSearch geocoderSearch;
    /**
     * Set after a device fix so that the next successful reverse geocode also asks the presenter
     * to move the map once, then is cleared.
     */
    private boolean isLocation;
    /**
     * Chosen per request in getPointAddress(): true sends the address to the presenter, false goes
     * on to look up the province code instead.
     */
    private boolean isReturn;

    public SelectStoreAddModel(IBasePresenterCallback pCallback) {
        super(pCallback);

        // The location helper is a shared instance, so this model replaces whatever callback it
        // held before.
        GetLocationUtils.getInstance(AppSystem.getInstance().getContext()).setiLocationResultCallBack(this);

        geocoderSearch = new GeocodeSearch(AppSystem.getInstance().getContext());
        geocoderSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    public void getPresenterCallback() {
        // Narrows the generic presenter callback to the store-address interface; until this runs,
        // every mCallback use below is skipped or guarded.
        mCallback = (ISelectStoreAddCallback) mBasePresenterCallback;
    }

    public void getLocation() {
        GetLocationUtils.getInstance(AppSystem.getInstance().getContext()).getLocation();
    }

    @Override
    public void success(LocationInfo location) {
        LatLng latlng = new LatLng(location.getLatitude(), location.getLongitude());
        if (mCallback != null){
            mCallback.addMaker(latlng);
        }
        // A device fix passes true, so its address is reported through locationSuccessed() and no
        // district search follows.
        getPointAddress(latlng,true);
        isLocation = true;
    }

    @Override
    public void fail() {

    }

    @Override
    public void timeOut() {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {

        // Results with any other code are ignored, so the DTO keeps its old address fields.
        if (rCode == AMapException.CODE_AMAP_SUCCESS){
            RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();

            if (isLocation){
                isLocation = false;
                mCallback.moveToPosition(null,null);
            }

            String formatAddress = regeocodeAddress.getFormatAddress();
            if (mCallback != null && isReturn){
                mCallback.locationSuccessed(formatAddress);
            }

            location.setAddress(formatAddress);
            location.setLocationAddress(formatAddress);
            location.setCity(regeocodeAddress.getCity());
            // The city code is the parent area of the district adcode, as resolved by
            // StartChangeAreaImpl; the district code is the adcode itself.
            location.setCityCode(mImpl.getParentArea(regeocodeAddress.getAdCode()).getCode());
            location.setDistrict(regeocodeAddress.getDistrict());
            location.setDistrictCode(regeocodeAddress.getAdCode());
            location.setProvince(regeocodeAddress.getProvince());
            // Only a map-picked point (isReturn false) needs the province code, which comes from a
            // separate district search keyed by the province name just stored.
            if (!isReturn){
                querySubDistrict();
            }
        }
    }

    /**
     * Coordinates are stored as strings before the query is sent, so getPoint() sees the new point
     * even while the geocode is still pending.
     */
    public void getPointAddress(LatLng latlng,boolean isReturn) {
        this.isReturn = isReturn;
        location.setLatitude(latlng.latitude + "");
        location.setLongitude(latlng.longitude + "");

        LatLonPoint latLonPoint = new LatLonPoint(latlng.latitude,latlng.longitude);

        // Searches within 200 metres of the point, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    public BusniessBaseInfoDto getLocationInfo() {
        return location;
    }

    public void querySubDistrict(){
        querySubDistrict(location.getProvince());
    }

    public void querySubDistrict(String keyWords){
        // Each call uses a new DistrictSearch; its answer arrives in onDistrictSearched().
        DistrictSearch districtSearch = new DistrictSearch(AppSystem.getInstance().getContext());
        districtSearch.setOnDistrictSearchListener(this);
        DistrictSearchQuery query = new DistrictSearchQuery();
        query.setKeywords(keyWords);
        districtSearch.setQuery(query);
        districtSearch.searchDistrictAsyn();
    }

    @Override
    public void onDistrictSearched(DistrictResult result) {
        // The province code is taken from the first matching district; an empty match list leaves
        // it unset and canGoBack() is never sent.
        if (result != null && result.getAMapException().getErrorCode() == AMapException.CODE_AMAP_SUCCESS){

            List<DistrictItem> district = result.getDistrict();
            if (district == null || district.size() <= 0){
                return;
            }
            location.setProvinceCode(district.get(0).getAdcode());
            if (mCallback != null){
                mCallback.canGoBack();
            }
        }
    }

    public LatLng getPoint() {
        // Parses the stored latitude and longitude strings, so they must already be set by
        // getPointAddress() or a DTO passed to setLocation().
        return new LatLng(Double.parseDouble(location.getLatitude()),Double.parseDouble(location.getLongitude()));
    }

    public String getCity() {
        String city = location.getCity();
        if (TextUtils.isEmpty(city)){
            // Falls back to a fixed city name when reverse geocoding has not yet filled one in.
            city = "北京";
        }
        return city;
    }

    public void setLocation(BusniessBaseInfoDto location) {
        // Replaces the working DTO, so later geocode results write into the object the caller
        // passed.
        this.location = location;
    }
}
