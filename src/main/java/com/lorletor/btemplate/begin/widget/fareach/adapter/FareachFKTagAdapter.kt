/*
 * Shows feedback tags as selectable titles through FareachPickAdapter, reading and writing each
 * entry's check flag, and passes a tapped row's position to a TagItemClickListener once one is
 * set.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.lorletor.btemplate.begin.R
import inc.tutal.deck.util.entry.fareach.FareachFeedbackEntry

/** The feedback tags of the landscape form. */
open class FareachFKTagAdapter(context: Context, entries: ArrayList<FareachFeedbackEntry>) : FareachPickAdapter<FareachFeedbackEntry>(
    entries, R.layout.item_fareach_title, FareachFeedbackEntry::getCheck, FareachFeedbackEntry::setCheck, { it.title }) {

    interface TagItemClickListener {
        fun onItemClick(position: Int)
    }

    // Replaces any earlier listener; until this is called onPick stays null and taps are ignored.
    fun setItemClickListener(listener: TagItemClickListener) {
        onPick = listener::onItemClick
    }
}
