package com.lorletor.btemplate.begin.detail.ui

import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Bound reference to RxTransformers.exceptionTransformers. The name and signature strings must
 * stay in step with that method.
 */
internal class LoadFareachInfoExceptionTransformers(val receiver: Any) :
	Function1<Single<BaseInitResponse<BaseInfoEntity>>, Single<BaseInitResponse<BaseInfoEntity>>> {
	override fun invoke(p1: Single<BaseInitResponse<BaseInfoEntity>>): Single<BaseInitResponse<BaseInfoEntity>> {
		// p0 must be an RxTransformers, or this cast throws ClassCastException.
		return (receiver as RxTransformers).exceptionTransformers(p1)
	}
}
