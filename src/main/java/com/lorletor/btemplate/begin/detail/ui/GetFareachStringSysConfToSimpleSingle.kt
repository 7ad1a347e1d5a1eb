/*
 * Adapts RxTransformers.toSimpleSingle into a function over String-result Singles, so it can be
 * handed over as a value.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.Single
import io.reactivex.SingleSource

import transformer.RxTransformers

class GetFareachStringSysConfToSimpleSingle(val transformers: RxTransformers): (Single<BaseInitResponse<String>>) -> SingleSource<BaseInitResponse<String>> {
    override fun invoke(p1: Single<BaseInitResponse<String>>): SingleSource<BaseInitResponse<String>> {
        // The return type is SingleSource, not Single, so callers get only subscribe unless they
        // wrap it.
        return transformers.toSimpleSingle(p1)
    }
}
