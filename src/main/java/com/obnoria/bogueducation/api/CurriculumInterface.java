/*
 * Declares Retrofit endpoints for the course catalogue: book versions, teachers, paged course
 * lists, videos, play URLs, watch-time saving, viewing history and keyword search. All parameters
 * arrive as string maps built by callers.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.BookVersionEntity;
import com.obnoria.bogueducation.entity.CourseVideoEntity;
import com.obnoria.bogueducation.entity.CurriculumListEntity;
import com.obnoria.bogueducation.entity.TeacherListEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

public interface CurriculumInterface {
    /**
     * Returns the whole list at once, without a page wrapper.
     */
    @GET("vko/course/getBookVersionUrl")
    Observable<HttpResult<List<BookVersionEntity>>> getBookVersion(@QueryMap HashMap<String, String> map);
    @GET("vko/course/getTeachersUrl")
    Observable<HttpResult<List<TeacherListEntity>>> getTeachersList(@QueryMap HashMap<String, String> map);
    /**
     * Paged: the results arrive inside BasePageBean.
     */
    @GET("vko/course/getCourseListUrl")
    Observable<HttpResult<BasePageBean<CurriculumListEntity>>> getCourseList(@QueryMap HashMap<String, String> map);
    @GET("vko/course/getCourseVideosUrl")
    Observable<HttpResult<CourseVideoEntity>> getCourseVideosList(@QueryMap HashMap<String, String> map);
    /**
     * Yields only a String, not an entity.
     */
    @GET("vko/course/getVideoPlayUrl")
    Observable<HttpResult<String>> getVideoPlayUrl(@QueryMap HashMap<String, String> map);
    /**
     * FormUrlEncoded sends each map entry as a form field in the POST body rather than in the URL.
     */
    @FormUrlEncoded
    @POST("vko/course/saveVideoCurrTime")
    Observable<HttpResult<String>> saveVideoCurrTime(@FieldMap HashMap<String, String> map);
    /**
     * Uses the same paged CurriculumListEntity shape as getCourseList and
     * queryCourseListByKeyword.
     */
    @GET("vko/course/queryUserHistory")
    Observable<HttpResult<BasePageBean<CurriculumListEntity>>> getCourseHistoryList(@QueryMap HashMap<String, String> map);
    @GET("vko/course/queryCourseListByKeyword")
    Observable<HttpResult<BasePageBean<CurriculumListEntity>>> queryCourseListByKeyword(@QueryMap HashMap<String, String> map);
}
