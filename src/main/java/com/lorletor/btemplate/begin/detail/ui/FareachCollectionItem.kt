/*
 * Wraps one content bean as a list row for FareachInfoViewModel, exposing title and collection
 * text for binding and sending taps back to the view model with the bean's position.
 */
package com.lorletor.btemplate.begin.detail.ui

import androidx.databinding.ObservableField
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import binding.BindingCommand as ClickCommand
import base.BaseItemViewModel

class FareachCollectionItem(viewModel: FareachInfoViewModel, var bean: BaseContentInfoBean, index: Int, link: String) :
    BaseItemViewModel<FareachInfoViewModel>(viewModel) {

    var selected = ObservableField(false)

    var title = ObservableField("")

    val collection = ObservableField("")

    init {
        collection.set("${bean.collection}")
        // Prefers title_desc, and falls back to the plain title only when title_desc is empty.
        if (bean.title_desc.isEmpty()) {
            title.set(bean.title)
        } else {
            title.set(bean.title_desc)
        }
    }

    var command = ClickCommand<Unit> {
        viewModel.onCollectionClick(bean.position)
    }
}
