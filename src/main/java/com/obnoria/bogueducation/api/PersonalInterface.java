/*
 * Declares the Retrofit endpoints for the signed-in student's own data: target info and its save,
 * the Hx-student check, VIP card lookup, binding and purchase, favourite subject picks, own and
 * joined posts, evaluation records, help types and entries, feedback, account closing and the
 * unread comment count. Reads are GETs, with a HashMap of query parameters where they take input.
 * Writes (save, bind, buy, feedback, close) send the map's entries as form-encoded fields by POST
 * or PUT. Each method returns an RxJava Observable wrapping an HttpResult, and the request is made
 * when that Observable is subscribed.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.EvaluationgRecordEntity;
import com.obnoria.bogueducation.entity.HelpListEntity;
import com.obnoria.bogueducation.entity.HelpType;
import com.obnoria.bogueducation.entity.MyselectSubEntity;
import com.obnoria.bogueducation.entity.PostListEntity;
import com.obnoria.bogueducation.entity.TargetBeanEntity;
import com.obnoria.bogueducation.entity.VipBindInfoEntity;
import com.obnoria.bogueducation.entity.VipMoneyEntity;
import com.obnoria.bogueducation.entity.VipinfoEntity;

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
 * Paths have no leading slash, so Retrofit resolves each against the base URL of whichever
 * instance creates this interface. getMyselectSub and getBindvipMoney both read
 * mine/select/subject but parse into different entities (MyselectSubEntity and VipMoneyEntity), so
 * the server's answer for the map each caller passes must fit the type that method declares.
 * Retrofit rejects a null key or null value in a QueryMap or FieldMap, so callers must fill every
 * entry.
 */
public interface PersonalInterface {

    /**
     * Takes no parameters and parses the reply into TargetBeanEntity. It is the read side of the
     * target info that studentUserInfoSave sends back as form fields.
     */
    @GET("mine/queryStudentTargetInfo")
    Observable<HttpResult<TargetBeanEntity>> getStudentUserInfo();

    /**
     * 学生个人目标信息更新保存
     */
    @FormUrlEncoded
    @POST("mine/studentUserInfoSave")
    Observable<HttpResult<String>> studentUserInfoSave(@FieldMap HashMap<String, String> map);

    /**
     * 判读是否为Hx学生
     */
    @GET("mine/judgeHxStudent")
    Observable<HttpResult<String>> judgeHxStudent();

    /**
     * 查询我收藏的兴趣选科
     */
    @GET("mine/select/subject")
    Observable<HttpResult<MyselectSubEntity>> getMyselectSub(@QueryMap HashMap<String, String> map);


    /**
     * 我发布的发表
     */
    @GET("community/myCommunityPostApiVoQuery")
    Observable<HttpResult<PostListEntity>> getMyReleasePost(@QueryMap HashMap<String, String> map);

    /**
     * 我加入的发表
     */
    @GET("community/joinCommunityPostApiVoQuery")
    Observable<HttpResult<PostListEntity>> getMyJoinPost(@QueryMap HashMap<String, String> map);

    /**
     * 获取vip卡信息
     */
    @GET("app/vipCardInfoQuery")
    Observable<HttpResult<List<VipinfoEntity>>> getVipInfo();

    /**
     * vip绑定信息提交
     */
    @FormUrlEncoded
    @PUT("mine/bindVipCard")
    Observable<HttpResult<VipBindInfoEntity>> bindVipInfo(@FieldMap HashMap<String, String> map);

    /**
     * 在线购买vip
     */
    @FormUrlEncoded
    @POST("app/buyVipByOnLine")
    Observable<HttpResult<Object>> buyVip(@FieldMap HashMap<String, String> map);

    /**
     * 查询最新选科信息
     */
    @GET("mine/select/subject")
    Observable<HttpResult<VipMoneyEntity>> getBindvipMoney(@QueryMap HashMap<String, String> map);

    /**
     * 意见反馈提交
     */
    @FormUrlEncoded
    @POST("debris/feedback")
    Observable<HttpResult<String>> feedBack(@FieldMap HashMap<String, String> map);

    /**
     * 评估报告记录列表
     */
    @GET("mine/reviewLog")
    Observable<HttpResult<EvaluationgRecordEntity>> getEvaluationRecord(@QueryMap HashMap<String, String> map);

    /**
     * 帮助与反馈类型列表
     */
    @GET("debris/help/type")
    Observable<HttpResult<HelpType>> getHelpType(@QueryMap HashMap<String, String> map);

    /**
     * 帮助与反馈列表列表
     */
    @GET("debris/help")
    Observable<HttpResult<HelpListEntity>> getHelpList(@QueryMap HashMap<String, String> map);

    /**
     * 注销账号
     */
    @FormUrlEncoded
    @POST("mine/closeAccount")
    Observable<HttpResult<String>>  closeAccount(@FieldMap HashMap<String, String> map);

    /**
     * 获取未读评论个数（个人中心用）
     */
    @GET("community/unreadCommentNum")
    Observable<HttpResult<String>> getUnreadCommentNum();
}
