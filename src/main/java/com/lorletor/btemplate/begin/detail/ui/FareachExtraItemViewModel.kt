/*
 * Backs one row of the extra list: the init block stores the entry and position, copies extra_name
 * into an observable field for data binding, and builds a click command. A click runs onItemClick,
 * which calls the owning FareachInfoViewModel's onExtraItemClick with the entry's own position
 * field.
 */
package com.lorletor.btemplate.begin.detail.ui

import androidx.databinding.ObservableField
import base.BaseItemViewModel as ItemViewModel
import binding.BindingAction
import binding.BindingCommand
import com.crease.componentd.data.entry.detail.BaseExtraListEntry

class FareachExtraItemViewModel(viewModel: FareachInfoViewModel, beanFareach: BaseExtraListEntry, position: Int) :
	ItemViewModel<FareachInfoViewModel>(viewModel) {


	val extraName: ObservableField<String> = ObservableField()

	val selected = ObservableField <Boolean> (false)


	val entry: BaseExtraListEntry

	val position: Int

	companion object {
			@JvmStatic
			fun onItemClick(viewModel: FareachInfoViewModel, item: FareachExtraItemViewModel) {

			viewModel.onExtraItemClick(item.entry.position)
	}
	}


	val clickCommand: BindingCommand<*>


	init {
		this.entry = beanFareach
		this.position = position
		this.extraName.set(beanFareach.extra_name)
		clickCommand=BindingCommand<Any>(BindingAction{Companion.onItemClick(viewModel, this)})

	}
}
