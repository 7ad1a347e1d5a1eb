/*
 * Adapts RxTransformers.toSimpleSingle into a function over Singles carrying BaseContentInfoBean
 * results, so it can be handed over as a value.
 */
package com.lorletor.btemplate.begin.detail.ui

import com.crease.componentd.data.entry.detail.BaseContentInfoBean

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import io.reactivex.Single
import io.reactivex.SingleSource

import transformer.RxTransformers

class GetFareachCollectionInfoToSimpleSingle(val transformers: RxTransformers): (Single<BaseInitResponse<BaseContentInfoBean>>) -> SingleSource<BaseInitResponse<BaseContentInfoBean>> {
    override fun invoke(p1: Single<BaseInitResponse<BaseContentInfoBean>>): SingleSource<BaseInitResponse<BaseContentInfoBean>> {
        // The return type is SingleSource, not Single, so callers get only subscribe unless they
        // wrap it.
        return transformers.toSimpleSingle(p1)
    }
}
