/*
 * Each call forwards to the RxTransformers given to the constructor, so one instance can be reused
 * for comment-list requests that share that transformers object.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.entry.fareach.FareachCommentEntry
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to an RxTransformers that calls RxTransformers.exceptionTransformers on
 * FareachCommentEntry responses.
 */
internal class LoadFareachCommentListExceptionTransformers(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<FareachCommentEntry>>, Single<BaseInitResponse<FareachCommentEntry>>> {
	/**
	 * Output type equals input type, so the result can be passed on to the comment-list
	 * toSimpleSingle adapter, which takes a Single of the same response.
	 */
	override fun invoke(p1: Single<BaseInitResponse<FareachCommentEntry>>): Single<BaseInitResponse<FareachCommentEntry>> {
		return transformers.exceptionTransformers(p1)
	}
}
