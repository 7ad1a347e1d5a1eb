package com.lorletor.btemplate.begin.detail.ui

import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.Single
import io.reactivex.SingleSource
import kotlin.jvm.functions.Function1
import transformer.RxTransformers

/**
 * Function reference bound to an RxTransformers that routes BaseInfoEntity responses through
 * RxTransformers.toSimpleSingle.
 */
internal class LoadFareachInfoToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<BaseInfoEntity>>, SingleSource<BaseInitResponse<BaseInfoEntity>>> {
	override fun invoke(p1: Single<BaseInitResponse<BaseInfoEntity>>): SingleSource<BaseInitResponse<BaseInfoEntity>> {
		// The result is widened to SingleSource.
		return transformers.toSimpleSingle(p1)
	}
}
