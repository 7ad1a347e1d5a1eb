/*
 * Reuses the landscape tag adapter unchanged; the nested listener only extends the parent's, so an
 * instance of it can be passed to the inherited setItemClickListener.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import inc.tutal.deck.util.entry.fareach.FareachFeedbackEntry

/** The feedback tags of the portrait form: as in the landscape one. */
class FareachFKTagVertalAdapter(context: Context, entries: ArrayList<FareachFeedbackEntry>) : FareachFKTagAdapter(context, entries) {
    interface TagItemClickListener : FareachFKTagAdapter.TagItemClickListener
}
