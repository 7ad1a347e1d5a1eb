/*
 * Wraps RxTransformers.toSimpleSingle for String response Singles as a Kotlin Function1; invoke
 * only forwards its argument to the RxTransformers passed to the constructor.
 */
package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

internal class SendFareachVerifyMessageToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<String>>, SingleSource<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): SingleSource<BaseInitResponse<String>> {
		// Returns a SingleSource.
		return transformers.toSimpleSingle(p1)
	}
}
