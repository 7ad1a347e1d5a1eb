package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachCommentSuccessEntry
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to p0 that calls exceptionTransformers on add-comment responses. The
 * response type is unchanged.
 */
internal class LoadFareachAddCommentExceptionTransformers(val receiver: Any) :
	Function1<Single<BaseInitResponse<FareachCommentSuccessEntry>>, Single<BaseInitResponse<FareachCommentSuccessEntry>>> {
	override fun invoke(p1: Single<BaseInitResponse<FareachCommentSuccessEntry>>): Single<BaseInitResponse<FareachCommentSuccessEntry>> {
		// The receiver is cast on every call, so a receiver that is not an RxTransformers fails
		// here.
		return (receiver as RxTransformers).exceptionTransformers(p1)
	}
}
