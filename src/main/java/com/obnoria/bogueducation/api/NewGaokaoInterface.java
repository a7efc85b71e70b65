package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.MajorMoreEntity;
import com.obnoria.bogueducation.entity.NewGroupFillVolunteerSchoolEntity;
import com.obnoria.bogueducation.entity.NewGroupVolunteerSchoolBean;
import com.obnoria.bogueducation.entity.NewParalleVolunteerSchoolMajorBean;
import com.obnoria.bogueducation.entity.NewParallelVolunteerMajorEntity;
import com.obnoria.bogueducation.entity.NewScoreBankEntity;
import com.obnoria.bogueducation.entity.NewScoreEntity;
import com.obnoria.bogueducation.entity.NewVolunteerInfoEntity;
import com.obnoria.bogueducation.entity.ReasonableEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 新高考相关接口
 */
public interface NewGaokaoInterface {


    /**
     * 新高考分数表填报
     */
    @FormUrlEncoded
    @POST("mine/newExamUserScoreSave")
    Observable<HttpResult<NewScoreEntity>> newExamUserScoreSave(@FieldMap HashMap<String, String> map);


    /**
     * 新高考列表
     */
    @GET("mine/user/newExamScore")
    Observable<HttpResult<BasePageBean<NewScoreEntity>>> newExamScore(@QueryMap HashMap<String, String> map);


    /**
     * 新高考专业组志愿填报
     */
    @GET("newExam/volunteerApi/majorGroupInfo")
    Observable<HttpResult<NewGroupFillVolunteerSchoolEntity>> majorGroupInfo(@QueryMap HashMap<String, String> map);

    /**
     * 新高考专业组志院校组区域和类型筛选
     */
    @GET("newExam/volunteerApi/majorGroupInfoByParams")
    Observable<HttpResult<NewGroupFillVolunteerSchoolEntity>> majorGroupInfoByParams(@QueryMap HashMap<String, String> map);

    /**
     * 新高考志愿填报专业组查询
     */
    @GET("newExam/volunteerApi/queryMajorParalleInfo")
    Observable<HttpResult<NewParallelVolunteerMajorEntity>> queryMajorParalleInfo(@QueryMap HashMap<String, String> map);





    /**
     * 新高考专业组志院校组列表
     */
    @GET("newExam/volunteerApi/queryMajorParalleUniversityInfo")
    Observable<HttpResult<NewGroupFillVolunteerSchoolEntity>> queryMajorParalleUniversityInfo(@QueryMap HashMap<String, String> map);

    /**
     * 新高考专业组志院校组区域和类型筛选
     */
    @GET("newExam/volunteerApi/queryMajorParalleUniversityInfoByParams")
    Observable<HttpResult<NewGroupFillVolunteerSchoolEntity>> queryMajorParalleUniversityInfoByParams(@QueryMap HashMap<String, String> map);

    /**
     *
     * 专业组保存
     */
    @POST("newVolunteerLog/saveMajorGroupVolunteerLog")
    Observable<HttpResult<String>> saveMajorGroupVolunteerLog (@Body NewGroupVolunteerSchoolBean data);

    /**
     *专业组志院校专业组志愿
     */
    @POST("newVolunteerLog/queryMajorGroupVolunteerRate")
    Observable<HttpResult<ReasonableEntity>> queryMajorGroupVolunteerRate(@Body NewGroupVolunteerSchoolBean bean);

    /**
     * 获取志愿信息
     */
    @GET("newVolunteerLog/queryLogInfo")
    Observable<HttpResult<NewVolunteerInfoEntity>> queryLogInfo(@QueryMap HashMap<String, String> map);

    /**
     * 志愿填报专业组查询
     */
    @GET("newExam/volunteerApi/querySelectMajors")
    Observable<HttpResult<List<MajorMoreEntity>>> querySelectMajors(@QueryMap HashMap<String, String> map);

    /**
     *
     * 平行志愿保存志愿
     */
    @POST("newVolunteerLog/saveMajorParallelVolunteerLog")
    Observable<HttpResult<String>> saveMajorParallelVolunteerLog(@Body NewParalleVolunteerSchoolMajorBean data);

    /**
     *平行志愿专业组志院校专业组志愿
     */
    @POST("newVolunteerLog/queryParallelVolunteerRate")
    Observable<HttpResult<ReasonableEntity>> queryParallelVolunteerRate(@Body NewParalleVolunteerSchoolMajorBean bean);

    /**
     * 根据输入分数 获取位次
     */
    @GET("debris/scoreRankingByScore")
    Observable<HttpResult<NewScoreBankEntity>> scoreRankingByScore(@QueryMap HashMap<String, String> map);

}
