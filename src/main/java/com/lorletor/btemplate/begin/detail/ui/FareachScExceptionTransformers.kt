/*
 * Adapts RxTransformers.exceptionTransformers into a function over Singles with
 * DFareachCollectionVideoEntry results. That is the same response type that CollectVideoObserver
 * consumes.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import inc.tutal.deck.util.entry.fareach.DFareachCollectionVideoEntry

import io.reactivex.Single

import transformer.RxTransformers

class FareachScExceptionTransformers (val transformers: RxTransformers): (Single<BaseInitResponse<DFareachCollectionVideoEntry>>) -> Single<BaseInitResponse<DFareachCollectionVideoEntry>> {
    override fun invoke(p1: Single<BaseInitResponse<DFareachCollectionVideoEntry>>): Single<BaseInitResponse<DFareachCollectionVideoEntry>> {
        // Adds no logic; the result is whatever exceptionTransformers builds from p1.
        return transformers.exceptionTransformers(p1)
    }
}
