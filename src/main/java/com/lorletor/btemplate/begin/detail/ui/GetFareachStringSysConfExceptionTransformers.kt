package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 function reference bound to p0, targeting RxTransformers.exceptionTransformers. The name
 * and signature strings must match that method.
 */
internal class GetFareachStringSysConfExceptionTransformers(val receiver: Any) :
	Function1<Single<BaseInitResponse<String>>, Single<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): Single<BaseInitResponse<String>> {
		// Throws ClassCastException if p0 was not an RxTransformers.
		return (receiver as RxTransformers).exceptionTransformers(p1)
	}
}
