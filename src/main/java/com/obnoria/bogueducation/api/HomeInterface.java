/*
 * Declares Retrofit endpoints behind the home screen: score rankings and their history, home data,
 * grade trend, report and table lists, advance-batch and batch-line data, grade conversion, query
 * options by province, user score, student-number binding, score saving and paged notices. GET
 * methods pass their map as URL query parameters, while the two FormUrlEncoded POSTs send theirs
 * as form fields in the body. Methods with no parameter send only the bare path.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.AdvanceBatchEntity;
import com.obnoria.bogueducation.entity.AdvanceBatchListEntity;
import com.obnoria.bogueducation.entity.BasePageBean;
import com.obnoria.bogueducation.entity.BatchlineEntity;
import com.obnoria.bogueducation.entity.BatchlineNewEntity;
import com.obnoria.bogueducation.entity.CheckBindEntity;
import com.obnoria.bogueducation.entity.GrederEntity;
import com.obnoria.bogueducation.entity.HomeInfoEntity;
import com.obnoria.bogueducation.entity.LearningAnalysisEntity;
import com.obnoria.bogueducation.entity.LearningReportEntity;
import com.obnoria.bogueducation.entity.ScoreEntity;
import com.obnoria.bogueducation.entity.ScoreTableEntity;
import com.obnoria.bogueducation.entity.UniversitiesParmsEntity;
import com.obnoria.bogueducation.entity.WeiciHistoryEntity;
import com.obnoria.bogueducation.entity.WeiciRankingEntity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getWeiciRankingHistory and getWeiciRankingHistory2 call different paths but parse into the same
 * WeiciHistoryEntity, whereas getBatchLineList and getBatchLineListNew each have their own entity
 * type. checkBind, bindStunnumber and bindHxStunnumber all yield CheckBindEntity. queryNoticeList
 * uses the path of ArticleInterface.getNoticeInfo but expects a paged list, and getUserScore
 * matches the path and type of P2PInterface.getUserScore. Retrofit rejects a null QueryMap or
 * FieldMap, or null keys or values inside one, with an IllegalArgumentException.
 */
public interface HomeInterface {
    //输入分数，获取历次成绩排名
    @GET("debris/scoreRanking")
    Observable<HttpResult<List<WeiciRankingEntity>>> getWeiciRanking(@QueryMap HashMap<String, String> map);

    //获取历次成绩排名
    @GET("queryScoreRank/historyScoreRank")
    Observable<HttpResult<WeiciHistoryEntity>> getWeiciRankingHistory(@QueryMap HashMap<String, String> map);

    //获取历次成绩排名
    @GET("debris/scoreRankingHistoryApp")
    Observable<HttpResult<WeiciHistoryEntity>> getWeiciRankingHistory2(@QueryMap HashMap<String, String> map);

    //获取首页数据
    @GET("home/app")
    Observable<HttpResult<HomeInfoEntity>> getHomeInfo(@QueryMap HashMap<String, String> map);

    //获取成绩趋势
    @GET("gradesAnalysis/queryGradesTrend")
    Observable<HttpResult<List<LearningAnalysisEntity>>> queryGradesTrend();

    //学业报告列表
    @GET("gradesAnalysis/queryGradesReportList")
    Observable<HttpResult<List<LearningReportEntity>>> queryGradesReportList();

    //各科成绩表列表
    @GET("gradesAnalysis/queryGradesTableList")
    Observable<HttpResult<List<ScoreTableEntity>>> queryGradesTableList();

    //提前批数据列表
    @GET("debris/advanceBatch/dir")
    Observable<HttpResult<List<AdvanceBatchEntity>>> getAdvanceBatchList();

    //提前批数据专业分数线列表
    @GET("debris/advanceBatch")
    Observable<HttpResult<AdvanceBatchListEntity>> getAdvanceBatchMajorList(@QueryMap HashMap<String, String> map);

    //获取批次线数据
    @GET("debris/batchLineVoQuery")
    Observable<HttpResult<BatchlineEntity>> getBatchLineList(@QueryMap HashMap<String, String> map);

    //获取批次线数据 new
    @GET("debris/batchLine/queryListByProvince")
    Observable<HttpResult<BatchlineNewEntity>> getBatchLineListNew(@QueryMap HashMap<String, String> map);
    //获取分数转换列表
    @GET("convert/findGradeConvertByTotal")
    Observable<HttpResult<List<GrederEntity>>> getGradeList(@QueryMap HashMap<String, String> map);

    //获取所有参数
    @GET("debris/querySelectYearAndTypeByProvince")
    Observable<HttpResult<List<UniversitiesParmsEntity>>> querySelectYearAndTypeByProvince(@QueryMap HashMap<String, String> map);

    //获取用户分数
    @GET("mine/user/score")
    Observable<HttpResult<ScoreEntity>> getUserScore(@QueryMap HashMap<String, String> map);

    //检查是否绑定学号
    @GET("gradesAnalysis/checkBind")
    Observable<HttpResult<CheckBindEntity>> checkBind();


    //验证并绑定学号
    @GET("gradesAnalysis/checkStudent")
    Observable<HttpResult<CheckBindEntity>> bindStunnumber(@QueryMap HashMap<String, String> map);

    //验证并绑定学号
    @FormUrlEncoded
    @POST("mine/bindHxxAccount")
    Observable<HttpResult<CheckBindEntity>> bindHxStunnumber(@FieldMap HashMap<String, String> map);


    //评估得分更新
    @FormUrlEncoded
    @POST("mine/userScoreSave")
    Observable<HttpResult<ScoreEntity.Score>> updataScore(@FieldMap HashMap<String, String> map);

    //获取通知公告
    @GET("news/noticeApiVoQuery")
    Observable<HttpResult<BasePageBean<HomeInfoEntity.NoticeApiVosBean>>> queryNoticeList(@QueryMap HashMap<String, String> map);


}
