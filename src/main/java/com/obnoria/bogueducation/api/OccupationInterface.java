/*
 * Declares Retrofit endpoints for browsing occupations: the category tree, third-level lists,
 * details, recommended occupations and occupations tied to a major.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.HotschoolTagEntity;
import com.obnoria.bogueducation.entity.MajorTypeEntity;
import com.obnoria.bogueducation.entity.OccupationInfoEntity;
import com.obnoria.bogueducation.entity.OccupationLevel3Entity;
import com.obnoria.bogueducation.entity.OccupationMajorLevel3Entity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getOccupationType sends no parameters and reuses MajorTypeEntity, the category type of
 * MajorInterface.getMajorType. getHotOccuption shares HotschoolTagEntity with
 * MajorInterface.getMajorHottag. getMajorOccupation returns a bare list of
 * OccupationMajorLevel3Entity.ListBean items rather than the outer entity.
 */
public interface OccupationInterface {

    /**
     * 获取所有职业分类
     */
    @GET("queryVocation/vocation")
    Observable<HttpResult<List<MajorTypeEntity>>> getOccupationType();


    /**
     * 获取三级职业列表
     */
    @GET("queryVocation/vocation/level3")
    Observable<HttpResult<OccupationLevel3Entity >> getOccupationTypeLevel3(@QueryMap HashMap<String, String> map);

    /**
     * 获取职业详情
     */
    @GET("queryVocation/vocation/info")
    Observable<HttpResult<OccupationInfoEntity>> getOccupationInfo(@QueryMap HashMap<String, String> map);
    /**
     * 获取推荐职业
     */
    @GET("queryVocation/searchWords")
    Observable<HttpResult<HotschoolTagEntity>> getHotOccuption(@QueryMap HashMap<String, String> map);


    /**
     * 获取专业相关职业
     */
    @GET("queryVocation/vocationRelationVoQuery")
    Observable<HttpResult<List<OccupationMajorLevel3Entity.ListBean>>> getMajorOccupation(@QueryMap HashMap<String, String> map);
}
