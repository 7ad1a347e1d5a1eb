package com.lorletor.btemplate.begin.detail.ui

import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Arity-1 reference bound to an RxTransformers that calls RxTransformers.exceptionTransformers and keeps the
 * BaseInfoEntity response type.
 */
internal class LoadFareachCollectionItemInfoExceptionTransformers(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<BaseInfoEntity>>, Single<BaseInitResponse<BaseInfoEntity>>> {
	override fun invoke(p1: Single<BaseInitResponse<BaseInfoEntity>>): Single<BaseInitResponse<BaseInfoEntity>> {
		return transformers.exceptionTransformers(p1)
	}
}
