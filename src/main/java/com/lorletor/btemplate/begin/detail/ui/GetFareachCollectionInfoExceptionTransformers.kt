/*
 * Adapts RxTransformers.exceptionTransformers into a function over Singles carrying
 * BaseContentInfoBean results, so it can be passed around as a value.
 */
package com.lorletor.btemplate.begin.detail.ui

import com.crease.componentd.data.entry.detail.BaseContentInfoBean

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.Single

import transformer.RxTransformers

class GetFareachCollectionInfoExceptionTransformers(val transformers: RxTransformers): (Single<BaseInitResponse<BaseContentInfoBean>>) -> Single<BaseInitResponse<BaseContentInfoBean>> {
    override fun invoke(p1: Single<BaseInitResponse<BaseContentInfoBean>>): Single<BaseInitResponse<BaseContentInfoBean>> {
        // Adds no logic; the result is whatever exceptionTransformers builds from p1.
        return transformers.exceptionTransformers(p1)
    }
}
