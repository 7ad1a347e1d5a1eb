/*
 * Holds one lazily built FareachApi behind a process-wide singleton and forwards every call to it
 * unchanged. getInstance and getApi return the same object. The Retrofit service is built from
 * RetrofitClient on the first forwarded call, not when the singleton is created. Each method hands
 * back the service's Single as it is, so subscribing, threading and error handling are left to the
 * caller.
 */
package com.lorletor.btemplate.begin.api

import com.crease.componentd.data.common.RetrofitClient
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

class FareachRetrofitUtil {
    companion object {
        /**
         * Volatile makes the write in getInstance visible to other threads, so the unlocked first
         * check never sees a partly built object.
         */
        @Volatile
        private var instance:FareachRetrofitUtil?=null
        fun getInstance():FareachRetrofitUtil{
            // Double-checked locking: the outer check skips the lock once the instance exists, and
            // the inner check keeps a thread that waited on the lock from building a second
            // instance.
            if (instance==null){
                synchronized(this){
                    if (instance==null){
                        instance = FareachRetrofitUtil()
                    }
                }
            }
            // The !! cannot fail, because instance is set just above and nothing here sets it back
            // to null.
            return instance!!
        }

        /** The same instance, by the name the variety download popup uses. */
        fun getApi(): FareachRetrofitUtil = getInstance()
    }
    /**
     * By default lazy initialisation is synchronized, so concurrent first calls still create the
     * service only once.
     */
    private val api :FareachApi by lazy {
        RetrofitClient.getInstance().createService(FareachApi::class.java)
    }

    fun addBarrage(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<String>>{
        return api.addBarrage(params)
    }

    fun addComment(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<FareachCommentSuccessEntry>>{
        return api.addComment(params)
    }

    fun getBarrageList(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<List<FareachBarrageListEntry>>>{
        return api.getBarrageList(params)
    }
    fun getCommentList(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<FareachCommentEntry>>{
        return api.getCommentList(params)
    }
    fun removeComment(@FieldMap params: Map<String, Any>): Single<BaseInitResponse<String>> {
        return api.removeComment(params)
    }

    fun addCollectionVideo(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<DFareachCollectionVideoEntry>>{
        return api.addCollectionVideo(params)
    }
    fun logVodPlay(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<String>>{
        return api.logVodPlay(params)
    }
    fun addUserHistory(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<String>>{
        return api.addUserHistory(params)
    }
    fun sendMessage(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<String>>{
        return api.sendMessage(params)
    }
    fun getCollection(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<BaseContentInfoBean>>{
        return api.getCollection(params)
    }

    fun getCollectionList(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<BaseInfoEntity>>{
        return api.getCollectionList(params)
    }

    fun getShareData(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<FareachShareDataEntry>>{
        return api.getShareData(params)
    }
    fun getVideoResult(@FieldMap params: Map<String,Any>):Single<BaseInitResponse<BaseInfoEntity>>{
        return api.getVideoResult(params)
    }

    fun searchScreen(@FieldMap param:Map<String,Any>):Single<BaseInitResponse<List<BaseInfoEntity>>>{
        return api.searchScreen(param)
    }
}
