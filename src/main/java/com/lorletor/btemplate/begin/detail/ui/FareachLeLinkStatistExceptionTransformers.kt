/*
 * Adapts RxTransformers.exceptionTransformers into a plain function over String-result Singles, so
 * it can be passed around as a value.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.Single

import transformer.RxTransformers

class FareachLeLinkStatistExceptionTransformers (val transformers: RxTransformers): (Single<BaseInitResponse<String>>) -> Single<BaseInitResponse<String>> {
    override fun invoke(p1: Single<BaseInitResponse<String>>): Single<BaseInitResponse<String>> {
        // Adds no logic; the result is whatever exceptionTransformers builds from p1.
        return transformers.exceptionTransformers(p1)
    }
}
