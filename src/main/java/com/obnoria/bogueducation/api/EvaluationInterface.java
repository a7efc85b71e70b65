/*
 * Declares Retrofit endpoints for the evaluation flow: listing evaluations, starting one through
 * an old or a new endpoint, ending it to receive a report item, and reading past records. Both
 * start endpoints return the same type, and the end call returns the nested ListBean type of the
 * entity that getEvaluationRecord returns.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.EvaluatingSubEntity;
import com.obnoria.bogueducation.entity.EvaluationListEntity;
import com.obnoria.bogueducation.entity.EvaluationgRecordEntity;
import com.obnoria.bogueducation.entity.NewCollegeEntranceEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * getEvaluationRecord and getReviewLog both call mine/reviewLog but parse the reply into different
 * types, so each expects a different response shape from the same path.
 * queryNewCollegeEntranceExaminations is the only method with no parameters.
 */
public interface EvaluationInterface {


    // 获取评估列表
    @GET("evaluation/list")
    Observable<HttpResult<EvaluationListEntity>> getEvaluationList(@QueryMap HashMap<String, String> map);
    // 开始评估
    @GET("evaluation/start")
    Observable<HttpResult<EvaluatingSubEntity>> getEvaluationSub(@QueryMap HashMap<String, String> map);
    //新开始评估
    @GET("evaluation/startNew")
    Observable<HttpResult<EvaluatingSubEntity>> getEvaluationSubNew(@QueryMap HashMap<String, String> map);
    // 结束评估,返回报告
    @GET("evaluation/end")
    Observable<HttpResult<EvaluationgRecordEntity.ListBean>> getEvaluationEnd(@QueryMap HashMap<String, String> map);
    //获取评估记录
    @GET("mine/reviewLog")
    Observable<HttpResult<EvaluationgRecordEntity>> getEvaluationRecord(@QueryMap HashMap<String, String> map);

    //获取选给模式对应的选科评估类型
    @GET("choose/subject/choose/subject/queryNewCollegeEntranceExaminations")
    Observable<HttpResult<NewCollegeEntranceEntity>> queryNewCollegeEntranceExaminations();


    //分页获取评估记录
    @GET("mine/reviewLog")
    Observable<HttpResult<BasePageBean<NewCollegeEntranceEntity>>> getReviewLog(@QueryMap HashMap<String, String> map);


}
