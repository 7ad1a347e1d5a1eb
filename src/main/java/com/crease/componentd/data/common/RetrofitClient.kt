/*
 * Holds one lazily built Retrofit whose OkHttp client is wrapped by RetrofitUrlManager and has an
 * interceptor that adds the token header. createService turns an interface into calls on that
 * client, and RetrofitCommonUtil uses it to build ApiService.
 */
package com.crease.componentd.data.common

import config.AppConfig
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the app's server interfaces. The server's address is the setting "app.base.url" (a system
 * property), read when the first interface is built; RetrofitUrlManager's global domain, once set,
 * takes its place. Each request carries the user's token.
 */
class RetrofitClient private constructor() {
    private val retrofit = Retrofit.Builder()
        .baseUrl(System.getProperty(BASE_URL, "http://127.0.0.1:8360/"))
        .client(RetrofitUrlManager.getInstance().with(OkHttpClient.Builder()).addInterceptor { chain ->
            val token = AppConfig.getToken()
            // The token is read again for each request, so a login or logout takes effect on the
            // next call. When the token is empty, the request goes out unchanged, with no token
            // header at all.
            chain.proceed(if (token.isEmpty()) chain.request() else chain.request().newBuilder().header("token", token).build())
        }.build())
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
