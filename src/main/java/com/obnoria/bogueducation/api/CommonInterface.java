/*
 * Declares Retrofit endpoints for shared lookups: the server timestamp for a phone number, system
 * info, provinces, OSS info, VIP card types and user range. Each one returns an Observable of
 * HttpResult.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.OssKeyEntity;
import com.obnoria.bogueducation.entity.ProvinceListEnity;
import com.obnoria.bogueducation.entity.SystemInfoEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getProvinceList and getProvinceInfo send the same GET to the same path with the same map, and
 * both return the same type.
 */
public interface CommonInterface {


    //获取服务器当前时间戳
    @GET("common/api/getCurSysTimestamp")
    Observable<HttpResult<String>> getTimestamp(@Query("phone") String phone);

    //获取系统信息
    @GET("v2/code/find")
    Observable<HttpResult<SystemInfoEntity>>  getSystemInfo(@QueryMap HashMap<String, String> map);
    //获取省份列表
    @GET("common/api/province/list")
    Observable<HttpResult<ProvinceListEnity>>  getProvinceList(@QueryMap HashMap<String, String> map);

    // oss
    @GET("common/api/getOssInfo")
    Observable<HttpResult<OssKeyEntity>> getOssinfo();
    /**
     * The payload is typed as a plain String, not as an entity class.
     */
    @GET("common/api/vipCardType/select")
    Observable<HttpResult<String>> getVipcardType(@QueryMap HashMap<String, String> map);

    //获取用户范围
    @GET("queryRanges/userRange")
    Observable<HttpResult<String>> getUserRange(@Query("ranges") String rangs);

    //获取省份列表
    @GET("common/api/province/list")
    Observable<HttpResult<ProvinceListEnity>> getProvinceInfo(@QueryMap HashMap<String, String> map);

}
