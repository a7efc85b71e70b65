/*
 * Declares the community post endpoints: listing posts and their comments, fetching one post,
 * liking, replying, publishing and reporting. Lookups are GETs that put a HashMap into the query
 * string. Likes, replies and new posts send form fields by PUT, while a report goes by POST.
 */
package com.obnoria.bogueducation.api;

import com.common.myapplibrary.gson.HttpResult;
import com.obnoria.bogueducation.entity.PostCommentListEntity;
import com.obnoria.bogueducation.entity.PostListEntity;

import io.reactivex.Observable;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

/**
 * getPostList and getPostInfo call the same path but expect a page entity versus a single
 * PostListEntity.ListBean. The query map given to getPostInfo must therefore yield a reply in that
 * single-post shape.
 */
public interface PostInterface {

    /**
     * 获取帖子列表
     *
     * @param map
     * @return
     */
    @GET("community/communityPostApiVoQuery")
    Observable<HttpResult<PostListEntity>> getPostList(@QueryMap HashMap<String, String> map);

    /**
     * 获取帖子评论列表
     */
    @GET("community/commentApiVoQuery")
    Observable<HttpResult<PostCommentListEntity>> getCommentList(@QueryMap HashMap<String, String> map);

    /**
     * 帖子点赞
     */
    @FormUrlEncoded
    @PUT("community/likesSave")
    Observable<HttpResult<String>> likesSave(@FieldMap HashMap<String, String> map);

    /**
     * 回复
     */
    @FormUrlEncoded
    @PUT("community/commentSave")
    Observable<HttpResult<String>> replyPost(@FieldMap HashMap<String, String> map);

    /**
     * 发表帖子
     */
    @FormUrlEncoded
    @PUT("community/communityPostSave")
    Observable<HttpResult<String>> releasePost(@FieldMap HashMap<String, String> map);

    /**
     * 帖子举报
     */
    @FormUrlEncoded
    @POST("community/communityComplaintSave")
    Observable<HttpResult<String>> communityComplaintSave(@FieldMap HashMap<String, String> map);

    /**
     * 获取帖子
     */
    @GET("community/communityPostApiVoQuery")
    Observable<HttpResult<PostListEntity.ListBean>> getPostInfo(@QueryMap HashMap<String, String> map);


}
