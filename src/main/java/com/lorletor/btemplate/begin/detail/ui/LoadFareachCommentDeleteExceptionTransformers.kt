package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to p0 that calls RxTransformers.exceptionTransformers. The input and
 * output types are the same.
 */
internal class LoadFareachCommentDeleteExceptionTransformers(val receiver: Any) :
	Function1<Single<BaseInitResponse<String>>, Single<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): Single<BaseInitResponse<String>> {
		// Throws ClassCastException when the receiver is not an RxTransformers.
		return (receiver as RxTransformers).exceptionTransformers(p1)
	}
}
