/*
 * Declares the subject-selection endpoints: submitting and reading recommended subject schemes,
 * matching majors and universities to a scheme, and listing subject combinations. It also covers
 * subject analysis, evaluation results split by university tier, saving or changing the chosen
 * subjects, schools by major code or id, and the year, batch, category and year-per-category
 * options behind these queries. Saving and changing choices send form fields to the same path, by
 * POST and by PUT respectively. Every other call is a GET: getQueryChooseStep takes no input, and
 * the rest read a HashMap of query parameters. The divider comments group the methods by the
 * screen or API generation they serve.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.CombsByPatternEntity;
import com.obnoria.bogueducation.entity.MajorMoreEntity;
import com.obnoria.bogueducation.entity.SchemeInfoEntity;
import com.obnoria.bogueducation.entity.SchemeInfoNewEntity;
import com.obnoria.bogueducation.entity.SchemeMajorPPEntity;
import com.obnoria.bogueducation.entity.SchemeMateMajorEntity;
import com.obnoria.bogueducation.entity.SchemeMateSchoolEntity;
import com.obnoria.bogueducation.entity.SchemeSchoolPPEntity;
import com.obnoria.bogueducation.entity.SelectedsubEntity;
import com.obnoria.bogueducation.entity.SelectedsubStepEntity;
import com.obnoria.bogueducation.entity.SubMajorEntity;
import com.obnoria.bogueducation.entity.SubModeEntity;
import com.obnoria.bogueducation.entity.SubbySchoolEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * submitFourthStep is a GET even though it submits, so its map travels in the query string like
 * the lookups. getSchemeMajorppList returns the major matches for a scheme. The "more" calls
 * (getQueryMajorMoreList, getSchemeMajorMore, getSchemeSchoolMore) fetch further majors or
 * universities, with whatever keys the server needs supplied by the caller in the map.
 * getSchemeMajorppList and getSchemeMajorppListNew share SchemeMajorPPEntity, and getSubbySchool
 * and getMajorBySub share SubbySchoolEntity, so their screens can reuse one parser. In the option
 * calls, getSubMode returns one SubModeEntity, getSubProvinceYears returns a list of them, and
 * getSubProvinceList returns plain strings.
 */
public interface SelectedsubInterface {

    /**
     * 选科方案推荐提交
     */
    @GET("choose/subject/submitFourthStep")
    Observable<HttpResult<String>> submitFourthStep(@QueryMap HashMap<String, String> map);

    /**
     * 新选科方案推荐提交
     */
    @GET("choose/subject/choose/subject/recommendation")
    Observable<HttpResult<SchemeInfoNewEntity>> getSchemeInfoNew(@QueryMap HashMap<String, String> map);

    /**
     * 最新的选科方案推荐提交
     */
    @GET("choose/subject/info")
    Observable<HttpResult<SchemeInfoEntity>> getSchemeInfo(@QueryMap HashMap<String, String> map);
    //----------------⬇------专业匹配-----⬇--------------------------------------------------
    //----------------⬇------专业匹配-----⬇--------------------------------------------------
    //----------------⬇------专业匹配-----⬇--------------------------------------------------

    /**
     * 最新的专业匹配
     */
    @GET("choose/subject/major/matching")
    Observable<HttpResult<SchemeMajorPPEntity>> getSchemeMajorppList(@QueryMap HashMap<String, String> map);

    /**
     * 最新专业匹配-专业（更多）
     */
    @GET("choose/subject/choose/subject/firstMajor")
    Observable<HttpResult<List<MajorMoreEntity>>> getQueryMajorMoreList(@QueryMap HashMap<String, String> map);

    /**
     * 最新的专业匹配-选科组合
     */
    @GET("choose/subject/choose/subject/queryCombsByPattern")
    Observable<HttpResult<List<CombsByPatternEntity>>> getQueryCombsByPattern(@QueryMap HashMap<String, String> map);

    /**
     * 最新专业匹配-院校（更多）
     */
    @GET("choose/subject/university/matching/with/major")
    Observable<HttpResult<SchemeMateSchoolEntity>> getSchemeMajorMore(@QueryMap HashMap<String, String> map);

