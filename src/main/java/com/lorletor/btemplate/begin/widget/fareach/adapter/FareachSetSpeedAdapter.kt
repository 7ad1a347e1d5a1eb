package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import inc.tutal.deck.util.entry.FareachSetSpeedEntry

/** The speeds to play at now. */
open class FareachSetSpeedAdapter(context: Context, speeds: List<FareachSetSpeedEntry>) : FareachChoiceAdapter<FareachSetSpeedEntry>(context, speeds) {
    var onSpeedClickListener: OnSpeedClickListener? = null

    interface OnSpeedClickListener {
        fun onSpeedClick(position: Int)
    }

    override fun label(item: FareachSetSpeedEntry): String = item.name
    override fun isChecked(item: FareachSetSpeedEntry) = item.selector
    override fun setChecked(item: FareachSetSpeedEntry, checked: Boolean) = item.setSelector(checked)
    override fun onItemClick(position: Int) {
        onSpeedClickListener?.onSpeedClick(position)
    }
}
