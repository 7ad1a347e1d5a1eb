package com.brarador.htemplate.priny.viewmodel

import core.dmfh.mvvmx.root.RootViewModel
import repository.PrinyRepository

/** The home page's view model, over the home repository. */
class PrinyFragmentViewModel(private val repository: PrinyRepository) : RootViewModel()
