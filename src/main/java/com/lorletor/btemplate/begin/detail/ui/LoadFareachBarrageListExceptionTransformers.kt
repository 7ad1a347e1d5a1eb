/*
 * Wraps exceptionTransformers for Singles of barrage-entry lists as a Kotlin Function1, with the
 * same type for input and output.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachBarrageListEntry
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.exceptionTransformers for barrage-list responses.
 */
internal class LoadFareachBarrageListExceptionTransformers(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<List<FareachBarrageListEntry>>>, Single<BaseInitResponse<List<FareachBarrageListEntry>>>> {
	/**
	 * invoke adds no logic of its own, so any error handling comes from the held RxTransformers.
	 */
	override fun invoke(p1: Single<BaseInitResponse<List<FareachBarrageListEntry>>>): Single<BaseInitResponse<List<FareachBarrageListEntry>>> {
		// The list element type is unchecked.
		return transformers.exceptionTransformers(p1)
	}
}
