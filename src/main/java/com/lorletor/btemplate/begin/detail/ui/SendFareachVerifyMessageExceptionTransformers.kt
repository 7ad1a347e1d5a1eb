package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to an RxTransformers that calls exceptionTransformers on verify-message responses.
 */
internal class SendFareachVerifyMessageExceptionTransformers(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<String>>, Single<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): Single<BaseInitResponse<String>> {
		return transformers.exceptionTransformers(p1)
	}
}
