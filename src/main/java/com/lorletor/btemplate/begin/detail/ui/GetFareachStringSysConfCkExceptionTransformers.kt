/*
 * Wraps RxTransformers.exceptionTransformers as a Kotlin Function1 over String response Singles:
 * invoke passes its argument straight to the held transformers and returns that result.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

internal class GetFareachStringSysConfCkExceptionTransformers(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<String>>, Single<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): Single<BaseInitResponse<String>> {
		return transformers.exceptionTransformers(p1)
	}
}
