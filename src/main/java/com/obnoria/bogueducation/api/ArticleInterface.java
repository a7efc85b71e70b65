/*
 * Declares Retrofit endpoints for news types, news lists and details, notice details, and
 * success-story lists and details. Every method returns an RxJava Observable wrapping HttpResult,
 * and each relative path is resolved against the Retrofit base URL.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.CaseListEntity;
import com.obnoria.bogueducation.entity.HomeInfoEntity;
import com.obnoria.bogueducation.entity.NewsListEntity;
import com.obnoria.bogueducation.entity.NewsTypesEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * getNewsList and getNewsInfo share one path, as do getSuccessNewsList and getSuccessNewsInfo. In
 * each pair the calls differ only in the query sent and in the type the response is parsed into.
 */
public interface ArticleInterface {


    //获取新闻资讯类型
    @GET("news/newsTypeSelectQuery")
    Observable<HttpResult<List<NewsTypesEntity>>> getNewsType(@QueryMap HashMap<String, String> map);
    //除开头条 获取新闻资讯列表
    @GET("news/newsApiVoQuery")
    Observable<HttpResult<NewsListEntity>> getNewsList(@QueryMap HashMap<String, String> map);
    //获取新闻资讯详情
    @GET("news/newsApiVoQuery")
    Observable<HttpResult<NewsListEntity.ListBean>> getNewsInfo(@Query("id") String id );


    //获取通知公告详情
    @GET("news/noticeApiVoQuery")
    Observable<HttpResult<HomeInfoEntity.NoticeApiVosBean>> getNoticeInfo(@Query("id") String id );
    //获取成功案例列表
    @GET("news/successStoryApiQuery")
    Observable<HttpResult<CaseListEntity>> getSuccessNewsList(@QueryMap HashMap<String, String> map);
    //获取成功案例详情
    @GET("news/successStoryApiQuery")
    Observable<HttpResult<CaseListEntity.ListBean>> getSuccessNewsInfo(@Query("id") String id );
}
