package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import inc.tutal.deck.util.entry.fareach.FareachFeedbackEntry

/** The feedback tags of the landscape form. */
open class FareachFKTagAdapter(context: Context, entries: ArrayList<FareachFeedbackEntry>) : FareachChoiceAdapter<FareachFeedbackEntry>(context, entries) {
    private var listener: TagItemClickListener? = null

    interface TagItemClickListener {
        fun onItemClick(position: Int)
    }

    fun setItemClickListener(listener: TagItemClickListener) {
        this.listener = listener
    }

    override fun label(item: FareachFeedbackEntry): String = item.title
    override fun isChecked(item: FareachFeedbackEntry) = item.check
    override fun setChecked(item: FareachFeedbackEntry, checked: Boolean) = item.setCheck(checked)
    override fun onItemClick(position: Int) {
        listener?.onItemClick(position)
    }
}
