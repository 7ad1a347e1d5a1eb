package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.toSimpleSingle for verify-message responses, which carry a
 * String.
 */
internal class SendFareachVerifyMessageToSimpleSingle(val receiver: Any) :
	Function1<Single<BaseInitResponse<String>>, SingleSource<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): SingleSource<BaseInitResponse<String>> {
		// Returns a SingleSource. This cast fails unless the receiver is an RxTransformers.
		return (receiver as RxTransformers).toSimpleSingle(p1)
	}
}
