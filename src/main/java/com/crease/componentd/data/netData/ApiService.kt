/*
 * Retrofit interface created through RetrofitClient. Each method maps to a server path and returns
 * a Single that makes the request when subscribed and emits the parsed BaseInitResponse. Posts are
 * form-encoded from a map: each key becomes a field name, and each value is sent as its string
 * form.
 */
package com.crease.componentd.data.netData

import com.crease.componentd.data.entry.ad.AdPositionEntry
import com.crease.componentd.data.entry.init.UseConfigEntry
import com.crease.componentd.data.entry.login.MyRegistEntry
import com.crease.componentd.data.entry.user.UserInfoEntry
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST

/** The app's common server calls. */
@JvmSuppressWildcards
interface ApiService {
    /**
     * Paths start with a slash, so they resolve against the host of the base URL and drop any path
     * the base URL has.
     */
    @GET("/api/ad/position")
    fun init(): Single<BaseInitResponse<AdPositionEntry>>

    @FormUrlEncoded
    @POST("/api/invited/invite")
    fun invite(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/log/start")
    fun startMetrics(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/log/ad")
    fun adEvent(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/init/info")
    fun getInitInfo(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<UseConfigEntry>>

    /**
     * Posted with no form body, so the request carries only the token header that RetrofitClient
     * adds.
     */
    @POST("/api/user/info")
    fun getUserInfo(): Single<BaseInitResponse<UserInfoEntry>>

    // Video detail

    @FormUrlEncoded
    @POST("/api/feedback/add")
    fun submitFeedback(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    /** Counts a download of episode collection_id of video vod_id. */
    @FormUrlEncoded
    @POST("/api/log/download")
    fun downloadStatis(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/log/stay_time")
    fun reportStayTime(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/sys/conf")
    fun getSysConf(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/log/update")
    fun update(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/user/register")
    fun register(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<MyRegistEntry>>

    @FormUrlEncoded
    @POST("/api/user/sync")
    fun syncUserData(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>

    @FormUrlEncoded
    @POST("/api/log/reload")
    fun getReloadCount(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>>
}
