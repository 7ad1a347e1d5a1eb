/*
 * Adapts RxTransformers.toSimpleSingle into a function over Singles carrying FareachShareDataEntry
 * results, so it can be handed over as a value.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse

import inc.tutal.deck.util.entry.fareach.FareachShareDataEntry

import io.reactivex.Single
import io.reactivex.SingleSource

import transformer.RxTransformers

class FareachInfoShareToSimpleSingle(val transformers: RxTransformers): (Single<BaseInitResponse<FareachShareDataEntry>>) -> SingleSource<BaseInitResponse<FareachShareDataEntry>> {
    override fun invoke(p1: Single<BaseInitResponse<FareachShareDataEntry>>): SingleSource<BaseInitResponse<FareachShareDataEntry>> {
        // The return type is SingleSource, not Single, so callers get only subscribe unless they
        // wrap it.
        return transformers.toSimpleSingle(p1)
    }
}
