package com.lorletor.btemplate.begin.detail.ui

import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Function reference bound to an RxTransformers that calls RxTransformers.toSimpleSingle. The result is typed
 * SingleSource, not Single.
 */
internal class GetFareachStringSysConfCkToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<String>>, SingleSource<BaseInitResponse<String>>> {
	override fun invoke(p1: Single<BaseInitResponse<String>>): SingleSource<BaseInitResponse<String>> {
		return transformers.toSimpleSingle(p1)
	}
}
