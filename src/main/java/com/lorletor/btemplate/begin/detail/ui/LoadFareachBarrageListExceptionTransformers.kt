package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachBarrageListEntry
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.exceptionTransformers for barrage-list responses. The name and
 * signature strings identify this target.
 */
internal class LoadFareachBarrageListExceptionTransformers(val receiver: Any) :
	Function1<Single<BaseInitResponse<List<FareachBarrageListEntry>>>, Single<BaseInitResponse<List<FareachBarrageListEntry>>>> {
	override fun invoke(p1: Single<BaseInitResponse<List<FareachBarrageListEntry>>>): Single<BaseInitResponse<List<FareachBarrageListEntry>>> {
		// Throws ClassCastException if p0 is not an RxTransformers. The list element type is
		// unchecked.
		return (receiver as RxTransformers).exceptionTransformers(p1)
	}
}
