// 替身：高德搜索SDK（com.amap.api:search，Maven Central 无）的 GeocodeResult；正向地理编码的结果（此处从不请求）。
package com.amap.api.services.geocoder;

/**
 * Empty in this stub; the SDK result carries the geocode query and the list of matched addresses.
 */
public class GeocodeResult {
}
