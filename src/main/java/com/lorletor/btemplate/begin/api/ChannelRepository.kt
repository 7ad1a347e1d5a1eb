/*
 * Open wrapper around ChannelApi whose one method passes the caller's map straight to the service
 * and returns the service's Single unchanged.
 */
package com.lorletor.btemplate.begin.api

import com.crease.componentd.data.entry.MainFirstTitleEntry
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import retrofit2.http.FieldMap

open class ChannelRepository(private val api: ChannelApi) {

    fun getChannelList(@FieldMap params : Map<String,Any>) : Single<BaseInitResponse<List<MainFirstTitleEntry>>>{
        return api.getChannelList(params)
    }
}
