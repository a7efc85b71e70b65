/*
 * Declares the university lookup endpoints: the school list and its type filter, detail pages,
 * departments and majors, enrolment plans, subject requirements, school and major score lines, hot
 * search words, and searches by major or group name. It also covers adding and removing
 * favourites, and the year, batch, subject and direction options that filter these pages. Most
 * calls are GETs with a HashMap of query parameters. The exceptions are getSchoolType, which takes
 * none; getRecruitProfileInfo, which takes one id; and the favourite pair. Adding a favourite
 * posts form fields to mine/collect, while removing one sends a DELETE to that same path with its
 * parameters in the query string. Results arrive as Observables of HttpResult, requested on
 * subscription.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.GeneralEntity;
import com.obnoria.bogueducation.entity.GeneralInfoEntity;
import com.obnoria.bogueducation.entity.HotschoolTagEntity;
import com.obnoria.bogueducation.entity.SchoolDepartmentMajorEntity;
import com.obnoria.bogueducation.entity.SchoolEnrollmentplanEntity;
import com.obnoria.bogueducation.entity.SchoolEntity;
import com.obnoria.bogueducation.entity.SchoolInfoEntity;
import com.obnoria.bogueducation.entity.SchoolMajorScorelineEntity;
import com.obnoria.bogueducation.entity.SchoolScorelineEntity;
import com.obnoria.bogueducation.entity.UniversitiesParmsEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Several endpoints come in pairs or triples whose comments label them dynamic versus static, or
 * historical versus current-year. Examples are recruitPlan and recruitPlanNew; line, lineNew and
 * lineNewAndOld; and majorLine and majorLineNew. Members of a group share their result entity, so
 * a screen can switch between them without a different parser. getSchoolByNew and
 * getSchoolByrecruitNew point at the same path, so they differ only in the query map the caller
 * builds. getRecruitProfileInfo sends its id as a single query parameter, which Retrofit leaves
 * out of the URL when it is null.
 */
public interface SchoolInterface {

    /**
     * 获取院校列表
     *
     * @param map
     * @return
     */
    @GET("findUniversity/list")
    Observable<HttpResult<SchoolEntity>> getSchoolList(@QueryMap HashMap<String, String> map);

    /**
     * Takes no parameters and returns the school types as bare strings, not entity objects.
     */
    @GET("findUniversity/type")
    Observable<HttpResult<List<String>>> getSchoolType();

    /**
     * 获取院校详情
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info")
    Observable<HttpResult<SchoolInfoEntity>> getSchoolDetails(@QueryMap HashMap<String, String> map);


    /**
     * 获取院校院系专业
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/major")
    Observable<HttpResult<SchoolDepartmentMajorEntity>> getSchoolDepartmentMajor(@QueryMap HashMap<String, String> map);

    /**
     * 获取院校招生计划 - 动态
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/recruitPlan")
    Observable<HttpResult<SchoolEnrollmentplanEntity>> getSchoolEnrollmentPlan(@QueryMap HashMap<String, String> map);

    /**
     * 获取院校招生计划 - 静态
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/recruitPlanNew")
    Observable<HttpResult<SchoolEnrollmentplanEntity>> getSchoolEnrollmentPlan2(@QueryMap HashMap<String, String> map);

    /**
     * 获取热榜关键词
     *
     * @param map
     * @return
     */
    @GET("findUniversity/searchWords")
    Observable<HttpResult<HotschoolTagEntity>> getHotSchoolTag(@QueryMap HashMap<String, String> map);

    /**
     * 根据专业名称搜索院校
     *
     * @param map
     * @return
     */
    @GET("common/api/quick/newExamSearchUniversity")
    Observable<HttpResult<SchoolEntity>> getSchoolByNew(@QueryMap HashMap<String, String> map);


    /**
     * 根据专业名称搜索院校  招生计划中的院校
     *
     * @param map
     * @return
     */
    @GET("common/api/quick/searchUniversity")
    Observable<HttpResult<SchoolEntity>> getSchoolByrecruit(@QueryMap HashMap<String, String> map);

