/*
 * Declares the volunteer (application preference) endpoints: recommending universities, plans and
 * majors; free and one-key filling; and admission probability checks for one or several entries.
 * It also covers batch lines by province, saving, updating and rating a set of choices, and
 * listing and reading past records. Lookups are GETs with a query map or a single province string.
 * The save, update and reliability calls instead send a whole object as the request body,
 * serialized by the converter configured on the Retrofit instance.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.BatchlineEntity;
import com.obnoria.bogueducation.entity.EnrollProbabilityEntity;
import com.obnoria.bogueducation.entity.MyVolunteerEntity;
import com.obnoria.bogueducation.entity.SaveVolunteerEntity;
import com.obnoria.bogueducation.entity.VolunteerInfoEntity;
import com.obnoria.bogueducation.entity.VolunteerOnkeyEntity;
import com.obnoria.bogueducation.entity.VolunteerSchoolBean;
import com.obnoria.bogueducation.entity.VolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.VolunteerSchoolMajorEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The record calls use two path prefixes: newVolunteerLog for the list, and volunteerLog for
 * details and writes. Enrolment probability likewise has a single-entry path under newExam,
 * returning one EnrollProbabilityEntity, and a multi-entry path under volunteer/university,
 * returning a list. addVolunteer and saveVolunteer post to the same path with different body
 * classes, so the server receives whichever shape the chosen class serializes to. updateVolunteer
 * and queryReliableIndex take the VolunteerSchoolBean form.
 */
public interface VolunteerInterface {

    /**
     * Tips  志愿学校推荐-全部
     *
     * @param map
     * @return
     */
    @GET("volunteer/university/universityVolunteer")
    Observable<HttpResult<VolunteerSchoolEntity>> getVolunteerBySchoolOrMajor(@QueryMap HashMap<String, String> map);

    /**
     * Tips  志愿学校推荐-学校-招生计划
     *
     * @param map
     * @return
     */
    @GET("volunteer/university/queryOneVolunteerByUId")
    Observable<HttpResult<List<VolunteerSchoolEntity.PlansBean>>> getVolunteerById(@QueryMap HashMap<String, String> map);

    /**
     * Tips  志愿学校推荐-专业
     *
     * @param map
     * @return
     */
    @GET("volunteer/university/universityMajorVolunteer")
    Observable<HttpResult<List<VolunteerSchoolMajorEntity>>> getSchoolMajorList(@QueryMap HashMap<String, String> map);

    /**
     * Tips  自由填报
     *
     * @param map
     * @return
     */
    @GET("volunteer/university/freeVolunteer")
    Observable<HttpResult<List<VolunteerSchoolEntity.PlansBean>>> getVolunteerBySchoolMy(@QueryMap HashMap<String, String> map);

    /**
     * Tips  一键填报
     *
     * @param map
     * @return
     */
    @GET("volunteer/university/onekeyVolunteer")
    Observable<HttpResult<VolunteerOnkeyEntity>> onekeyVolunteer(@QueryMap HashMap<String, String> map);

    /**
     * Tips  志愿记录列表
     *
     * @param map
     * @return
     */
    @GET("newVolunteerLog/queryUserLogList")
    Observable<HttpResult<MyVolunteerEntity>> getVolunteerLogList(@QueryMap HashMap<String, String> map);

    /**
     * Tips  志愿记录详情
     *
     * @param map
     * @return
     */
    @GET("volunteerLog/volunteerLogInfoVoQuery")
    Observable<HttpResult<VolunteerInfoEntity>> getVolunteerDetails(@QueryMap HashMap<String, String> map);

    /**
     * Tips 录取率检测-单个
     *
     * @param map
     * @return
     */
    @GET("newExam/volunteerApi/enrollProbability")
    Observable<HttpResult<EnrollProbabilityEntity>> getEnrollNew(@QueryMap HashMap<String, String> map);

    /**
     * Tips 录取率检测-多个
     *
     * @param map
     * @return
     */
    @GET("volunteer/university/enrollProbability")
    Observable<HttpResult<List<EnrollProbabilityEntity>>> getEnroll(@QueryMap HashMap<String, String> map);


    /**
     * Takes the province as one query parameter and returns the nested SonListBean entries
     * directly as a list, not the outer BatchlineEntity. Retrofit leaves the parameter out when
     * the province is null.
     */
    @GET("queryLine/batchLine/byProvince")
    Observable<HttpResult<List<BatchlineEntity.ListBean.SonListBean>>> getBatchByProvince(@Query("province") String province);

    /**
     * Tips  保存志愿
     *
     * @param list
     * @return
     */
    @POST("volunteerLog/volunteerLogSave")
    Observable<HttpResult<String>> addVolunteer(@Body VolunteerSchoolBean list);

    /**
     * Tips  保存志愿
     *
     * @param list
     * @return
     */
    @POST("volunteerLog/volunteerLogSave")
    Observable<HttpResult<String>> saveVolunteer(@Body SaveVolunteerEntity list);


    /**
     * Tips  更新志愿
     *
     * @param list
     * @return
     */
    @PUT("volunteerLog/volunteerLogUpdate")
    Observable<HttpResult<String>> updateVolunteer(@Body VolunteerSchoolBean list);

    /**
     * 查询获取志愿可靠系数
     *
     * @param map
     * @return
     */
    @POST("volunteerLog/queryReliableIndex")
    Observable<HttpResult<String>> queryReliableIndex(@Body VolunteerSchoolBean map);
}
