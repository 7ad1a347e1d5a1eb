package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachBarrageListEntry
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.toSimpleSingle for a list of barrage entries. The signature
 * string describes the raw Single-to-SingleSource form.
 */
internal class LoadFareachBarrageListToSimpleSingle(val receiver: Any) :
	Function1<Single<BaseInitResponse<List<FareachBarrageListEntry>>>, SingleSource<BaseInitResponse<List<FareachBarrageListEntry>>>> {
	override fun invoke(p1: Single<BaseInitResponse<List<FareachBarrageListEntry>>>): SingleSource<BaseInitResponse<List<FareachBarrageListEntry>>> {
		// The generic list type is not checked at runtime. Only the receiver cast can fail here.
		return (receiver as RxTransformers).toSimpleSingle(p1)
	}
}
