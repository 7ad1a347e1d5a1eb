/*
 * Discards every outcome of a String-result Single. Because onError is implemented, failures stop
 * here instead of reaching RxJava's global error handler.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

/**
 * 静默数据通道 onSuccess-无反应 onError-无反应
 */
class SilentStringObserver: SingleObserver<BaseInitResponse<String>> {
    /**
     * The Disposable is not kept, so the request cannot be cancelled through this observer.
     */
    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(resp: BaseInitResponse<String>) {

    }

    override fun onError(e: Throwable) {

    }
}
