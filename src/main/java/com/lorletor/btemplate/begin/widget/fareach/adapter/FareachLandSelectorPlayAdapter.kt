/*
 * Lists play sources by name and highlights the checked one; a tap hands its position to
 * OnLandSelectListener. A new selection goes through the inherited updateSelection, as there is no
 * refresh here.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.crease.componentd.data.entry.detail.BaseM3U8JsonEntry
import com.lorletor.btemplate.begin.R

/** The play sources of the landscape source panel, by name. */
class FareachLandSelectorPlayAdapter(context: Context, list: List<BaseM3U8JsonEntry>) : FareachPickAdapter<BaseM3U8JsonEntry>(
    list, R.layout.item_fareach_title, BaseM3U8JsonEntry::isCheck, BaseM3U8JsonEntry::setCheck, { it.name }) {

    interface OnLandSelectListener {
        fun onItemSelected(position: Int)
    }

    fun setOnLandSelectListener(listener: OnLandSelectListener) {
        onPick = listener::onItemSelected
    }
}
