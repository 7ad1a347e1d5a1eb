/*
 * Lazily builds one ApiService from RetrofitClient and shares it. getApiService and getApi return
 * the same object, and the member methods pass calls straight through to it.
 */
package com.crease.componentd.data.netData

import com.crease.componentd.data.common.RetrofitClient

/** The app's common server calls, on one ApiService. */
class RetrofitCommonUtil private constructor() {
    /**
     * Built on first use of the companion, which also builds RetrofitClient and reads its base URL
     * at that moment.
     */
    private val api = RetrofitClient.getInstance().createService(ApiService::class.java)

    fun init() = api.init()

    /** One of the server's settings by its conf_key (params), as text. */
    fun getP2pConfig(params: Map<String, Any>) = api.getSysConf(params)

    /** Counts a download (vod_id, collection_id); also named statisInfo. */
    fun getDownloadStatis(params: Map<String, Any>) = api.downloadStatis(params)

    fun statisInfo(params: Map<String, Any>) = getDownloadStatis(params)

    companion object {
        private val single by lazy { RetrofitCommonUtil() }

        @JvmStatic
        fun getInstance() = single

        @JvmStatic
        fun getApiService(): ApiService = single.api

        @JvmStatic
        fun getApi(): ApiService = getApiService()
    }
}
