package com.crease.componentd.data.common

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's server interfaces. The server's address is the setting "app.base.url" (a system
 * property), read when the first interface is built.
 */
class RetrofitClient private constructor() {
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL, "http://127.0.0.1:8360/"))
        .client(OkHttpClient.Builder().build())
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()

    fun <T> createService(service: Class<T>): T = retrofit.create(service)

    companion object {
        const val BASE_URL = "app.base.url"
        private val single by lazy { RetrofitClient() }

        @JvmStatic
        fun getInstance() = single
    }
}
