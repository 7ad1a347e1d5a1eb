/*
 * Builds a Koin module where one API service from the shared Retrofit client feeds one shared
 * repository, which each view model receives through get().
 */
package com.brarador.htemplate.priny.di

import com.crease.componentd.data.common.RetrofitClient
import com.brarador.htemplate.priny.ui.more.PrinyMoreViewModelRoot
import com.brarador.htemplate.priny.ui.present.PrinyPresentViewModel
import com.brarador.htemplate.priny.viewmodel.PrinyFragmentViewModel
import org.koin.dsl.module
import repository.PrinyApiService
import repository.PrinyRepository

val homeModule = module {
    single {
        RetrofitClient.getInstance().createService<PrinyApiService>(PrinyApiService::class.java)
    }
    single {
        PrinyRepository(interfaceService = get())
    }
    // factory builds a new view model on every injection, unlike the single service and repository
    // above.
    factory {
        PrinyFragmentViewModel(repository = get())
    }

    factory {
        PrinyPresentViewModel(repository = get())
    }

    factory {
        PrinyMoreViewModelRoot(repository = get())
    }

}
