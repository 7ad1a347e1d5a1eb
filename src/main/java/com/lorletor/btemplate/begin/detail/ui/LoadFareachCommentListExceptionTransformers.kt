package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachCommentEntry
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to p0 that calls RxTransformers.exceptionTransformers on
 * FareachCommentEntry responses.
 */
internal class LoadFareachCommentListExceptionTransformers(val receiver: Any) :
	Function1<Single<BaseInitResponse<FareachCommentEntry>>, Single<BaseInitResponse<FareachCommentEntry>>> {
	override fun invoke(p1: Single<BaseInitResponse<FareachCommentEntry>>): Single<BaseInitResponse<FareachCommentEntry>> {
		// The receiver cast throws ClassCastException if p0 is any other type.
		return (receiver as RxTransformers).exceptionTransformers(p1)
	}
}
