/*
 * Adapts RxTransformers.toSimpleSingle into a function over Singles with
 * DFareachCollectionVideoEntry results. That is the same type that CollectVideoObserver subscribes
 * to.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import inc.tutal.deck.util.entry.fareach.DFareachCollectionVideoEntry

import io.reactivex.Single
import io.reactivex.SingleSource

import transformer.RxTransformers

class FareachScToSimpleSingle(val transformers: RxTransformers): (Single<BaseInitResponse<DFareachCollectionVideoEntry>>) -> SingleSource<BaseInitResponse<DFareachCollectionVideoEntry>> {
    override fun invoke(p1: Single<BaseInitResponse<DFareachCollectionVideoEntry>>): SingleSource<BaseInitResponse<DFareachCollectionVideoEntry>> {
        // The return type is SingleSource, not Single, so callers get only subscribe unless they
        // wrap it.
        return transformers.toSimpleSingle(p1)
    }
}
