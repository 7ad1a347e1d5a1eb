/*
 * Behaves the same as SilentStringObserver: success, error and subscription are all ignored. A
 * subscribed request runs only for its side effects.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 静默数据通道 onSuccess-无反应 onError-无反应
 */
class SilentStringResultObserver: SingleObserver<BaseInitResponse<String>> {
    override fun onSuccess(t: BaseInitResponse<String>) {

    }

    override fun onError(e: Throwable) {

    }

    /**
     * The Disposable is dropped, so nothing here can cancel the request.
     */
    override fun onSubscribe(d: Disposable) {
    }
}
