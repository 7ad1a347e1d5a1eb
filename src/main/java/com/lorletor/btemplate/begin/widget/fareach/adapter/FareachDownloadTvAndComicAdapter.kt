/*
 * Narrows the shared download adapter to numbered episodes: labels are bean.collection, and its
 * extra methods are the base class's marking under other names.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.crease.componentd.data.entry.detail.BaseContentInfoBean

/** A series' or comic's episodes to download, a grid of their numbers (see FareachDownloadVideoAdapter). */
class FareachDownloadTvAndComicAdapter(context: Context, list: MutableList<BaseContentInfoBean>) : FareachDownloadVideoAdapter(context, list, null) {

    interface OnItemClickListener : FareachDownloadVideoAdapter.OnItemClickListener

    /** Takes [list] as its own, the episode at [position] picked (-1: none). */
    fun setItemsAndSelect(list: List<BaseContentInfoBean>, position: Int) {
        items = list
        // isCheck is written into the beans themselves, so exactly the bean at position is
        // highlighted, and -1 clears all.
        list.forEachIndexed { i, bean -> bean.isCheck = i == position }
        notifyDataSetChanged()
    }

    /**
     * Same as markSelected: the episode at position stops downloading.
     */
    fun refreshItems(list: List<BaseContentInfoBean>, position: Int) = markSelected(list, position)

    /**
     * Same as showProgress: the episode at position downloads.
     */
    fun updateItem(list: List<BaseContentInfoBean>, position: Int) = showProgress(list, position)

    override fun label(bean: BaseContentInfoBean) = bean.collection.toString()
}
