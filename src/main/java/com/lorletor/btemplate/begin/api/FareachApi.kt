/*
 * Declares the Retrofit endpoints for barrages, comments, watch history, favourites, play logging,
 * messages, collections, sharing, video results and screen search. Each method posts a
 * form-encoded field map and returns an RxJava Single wrapping a BaseInitResponse, so the request
 * runs when the Single is subscribed and ends with one value or an error. The caller's map carries
 * every request parameter, because no method adds fields of its own.
 */
package com.lorletor.btemplate.begin.api

import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.DFareachCollectionVideoEntry
import inc.tutal.deck.util.entry.fareach.FareachBarrageListEntry
import inc.tutal.deck.util.entry.fareach.FareachCommentEntry
import inc.tutal.deck.util.entry.fareach.FareachCommentSuccessEntry
import inc.tutal.deck.util.entry.fareach.FareachShareDataEntry
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * Without this annotation Kotlin compiles the Map value type as a wildcard, and Retrofit refuses
 * wildcard parameter types when it parses these methods.
 */
@JvmSuppressWildcards
interface FareachApi {
    /**
     * Returns the barrages as a plain list of entries, while getCommentList below returns one
     * FareachCommentEntry wrapper.
     */
    @FormUrlEncoded
    @POST("/api/barrage/get_list")
    fun getBarrageList(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<List<FareachBarrageListEntry>>>
    @FormUrlEncoded
    @POST("/api/discuss/get_list_new")
    fun getCommentList(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<FareachCommentEntry>>
    //删除评论
    @FormUrlEncoded
    @POST("/api/discuss/remove")
    fun removeComment(@FieldMap map: Map<String, Any>): Single<BaseInitResponse<String>>
    //添加到观看历史
    @FormUrlEncoded
    @POST("/api/user_history/add")
    fun addUserHistory(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<String>>
    //加入收藏
    @FormUrlEncoded
    @POST("/api/user_vod/add")
    fun addCollectionVideo(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<DFareachCollectionVideoEntry>>
    //通知后台记录上报
    @FormUrlEncoded
    @POST("api/log/vod")
    fun logVodPlay(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<String>>

    //添加弹幕(自己发弹幕)
    @FormUrlEncoded
    @POST("/api/barrage/add")
    fun addBarrage(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<String>>

    //添加评论
    @FormUrlEncoded
    @POST("/api/discuss/add")
    fun addComment(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<FareachCommentSuccessEntry>>
    @FormUrlEncoded
    @POST("/api/user/send_msg")
    fun sendMessage(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<String>>
    /**
     * Returns one BaseContentInfoBean, while getCollectionList below returns a BaseInfoEntity, so
     * the two responses need different parsing.
     */
    @FormUrlEncoded
    @POST("/api/video/collection")
    fun getCollection(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<BaseContentInfoBean>>

    @FormUrlEncoded
    @POST("/api/video/collection_list")
    fun getCollectionList(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<BaseInfoEntity>>


    //分享
    @FormUrlEncoded
    @POST("/api/invited/vod_share")
    fun getShareData(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<FareachShareDataEntry>>

    @FormUrlEncoded
    @POST("/api/video/result")
    fun getVideoResult(@FieldMap map: Map<String,Any>):Single<BaseInitResponse<BaseInfoEntity>>

    /**
     * Unlike getVideoResult and getCollectionList, which each return one BaseInfoEntity, this
     * returns a list of them.
     */
    @FormUrlEncoded
    @POST("/api/search/screen")
    fun searchScreen(@FieldMap map:Map<String,Any>): Single<BaseInitResponse<List<BaseInfoEntity>>>
}
