/*
 * Declares a Retrofit service that posts a form-encoded parameter map to the channel list endpoint
 * and emits the parsed response once through an RxJava Single.
 */
package com.lorletor.btemplate.begin.api

import com.crease.componentd.data.entry.MainFirstTitleEntry
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

@JvmSuppressWildcards
interface ChannelApi {
    @FormUrlEncoded
    @POST("/api/channel/get_list")
    fun getChannelList(@FieldMap params : Map<String,Any>) : Single<BaseInitResponse<List<MainFirstTitleEntry>>>
}
