/*
 * Declares the account endpoints: server time, registration code, account and VIP login, profile
 * read and update, forgotten password, grade by year, high schools by province, registration,
 * login by a parameter string and phone binding. Account changes go as form fields by POST or PUT,
 * and lookups go as GET query parameters. Both login calls parse into UserLoginEntity, and
 * getUserInfo reads the profile with no arguments.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.SchoolListEntity;
import com.obnoria.bogueducation.entity.UserInfoEntity;
import com.obnoria.bogueducation.entity.UserLoginEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface UserInterface {

    /**
     * 查询后端当前的时间
     *
     * @param phone
     * @return
     */
    @GET("common/api/getCurSysTimestamp")
    Observable<HttpResult<String>> getTimestamp(@Query("phone") String phone);

    /**
     * 获取注册验证码
     *
     * @return
     */
    @GET("app/getRegisterCode")
    Observable<HttpResult<String>> getCode(@QueryMap HashMap<String, String> map);

    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/loginByAccount")
    Observable<HttpResult<UserLoginEntity>> loginAccount(@FieldMap HashMap<String, String> map);

    /**
     * vip登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/loginByVip")
    Observable<HttpResult<UserLoginEntity>> loginVip(@FieldMap HashMap<String, String> map);

    /**
     * 通过token获取用户信息
     *
     * @return
     */
    @GET("app/getLoginInfo")
    Observable<HttpResult<UserInfoEntity>> getUserInfo();


    /**
     * 忘记密码
     */
    @FormUrlEncoded
    @POST("app/forgetPassword")
    Observable<HttpResult<String>> forgetPassword(@FieldMap HashMap<String, String> map);

    /**
     * 通过token更新个人信息
     */
    @FormUrlEncoded
    @PUT("mine/updateStudent")
    Observable<HttpResult<String>> updateInfo(@FieldMap HashMap<String, String> map);

    /**
     * 获取年级
     *
     * @return
     */
    @GET("mine/getGradeByYear")
    Observable<HttpResult<String>> getGradeByYear(@QueryMap HashMap<String, String> map);

    /**
     * 根据 省 查询高中列表
     *
     * @param map
     * @return
     */
    @GET("mine/heightSchoolVoQuery")
    Observable<HttpResult<SchoolListEntity>> getSchoolByProvince(@QueryMap HashMap<String, String> map);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/register")
    Observable<HttpResult<String>> reg(@FieldMap HashMap<String, String> map);

    /**
     * 通过登录参数登录
     *
     * @param loginParam
     * @return
     */
    @POST("app/getLoginByVipParam")
    Observable<HttpResult<Object>> postUserInfo(@Query("loginParam") String loginParam);

    /**
     * 绑定手机号
     *
     * @return
     */
    @FormUrlEncoded
    @POST("app/bindAccount")
    Observable<HttpResult<String>> bingTel(@FieldMap HashMap<String, String> map);






}
