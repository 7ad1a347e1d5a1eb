/*
 * Exposes one content bean's title as a bindable list row with a selection flag for
 * FareachInfoViewModel.
 */
package com.lorletor.btemplate.begin.detail.ui

import androidx.databinding.ObservableField
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import binding.BindingCommand as ClickCommand
import base.BaseItemViewModel

class FareachTitleItem(viewModel: FareachInfoViewModel, var bean: BaseContentInfoBean, var position: Int) : BaseItemViewModel<FareachInfoViewModel>(viewModel) {

    var title = ObservableField<String>()

    var selected = ObservableField(false)

    init {
        title.set(bean.title)
    }

    /**
     * Sends bean.position to the view model, not the position passed to the constructor.
     */
    var command = ClickCommand<Unit> {
        viewModel.onTitleClick(bean.position)
    }
}
