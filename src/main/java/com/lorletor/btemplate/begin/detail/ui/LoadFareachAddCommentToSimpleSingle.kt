/*
 * Wraps toSimpleSingle for comment-success response Singles as a Kotlin Function1; invoke forwards
 * its argument to the RxTransformers passed to the constructor.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachCommentSuccessEntry
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.toSimpleSingle for comment-success responses.
 */
internal class LoadFareachAddCommentToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<FareachCommentSuccessEntry>>, SingleSource<BaseInitResponse<FareachCommentSuccessEntry>>> {
	/**
	 * The declared return type is SingleSource, so callers can rely only on that interface and not
	 * on Single's operators.
	 */
	override fun invoke(p1: Single<BaseInitResponse<FareachCommentSuccessEntry>>): SingleSource<BaseInitResponse<FareachCommentSuccessEntry>> {
		return transformers.toSimpleSingle(p1)
	}
}
