/*
 * Declares the partner store endpoints: a paged store list, the home-page store list, one store by
 * id, business types, areas, a verification code request and saving a reservation. Lookups are
 * GETs with query maps, except the business-type call, which takes no input. saveReservation alone
 * sends form fields, by POST.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.StoreListEntity;
import com.obnoria.bogueducation.entity.StoreTypeEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getCooperationOrg wraps its stores in BasePageBean, while the home-page call returns a bare list
 * of the same StoreListEntity. Only the former therefore carries paging data. The type and area
 * lookups both parse into StoreTypeEntity lists. getCode here is a GET on the cooperation path,
 * separate from the registration code call in UserInterface.
 */
public interface StoreInterface {

    /**
     * 获取门店列表
     *
     * @param map
     * @return
     */
    @GET("backstage/cooperation/queryCooperationOrg")
    Observable<HttpResult<BasePageBean<StoreListEntity>>> getCooperationOrg(@QueryMap HashMap<String, String> map);

    /**
     * 获取首页门店列表
     *
     * @return
     */
    @GET("backstage/cooperation/queryCooperationOrgAppHome")
    Observable<HttpResult<List<StoreListEntity>>> getqueryCooperationOrgAppHome(@QueryMap HashMap<String, String> map);

    /**
     * 通过id获取门店详情
     *
     * @param map
     * @return
     */
    @GET("backstage/cooperation/queryCooperationOrgById")
    Observable<HttpResult<StoreListEntity>> getCooperationOrgInfoById(@QueryMap HashMap<String, String> map);

    /**
     * 获取门店类型
     *
     * @return
     */
    @GET("backstage/cooperation/queryCooperationOrgBusType")
    Observable<HttpResult<List<StoreTypeEntity>>> getCooperationOrgBusType();

    /**
     * 获取门店地区列表
     *
     * @param map
     * @return
     */
    @GET("backstage/cooperation/queryCooperationOrgAreaList")
    Observable<HttpResult<List<StoreTypeEntity>>> getCooperationOrgAreaList(@QueryMap HashMap<String, String> map);

    /**
     * 保存预约的人信息
     *
     * @param map
     * @return
     */
    @FormUrlEncoded
    @POST("backstage/cooperation/saveReservation")
    Observable<HttpResult<String>> saveReservation(@FieldMap HashMap<String, String> map);

    /**
     * 获取验证码
     *
     * @param map
     * @return
     */
    @GET("backstage/cooperation/getVerifyCode")
    Observable<HttpResult<String>> getCode(@QueryMap HashMap<String, String> map);

}
