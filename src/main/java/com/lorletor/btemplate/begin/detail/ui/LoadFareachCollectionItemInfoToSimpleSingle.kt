/*
 * The transformers field is public, so callers can read which RxTransformers instance this adapter
 * forwards to.
 */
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
internal class LoadFareachCollectionItemInfoToSimpleSingle(val transformers: RxTransformers) :
	Function1<Single<BaseInitResponse<BaseInfoEntity>>, SingleSource<BaseInitResponse<BaseInfoEntity>>> {
	/**
	 * Input is the concrete Single and output the wider SingleSource, so the result cannot be
	 * passed to the exceptionTransformers adapters here, which take a Single.
	 */
	override fun invoke(p1: Single<BaseInitResponse<BaseInfoEntity>>): SingleSource<BaseInitResponse<BaseInfoEntity>> {
		return transformers.toSimpleSingle(p1)
	}
}
