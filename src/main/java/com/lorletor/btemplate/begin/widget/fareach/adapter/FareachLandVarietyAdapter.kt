/*
 * Builds the same rows as the portrait variety list: each text comes from varietyText with the
 * show name given here, the checked entry is highlighted, and a tap reports its position to
 * OnSetSelectListener.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.lorletor.btemplate.begin.R

/** The variety episodes of the landscape episode panel, one a row. */
class FareachLandVarietyAdapter(context: Context, list: MutableList<BaseContentInfoBean>, name: String?) : FareachPickAdapter<BaseContentInfoBean>(
    list, R.layout.item_fareach_title, BaseContentInfoBean::isCheck, BaseContentInfoBean::setCheck, { varietyText(it, name) }) {

    interface OnSetSelectListener {
        fun onSetSelected(position: Int)
    }

    fun setOnSetSelectListener(listener: OnSetSelectListener) {
        onPick = listener::onSetSelected
    }
}
