/*
 * Holds the state of a downloads screen with two lists, each with its own edit toggle. The title
 * is set once at construction. Each click command flips its list's editing flag and button label
 * together, then fires that list's one-shot event. The first and second members mirror each other,
 * so a change on one side usually needs the same change on the other.
 */
package com.nornetia.mtemplate.us.usui.memory

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.crease.componentd.data.toolbar.RootToolbarViewModel
import binding.BindingCommand as ClickCommand
import core.dmfh.mvvmx.bus.event.SingleLiveEvent

class MemoryViewModel : RootToolbarViewModel() {

    init {
        titleText.set("我的下载")
    }

    val firstEditLabel = ObservableField("编辑")
    val secondEditLabel = ObservableField("编辑")

    val firstShowFlag = ObservableField(true)
    val secondShowFlag = ObservableField(false)

    val firstEditing = ObservableBoolean(false)
    val secondEditing = ObservableBoolean(false)

    val firstEditEvent = SingleLiveEvent<Void>()
    val secondEditEvent = SingleLiveEvent<Void>()

    /**
     * Each lambda passes the enclosing view model to its toggle, so the toggle changes this
     * instance's own fields.
     */
    val firstEditCommand: ClickCommand<*> = ClickCommand<Any> { this.toggleFirstEdit(this) }
    val secondEditCommand: ClickCommand<*> = ClickCommand<Any> { this.toggleSecondEdit(this) }

    // Switches the first list between edit and normal mode, then notifies observers
    private fun toggleFirstEdit(viewModel: MemoryViewModel) {
        // The label and the flag are always set as a pair: editing shows the cancel text, and not
        // editing shows the edit text.
        if (viewModel.firstEditing.get()) {
            viewModel.firstEditLabel.set("编辑")
            viewModel.firstEditing.set(false)
        } else {
            viewModel.firstEditLabel.set("取消")
            viewModel.firstEditing.set(true)
        }
        // The event fires after the state change, so an observer that reads firstEditing sees the
        // new value.
        viewModel.firstEditEvent.call()
    }

    // Switches the second list between edit and normal mode, then notifies observers
    private fun toggleSecondEdit(viewModel: MemoryViewModel) {
        if (viewModel.secondEditing.get()) {
            viewModel.secondEditLabel.set("编辑")
            viewModel.secondEditing.set(false)
        } else {
            viewModel.secondEditLabel.set("取消")
            viewModel.secondEditing.set(true)
        }
        viewModel.secondEditEvent.call()
    }
}