    /**
     * 根据组名获取院校-这个是查询的当前年份的院校
     *
     * @param map
     * @return
     */
    @GET("common/api/quick/newExamSearchUniversity")
    Observable<HttpResult<SchoolEntity>> getSchoolByrecruitNew(@QueryMap HashMap<String, String> map);

    /**
     * 获取选科要求
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/recruitProfile")
    Observable<HttpResult<GeneralEntity>> getRecruitProfileList(@QueryMap HashMap<String, String> map);

    /**
     * 获取选科要求详情
     *
     * @param id 院校招生计划页id
     * @return
     */
    @GET("findUniversity/info/recruitProfile/info")
    Observable<HttpResult<GeneralInfoEntity>> getRecruitProfileInfo(@Query("id") String id);

    /**
     * 获取院校分数线
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/line")
    Observable<HttpResult<SchoolScorelineEntity>> getSchoolScoreLine(@QueryMap HashMap<String, String> map);

    /**
     * 获取院校分数线
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/lineNew")
    Observable<HttpResult<SchoolScorelineEntity>> getSchoolScoreLineNew(@QueryMap HashMap<String, String> map);


    /**
     * 获取院校分数线   新版-格式调整后的
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/lineNewAndOld")
    Observable<HttpResult<SchoolScorelineEntity>> getSchoolScoreLineNew2(@QueryMap HashMap<String, String> map);

    /**
     * 获取专业分数线   历史数据
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/majorLine")
    Observable<HttpResult<SchoolMajorScorelineEntity>> getSchoolMajorScoreLine(@QueryMap HashMap<String, String> map);

    /**
     * 获取专业分数线    当前年的数据
     *
     * @param map
     * @return
     */
    @GET("findUniversity/info/majorLineNew")
    Observable<HttpResult<SchoolMajorScorelineEntity>> getSchoolMajorScoreLine2(@QueryMap HashMap<String, String> map);

    /**
     * 收藏
     */
    @FormUrlEncoded
    @POST("mine/collect")
    Observable<HttpResult<String>> collect(@FieldMap HashMap<String, String> map);

    /**
     * 取消收藏
     */
    @DELETE("mine/collect")
    Observable<HttpResult<String>> delCollect(@QueryMap HashMap<String, String> map);

    /**
     * 查询院校所有年份、所有批次（非最新）
     */
    @GET("findUniversity/info/queryYearAndTypeTwoByUniversityId")
    Observable<HttpResult<List<UniversitiesParmsEntity>>> queryYearAndTypeTwoByUniversityId(@QueryMap HashMap<String, String> map);

    /**
     * 根据院校最新年份、批次、选科方向查询招生计划选科要求
     */
    @GET("findUniversity/info/queryRecruitPlanSelectsByParams")
    Observable<HttpResult<List<UniversitiesParmsEntity>>> queryRecruitPlanSelectsByParams(@QueryMap HashMap<String, String> map);

    /**
     * 根据院校最新年份、选科要求查询招生方向
     */
    @GET("findUniversity/info/queryRecruitPlanDirectionsByParams")
    Observable<HttpResult<List<SchoolEntity.ListBean>>> queryRecruitPlanDirectionsByParams(@QueryMap HashMap<String, String> map);

    /**
     * 根据院校最新年份查询专业分数查询选科
     */
    @GET("findUniversity/info/queryMajorLineSelectsByParams")
    Observable<HttpResult<List<UniversitiesParmsEntity>>> queryMajorLineSelectsByParams(@QueryMap HashMap<String, String> map);

    /**
     * 根据院校最新年份、选科要求查询专业方向
     */
    @GET("findUniversity/info/queryMajorLineDirectionsByParams")
    Observable<HttpResult<List<SchoolEntity.ListBean>>> queryRecruitPlanDirectionsByParams2(@QueryMap HashMap<String, String> map);
}
