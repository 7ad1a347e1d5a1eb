package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachBarrageListEntry
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.toSimpleSingle for a list of barrage entries.
 */
internal class LoadFareachBarrageListToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<List<FareachBarrageListEntry>>>, SingleSource<BaseInitResponse<List<FareachBarrageListEntry>>>> {
	override fun invoke(p1: Single<BaseInitResponse<List<FareachBarrageListEntry>>>): SingleSource<BaseInitResponse<List<FareachBarrageListEntry>>> {
		// The generic list type is not checked at runtime.
		return transformers.toSimpleSingle(p1)
	}
}
