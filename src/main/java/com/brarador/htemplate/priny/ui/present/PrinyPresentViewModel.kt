package com.brarador.htemplate.priny.ui.present

import core.dmfh.mvvmx.root.RootViewModel
import repository.PrinyRepository

/** The home page's "present" tab view model, over the home repository. */
class PrinyPresentViewModel(private val repository: PrinyRepository) : RootViewModel()
