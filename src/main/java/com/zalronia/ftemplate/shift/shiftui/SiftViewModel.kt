/*
 * Keeps one item view model per type, each told its index and the total, plus the selected entry.
 * setTypes rebuilds the items from scratch and selects the first type, or none for an empty list.
 */
package com.zalronia.ftemplate.shift.shiftui

import com.zalronia.ftemplate.shift.shiftentry.SiftTypeEntry
import core.dmfh.mvvmx.root.RootViewModel

/** The filter's view model: its type chips, one of them selected. */
class SiftViewModel : RootViewModel() {
    val typeItems = mutableListOf<SiftTypeItemViewModel>()
    var selectedType: SiftTypeEntry? = null

    fun setTypes(types: List<SiftTypeEntry>) {
        typeItems.clear()
        types.forEachIndexed { i, type -> typeItems += SiftTypeItemViewModel(this, type, i, types.size) }
        selectedType = types.firstOrNull()
    }

    /** Selects the type at [position] and clears the others. */
    fun selectType(position: Int, entry: SiftTypeEntry) {
        // selectedType takes entry as given, even if it is not the type at position.
        typeItems.forEachIndexed { i, item -> item.selected.set(i == position) }
        selectedType = entry
    }
}
