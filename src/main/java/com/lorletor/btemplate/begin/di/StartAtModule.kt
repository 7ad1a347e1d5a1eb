/*
 * Registers the Koin bindings for the start screen's data layer and its view model.
 */
package com.lorletor.btemplate.begin.di

import com.lorletor.btemplate.begin.api.ChannelApi
import com.lorletor.btemplate.begin.api.ChannelRepository
import com.lorletor.btemplate.begin.viewmodel.BeginAtViewModel
import com.crease.componentd.data.common.RetrofitClient
import org.koin.dsl.module

val bootUpModule= module{
    single { RetrofitClient.getInstance().createService(ChannelApi::class.java) }
    single { ChannelRepository(get()) }
    // Creates a new view model for each injection, while the service and repository above are
    // single shared instances.
    factory { BeginAtViewModel(get()) }
}
