/*
 * Variety-show version of the download adapter: cancelDownload and addDownload are the base
 * class's markSelected and showProgress under other names.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import com.crease.componentd.data.entry.detail.BaseContentInfoBean

/** A variety show's episodes to download, named by their descriptions (see FareachDownloadVideoAdapter). */
class FareachDownloadVarietyAdapter(context: Context, list: ArrayList<BaseContentInfoBean>) : FareachDownloadVideoAdapter(context, list, null) {

    interface OnItemClickListener : FareachDownloadVideoAdapter.OnItemClickListener

    fun cancelDownload(list: List<BaseContentInfoBean>, position: Int) = markSelected(list, position)

    fun addDownload(list: List<BaseContentInfoBean>, position: Int) = showProgress(list, position)

    /**
     * An empty title_desc falls back to title.
     */
    override fun label(bean: BaseContentInfoBean): String = bean.title_desc.ifEmpty { bean.title }
}
