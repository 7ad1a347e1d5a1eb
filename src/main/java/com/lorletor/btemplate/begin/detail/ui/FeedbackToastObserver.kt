/*
 * Reports the feedback submit outcome by toast, but only when mode is 1. Any other value of mode
 * makes both paths silent.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

import utils.ToastUtil

/**
 * 反馈（提交）接口数据回调
 */
class FeedbackToastObserver(val mode: Int): SingleObserver<BaseInitResponse<String>> {
    override fun onSubscribe(d: Disposable) {

    }

    override fun onSuccess(resp: BaseInitResponse<String>) {
        // The success toast is chosen by mode alone. resp, including isOk, is never read.
        if (mode == 1){
            ToastUtil.show("反馈成功")
        }
    }

    override fun onError(e: Throwable) {
        // Errors are swallowed here, so they never reach RxJava's global error handler.
        if (mode == 1){
            ToastUtil.show("反馈失败")
        }
    }
}
