/*
 * Lists speeds by name and highlights the one whose selector flag is set; taps go to whatever
 * onSpeedClickListener holds at that moment.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.lorletor.btemplate.begin.R
import inc.tutal.deck.util.entry.FareachSetSpeedEntry

/** The speeds to play at now. */
open class FareachSetSpeedAdapter(context: Context, speeds: List<FareachSetSpeedEntry>) : FareachPickAdapter<FareachSetSpeedEntry>(
    speeds, R.layout.item_fareach_title, FareachSetSpeedEntry::getSelector, FareachSetSpeedEntry::setSelector, { it.name }) {
    var onSpeedClickListener: OnSpeedClickListener? = null

    interface OnSpeedClickListener {
        fun onSpeedClick(position: Int)
    }

    // The lambda reads the property at tap time, so a listener set or replaced at any point after
    // construction still hears taps; while it is null, taps are dropped.
    init {
        onPick = { onSpeedClickListener?.onSpeedClick(it) }
    }
}
