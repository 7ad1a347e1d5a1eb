/*
 * Lists episodes by title for the landscape grid and highlights the checked one; taps reach
 * OnTvSetSelectListener. Rows read the list passed here until updateSelection replaces it.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.lorletor.btemplate.begin.R

/** The episodes of the landscape episode grid, by title. */
class FareachLandTvAndComicAdapter(context: Context, list: MutableList<BaseContentInfoBean>) : FareachPickAdapter<BaseContentInfoBean>(
    list, R.layout.item_fareach_title, BaseContentInfoBean::isCheck, BaseContentInfoBean::setCheck, { it.title }) {

    interface OnTvSetSelectListener {
        fun onItemSelected(position: Int)
    }

    fun setOnTvSetSelectListener(listener: OnTvSetSelectListener) {
        onPick = listener::onItemSelected
    }
}
