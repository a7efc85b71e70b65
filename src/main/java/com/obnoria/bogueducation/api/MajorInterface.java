/*
 * Declares Retrofit endpoints for browsing majors: categories, details and related jobs by
 * category, deeper-level lists, source options, hot tags and recommendations. Each method takes a
 * caller-built string map, and no keys are fixed here.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.HotschoolTagEntity;
import com.obnoria.bogueducation.entity.MajorInfoEntity;
import com.obnoria.bogueducation.entity.MajorInfoJobEntity;
import com.obnoria.bogueducation.entity.MajorLevel3Entity;
import com.obnoria.bogueducation.entity.MajorRcommendEntity;
import com.obnoria.bogueducation.entity.MajorTypeEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getMajorTypeLevel3 and getMajorTypeLevel parse into the same MajorLevel3Entity, although the
 * latter calls a common/api path. getMajorHottag shares HotschoolTagEntity with
 * OccupationInterface.getHotOccuption, so one entity type handles both replies.
 */
public interface MajorInterface {

    /**
     * 获取所有专业分类
     */
    @GET("queryMajor/majorType")
    Observable<HttpResult<List<MajorTypeEntity>>> getMajorType(@QueryMap HashMap<String, String> map);
    /**
     * 根据专业分类Id获取专业详情
     */
    @GET("queryMajor/majorType/info")
    Observable<HttpResult<MajorInfoEntity>> getMajorInfo(@QueryMap HashMap<String, String> map);

    /**
     * 根据专业分类Id获取毕业后的相关工作
     */
    @GET("queryMajor/majorJobFindByTypeId")
    Observable<HttpResult<List<MajorInfoJobEntity>>>   getMajorInfoJob(@QueryMap HashMap<String, String> map);


    /**
     * 获取四,五级的专业列表
     */
    @GET("queryMajor/majorType/level3")
    Observable<HttpResult<MajorLevel3Entity>>  getMajorTypeLevel3(@QueryMap HashMap<String, String> map);


    /**
     * 获取专业来源可选择
     */
    @GET("common/api/quick/index")
    Observable<HttpResult<MajorLevel3Entity>>  getMajorTypeLevel(@QueryMap HashMap<String, String> map);
    /**
     * 获取热门专业标签
     */
    @GET("queryMajor/searchWords")
    Observable<HttpResult<HotschoolTagEntity>> getMajorHottag(@QueryMap HashMap<String, String> map);


    /**
     * 获取推荐专业
     */
    @GET("queryMajor/recommendMajor")
    Observable<HttpResult<MajorRcommendEntity>>  getMajorRecommend(@QueryMap HashMap<String, String> map);
}
