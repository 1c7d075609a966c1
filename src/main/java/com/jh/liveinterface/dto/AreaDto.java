/*
 * Serializable administrative area record: code, name, spellCode and groupIndex, a level, a centre
 * point, a range given by four bounds, and a time value. Every field is a String or a primitive,
 * so the whole object serializes, and numeric fields read as 0 when unset.
 */
package com.jh.liveinterface.dto;

import java.io.Serializable;

/**
 * 行政区域（省 1 / 市 2 / 区县 3），含中心点与范围
 */
public class AreaDto implements Serializable {
    private String code;
    private String name;
    private String spellCode;
    /**
     * Holds 1, 2 or 3 as the class comment lists; nothing here rejects other values.
     */
    private int level;
    private String groupIndex;
    private double lat;
    private double lng;
    /**
     * nelat, nelng, swlat and swlng together hold the range; no setter checks one bound against
     * another or against lat and lng.
     */
    private double nelat;
    private double nelng;
    private double swlat;
    private double swlng;
    private long time;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSpellCode() {
        return spellCode;
    }

    public void setSpellCode(String spellCode) {
        this.spellCode = spellCode;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getGroupIndex() {
        return groupIndex;
    }

    public void setGroupIndex(String groupIndex) {
        this.groupIndex = groupIndex;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public double getNelat() {
        return nelat;
    }

    public void setNelat(double nelat) {
        this.nelat = nelat;
    }

    public double getNelng() {
        return nelng;
    }

    public void setNelng(double nelng) {
        this.nelng = nelng;
    }

    public double getSwlat() {
        return swlat;
    }

    public void setSwlat(double swlat) {
        this.swlat = swlat;
    }

    public double getSwlng() {
        return swlng;
    }

    public void setSwlng(double swlng) {
        this.swlng = swlng;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
