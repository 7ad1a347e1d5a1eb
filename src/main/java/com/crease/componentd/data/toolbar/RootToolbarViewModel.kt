/*
 * Holds a toolbar title as one observable; titleText returns that same object, so setting either
 * changes both.
 */
package com.crease.componentd.data.toolbar

import androidx.databinding.ObservableField
import core.dmfh.mvvmx.root.RootViewModel

/** A view model whose screen has a toolbar: its title, under both of the names the screens use. */
open class RootToolbarViewModel : RootViewModel() {
    val title = ObservableField("")
    val titleText: ObservableField<String> get() = title
}
