package com.brarador.htemplate.priny.ui.more

import core.dmfh.mvvmx.root.RootViewModel
import repository.PrinyRepository

/** The home page's "more" list view model, over the home repository. */
class PrinyMoreViewModelRoot(private val repository: PrinyRepository) : RootViewModel()
