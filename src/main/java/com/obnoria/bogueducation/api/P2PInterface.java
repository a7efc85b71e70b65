/*
 * Declares Retrofit endpoints for the one-to-one expert service, grouped by step: student info,
 * university requirements, filling notes, final confirmation, and university and major
 * preferences. queryStepState reports the current step, and each group pairs a no-argument query
 * that returns saved data for display with one or more write calls. Form steps send HashMap fields
 * as form-encoded bodies through POST or PUT, while the location steps send a whole entity as the
 * request body, converted by the Retrofit instance's converter. Every write call returns only a
 * String payload.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.ExpertFillingInfoBean;
import com.obnoria.bogueducation.entity.FinalExpertLogEntity;
import com.obnoria.bogueducation.entity.P2PMajorLocationEntity;
import com.obnoria.bogueducation.entity.P2PSchoolLoactionEntity;
import com.obnoria.bogueducation.entity.P2pSteupBean;
import com.obnoria.bogueducation.entity.P2pStudentInfoBean;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.UniversityRequireBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * 专家一对一接口
 */
public interface P2PInterface {


    /**
     * 获取分数
     */
    @GET("mine/user/score")
    Observable<HttpResult<ScoreEntity>> getUserScore(@QueryMap HashMap<String, String> map);

    //p2p获取当前步骤
    @GET("expertOneForOne/queryStepState")
    Observable<HttpResult<P2pSteupBean>> queryStepState();

    /**
     *  学生信息
     */

    //校验学生是否完成步骤一: 回显;
    @GET("expertOneForOne/queryStudentInfo")
    Observable<HttpResult<P2pStudentInfoBean>> queryStudentInfo ();

    //学生填报信息保存;
    @FormUrlEncoded
    @POST("expertOneForOne/expertStudentInfoSave")
    Observable<HttpResult<String>> expertStudentInfoSave (@FieldMap HashMap<String, String> map);
    //学生填报信息修改;
    @FormUrlEncoded
    @POST("expertOneForOne/expertStudentInfoUpdate")
    Observable<HttpResult<String>> expertStudentInfoUpdate (@FieldMap HashMap<String, String> map);


    /**
     * 选择高校
     */
    //校验学生是否完成步骤二:回显
    @GET("expertOneForOne/queryUniversityRequireInfo")
    Observable<HttpResult<UniversityRequireBean>> queryUniversityRequireInfo();

    //保存学生填报的高校要求;
    @FormUrlEncoded
    @POST("expertOneForOne/universityRequireSave")
    Observable<HttpResult<String>> universityRequireSave (@FieldMap HashMap<String, String> map);
    //修改学生填报的高校要求;
    @FormUrlEncoded
    @PUT("expertOneForOne/universityRequireUpdate")
    Observable<HttpResult<String>> universityRequireUpdate (@FieldMap HashMap<String, String> map);


    /**
     * 填报说明
     */

    //校验填报说明是否完成
    @GET("expertOneForOne/queryExpertFillingInfo")
    Observable<HttpResult<ExpertFillingInfoBean>>  queryExpertFillingInfo ();

    //学生抢单后,选择填报说明;
    @FormUrlEncoded
    @POST("expertOneForOne/expertFillingRequireSave")
    Observable<HttpResult<String>>  expertFillingRequireSave (@FieldMap HashMap<String, String> map);


    /**
     *完成确认信息
     */
    //校验确认信息是否完成
    @GET("expertOneForOne/queryFinalExpertLogInfo")
    Observable<HttpResult<List<FinalExpertLogEntity>>>  queryFinalExpertLogInfo ();
    //根据id查询专家填报信息
    @GET("expertVolunteer/queryExpertLogInfoById")
    Observable<HttpResult<FinalExpertLogEntity>>  queryExpertLogInfoById (@QueryMap HashMap<String, String> map);
    //确认专家填报信息
    @FormUrlEncoded
    @POST("expertOneForOne/confirmFinalExpertLogInfo")
    Observable<HttpResult<String>>  confirmFinalExpertLogInfo (@FieldMap HashMap<String, String> map);
    //是否查看填报信息
    @FormUrlEncoded
    @POST("expertOneForOne/updateExpertLogReadState")
    Observable<HttpResult<String>>  updateExpertLogReadState (@FieldMap HashMap<String, String> map);



    //获取高校倾向回显
    @GET("expertOneForOne/queryUniversityLocationVo")
    Observable<HttpResult<P2PSchoolLoactionEntity>> getSchoolLoaction();

    /**
     * Creates the university preference by serializing the entity as the request body, with no
     * form encoding, so the configured converter must be able to handle it.
     */
    @POST("expertOneForOne/universityLocationSave")
    Observable<HttpResult<String>> addSchoolLoaction (@Body P2PSchoolLoactionEntity locationVo);

    /**
     * Takes the same P2PSchoolLoactionEntity that getSchoolLoaction returns, so a fetched record
     * can be edited and sent back by PUT. Nothing here decides whether addSchoolLoaction or this
     * call applies.
     */
    @PUT("expertOneForOne/universityLocationUpdate")
    Observable<HttpResult<String>> updateSchoolLoaction (@Body P2PSchoolLoactionEntity locationVo);




    //获取专业倾向回显
    @GET("expertOneForOne/queryMajorLocationVo")
    Observable<HttpResult<P2PMajorLocationEntity>> getMajorLoaction();


    /**
     * Major counterpart of addSchoolLoaction, sending P2PMajorLocationEntity as the POST body.
     */
    @POST("expertOneForOne/majorLocationSave")
    Observable<HttpResult<String>> addMajorLoaction (@Body P2PMajorLocationEntity locationVo);

    /**
     * Sends back by PUT the same entity type that getMajorLoaction returns; as with the school
     * pair, the caller picks save or update.
     */
    @PUT("expertOneForOne/majorLocationUpdate")
    Observable<HttpResult<String>> updateMajorLoaction (@Body P2PMajorLocationEntity locationVo);




}
