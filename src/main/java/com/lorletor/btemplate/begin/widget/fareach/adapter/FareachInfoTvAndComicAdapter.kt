/*
 * Lists episodes by title and highlights the one whose check flag is set; a tap reports the row's
 * position to the listener, and refresh swaps in a new list with one entry checked.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.app.Activity
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.lorletor.btemplate.begin.R

/** The episodes of the portrait episode grid, by title. */
class FareachInfoTvAndComicAdapter(activity: Activity, list: ArrayList<BaseContentInfoBean>) : FareachPickAdapter<BaseContentInfoBean>(
    list, R.layout.item_fareach_title, BaseContentInfoBean::isCheck, BaseContentInfoBean::setCheck, { it.title }) {

    interface TvItemClickListener {
        fun onTvItemClick(position: Int)
    }

    fun setOnItemClickListener(listener: TvItemClickListener) {
        onPick = listener::onTvItemClick
    }

    // A position of -1, or one past the end, leaves every entry unchecked; with five episodes,
    // position 2 checks only the third.
    fun refresh(list: List<BaseContentInfoBean>, position: Int) = updateSelection(list, position)
}
