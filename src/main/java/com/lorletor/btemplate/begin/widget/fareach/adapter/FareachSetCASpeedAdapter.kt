/*
 * Behaves exactly as FareachSetSpeedAdapter; its listener interface only extends the parent's, so
 * an instance of it fits the inherited onSpeedClickListener property.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import inc.tutal.deck.util.entry.FareachSetSpeedEntry

/** The default speeds to keep: a grid like the speeds to play at now. */
class FareachSetCASpeedAdapter(context: Context, speeds: List<FareachSetSpeedEntry>) : FareachSetSpeedAdapter(context, speeds) {
    interface OnSpeedClickListener : FareachSetSpeedAdapter.OnSpeedClickListener
}
