/*
 * Shows a series' other entries by extra_name in item_fareach_extra rows and highlights the
 * checked one; taps report their positions to the listener that was set last.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.app.Activity
import com.crease.componentd.data.entry.detail.BaseExtraListEntry
import com.lorletor.btemplate.begin.R

/** The other entries of the series in the episode popup's strip, by name. */
class FareachInfoTvAndComicCollectionAdapter(activity: Activity, list: List<BaseExtraListEntry>) : FareachPickAdapter<BaseExtraListEntry>(
    list, R.layout.item_fareach_extra, BaseExtraListEntry::isCheck, BaseExtraListEntry::setCheck, { it.extra_name }) {

    interface CollectionItemClickListener {
        fun onCollectionItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: CollectionItemClickListener) {
        onPick = listener::onCollectionItemClick
    }

    // Sets the check flags on the given list's own entries, so the caller's objects change; the
    // previous list is dropped, not merged.
    fun refresh(list: List<BaseExtraListEntry>, position: Int) = updateSelection(list, position)
}
