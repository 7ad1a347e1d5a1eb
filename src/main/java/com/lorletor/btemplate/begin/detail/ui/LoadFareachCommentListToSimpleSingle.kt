/*
 * Wraps RxTransformers.toSimpleSingle for FareachCommentEntry response Singles as a Kotlin
 * Function1 that holds the transformers instance.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachCommentEntry
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

internal class LoadFareachCommentListToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<FareachCommentEntry>>, SingleSource<BaseInitResponse<FareachCommentEntry>>> {
	/**
	 * The input type matches the output of the comment-list exceptionTransformers adapter, so the
	 * two can be applied in that order.
	 */
	override fun invoke(p1: Single<BaseInitResponse<FareachCommentEntry>>): SingleSource<BaseInitResponse<FareachCommentEntry>> {
		// Returns a SingleSource, not a Single.
		return transformers.toSimpleSingle(p1)
	}
}
