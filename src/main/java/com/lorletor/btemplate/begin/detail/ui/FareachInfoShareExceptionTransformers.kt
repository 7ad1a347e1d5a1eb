/*
 * Adapts RxTransformers.exceptionTransformers into a function over Singles whose result is a
 * FareachShareDataEntry, so it can be passed around as a value.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import inc.tutal.deck.util.entry.fareach.FareachShareDataEntry

import io.reactivex.Single

import transformer.RxTransformers

class FareachInfoShareExceptionTransformers(val transformers: RxTransformers): (Single<BaseInitResponse<FareachShareDataEntry>>) -> Single<BaseInitResponse<FareachShareDataEntry>> {
    override fun invoke(p1: Single<BaseInitResponse<FareachShareDataEntry>>): Single<BaseInitResponse<FareachShareDataEntry>> {
        // Adds no logic; the generic types stay FareachShareDataEntry from input to output.
        return transformers.exceptionTransformers(p1)
    }
}
