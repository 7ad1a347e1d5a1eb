package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachCommentSuccessEntry
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to an RxTransformers that calls exceptionTransformers on add-comment responses. The
 * response type is unchanged.
 */
internal class LoadFareachAddCommentExceptionTransformers(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<FareachCommentSuccessEntry>>, Single<BaseInitResponse<FareachCommentSuccessEntry>>> {
	override fun invoke(p1: Single<BaseInitResponse<FareachCommentSuccessEntry>>): Single<BaseInitResponse<FareachCommentSuccessEntry>> {
		return transformers.exceptionTransformers(p1)
	}
}
