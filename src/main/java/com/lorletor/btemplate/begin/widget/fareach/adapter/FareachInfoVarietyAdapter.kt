/*
 * Lists variety episodes by the text varietyText builds from each entry and the show name given at
 * construction; selection, highlighting and taps work as in the other episode lists through
 * FareachPickAdapter.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import android.text.TextUtils
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.lorletor.btemplate.begin.R

/** A variety episode's row: its description, else the show's [name] and the episode's title. */
internal fun varietyText(bean: BaseContentInfoBean, name: String?): String =
    if (TextUtils.isEmpty(bean.title_desc)) listOfNotNull(name, bean.title).joinToString(" ").trim() else bean.title_desc

/** The variety episodes of the portrait episode popups, one a row. */
class FareachInfoVarietyAdapter(context: Context, list: ArrayList<BaseContentInfoBean>, name: String?) : FareachPickAdapter<BaseContentInfoBean>(
    list, R.layout.item_fareach_title, BaseContentInfoBean::isCheck, BaseContentInfoBean::setCheck, { varietyText(it, name) }) {

    interface VarietyItemClickListener {
        fun onVarietyItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: VarietyItemClickListener) {
        onPick = listener::onVarietyItemClick
    }

    // Rebuilds each row's text on the next bind, so the name stays the one passed at construction.
    fun refresh(list: List<BaseContentInfoBean>, position: Int) = updateSelection(list, position)
}