    //----------------⬇------最新的院校匹配-----⬇--------------------------------------------------

    /**
     * 最新的院校匹配
     */
    @GET("choose/subject/university/matching")
    Observable<HttpResult<SchemeSchoolPPEntity>> getSchemeSchoolppList(@QueryMap HashMap<String, String> map);


    /**
     * 选科方案-7选3推荐方案-进入页面
     */
    @GET("choose/subject/choose/subject/queryChooseStep")
    Observable<HttpResult<SelectedsubStepEntity>> getQueryChooseStep();

    /**
     * 最新院校匹配-专业更多
     */
    @GET("choose/subject/university/matching/with/major/inner")
    Observable<HttpResult<SchemeMateMajorEntity>> getSchemeSchoolMore(@QueryMap HashMap<String, String> map);

    //----------------⬇-------选科分析-----⬇--------------------------------------------------
    //----------------⬇-------选科分析-----⬇--------------------------------------------------
    //----------------⬇-------选科分析-----⬇--------------------------------------------------

    /**
     * 选科分析
     */
    @GET("choose/subject/analyze/subject")
    Observable<HttpResult<List<String>>> getSchemeSubject(@QueryMap HashMap<String, String> map);

    //----------------⬇------2新高考 ⌐——————————————————————————————————————————————————

    /**
     * 2新高考-评估提交(评估结果推荐院校查询,分为985、211、双一流、一本院校、二本院校)
     */
    @GET("choose/subject/evaluation")
    Observable<HttpResult<SelectedsubEntity>> getSubbyEvaluating(@QueryMap HashMap<String, String> map);

    /**
     * 2新高考-评估提交后的根据学校查询（招生计划 或者 组名）
     */
    @GET("choose/subject/university")
    Observable<HttpResult<SubbySchoolEntity>> getSubbySchool(@QueryMap HashMap<String, String> map);

    /**
     * 2新高-根据年份和组名或招生计划查询值专业
     */
    @GET("choose/subject/major/recommendMajorMatching")
    Observable<HttpResult<SchemeMajorPPEntity>> getSchemeMajorppListNew(@QueryMap HashMap<String, String> map);

    /**
     * 2新高考-选科方式-某选科(物生化)-查询的结果列表院校
     */
    @GET("choose/subject/majorType")
    Observable<HttpResult<SubbySchoolEntity>> getMajorBySub(@QueryMap HashMap<String, String> map);

    //----------------⬇------3.0 ⌐——————————————————————————————————————————————————

    /**
     * 保存选科信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST("choose/subject/select/subject")
    Observable<HttpResult<String>> getSchemeSave(@FieldMap HashMap<String, String> map);

    /**
     * 更改选科信息
     *
     * @return
     */
    @FormUrlEncoded
    @PUT("choose/subject/select/subject")
    Observable<HttpResult<String>> getSchemeUpdata(@FieldMap HashMap<String, String> map);

    //----------------⬇------院校专业详情页使用 ⌐——————————————————————————————————————————————————

    /**
     * 根据专业code或id，查询院校列表
     *
     * @return
     */
    @GET("choose/subject/in/major")
    Observable<HttpResult<SubMajorEntity>> getSubMajorList(@QueryMap HashMap<String, String> map);



    //----------------⬇------选科方案使用 ⌐——————————————————————————————————————————————————

    /**
     * 获取年份列表和批次
     *
     * @return
     */
    @GET("choose/subject/subjectOption")
    Observable<HttpResult<SubModeEntity>> getSubMode(@QueryMap HashMap<String, String> map);

    /**
     * 获取分类列表
     *
     * @return
     */
    @GET("choose/subject/subjectOption/province")
    Observable<HttpResult<List<String>>> getSubProvinceList(@QueryMap HashMap<String, String> map);

    /**
     * 获取每个分类下有分数的年份
     *
     * @return
     */
    @GET("choose/subject/subjectOption/years")
    Observable<HttpResult<List<SubModeEntity>>> getSubProvinceYears(@QueryMap HashMap<String, String> map);
}
