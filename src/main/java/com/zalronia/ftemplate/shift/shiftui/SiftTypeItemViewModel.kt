/*
 * Item view model for one type entry in a list owned by SiftViewModel. A click passes the item's
 * position and entry to selectType. The selected flag starts true only for position zero.
 */
package com.zalronia.ftemplate.shift.shiftui

import androidx.databinding.ObservableField
import base.BaseItemViewModel
import binding.BindingCommand as ClickCommand
import com.zalronia.ftemplate.shift.shiftentry.SiftTypeEntry

class SiftTypeItemViewModel(viewModel: SiftViewModel, entry: SiftTypeEntry, position: Int, total: Int) :
    BaseItemViewModel<SiftViewModel>(viewModel) {
    val clickCommand: ClickCommand<*>
    val selected = ObservableField(false)
    val entry: SiftTypeEntry
    val position: Int


    init {
        // The lambda captures the constructor arguments, so a click always reports the position
        // and entry given at creation.
        clickCommand = ClickCommand<Any> { selectEntry(viewModel, position, entry) }
        this.entry = entry
        this.position = position
        // The first type is selected initially
        if (position == 0) {
            selected.set(true)
        }
    }


    companion object {
        fun selectEntry(viewModel: SiftViewModel, position: Int, entry: SiftTypeEntry) {
            viewModel.selectType(position, entry)
        }
    }
}
