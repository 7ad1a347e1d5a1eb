/*
 * Lists a video's episodes for download from a list it holds by reference, so changes the caller
 * makes to the beans or the list show on the next refresh. Marking calls replace the list, flip
 * isDownload on one bean and redraw everything; binding reads isCompleteDownload, isDownload and
 * isCheck straight from each bean. Taps go to the one listener, with the row's current position
 * and its name view.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.lorletor.btemplate.begin.R

/**
 * The episodes of a video to download, one item each: its name and whether it is downloading
 * (下载中) or downloaded (已下载), the episode picked marked. A list handed in becomes the adapter's
 * own, so a caller's reversal of it shows. A tap hands on the item's name view, where the download
 * flies from. The variety and TV/comic download adapters are this one under their own names.
 */
open class FareachDownloadVideoAdapter(private val context: Context, list: List<BaseContentInfoBean>, private val vodName: String?) :
    RecyclerView.Adapter<FareachDownloadVideoAdapter.Holder>() {
    /**
     * Replaced whenever a marking method is called, so the adapter shows the list last handed in.
     */
    protected var items = list
    private var onClick: ((Int, TextView) -> Unit)? = null

    interface OnItemClickListener {
        fun onItemClick(position: Int, openDownloadText: TextView)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_item_download_name)
        val state: TextView = view.findViewById(R.id.tv_item_download_state)
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        // Only one listener; a later call replaces the earlier one.
        onClick = listener::onItemClick
    }

    /** After a cancel: the episode at [position] of [list] no longer downloads. */
    fun markSelected(list: List<BaseContentInfoBean>, position: Int) = mark(list, position, false)

    /** After a verified download: the episode at [position] of [list] downloads. */
    fun showProgress(list: List<BaseContentInfoBean>, position: Int) = mark(list, position, true)

    private fun mark(list: List<BaseContentInfoBean>, position: Int, downloading: Boolean) {
        items = list
        // A position outside the list changes nothing but still redraws.
        list.getOrNull(position)?.isDownload = downloading
        notifyDataSetChanged()
    }

    /**
     * With vodName "X" and title "01" the label reads "X 01"; null or empty vodName shows the
     * title alone.
     */
    protected open fun label(bean: BaseContentInfoBean): String = if (vodName.isNullOrEmpty()) bean.title else "$vodName ${bean.title}"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(context).inflate(R.layout.item_fareach_download, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val bean = items[position]
        holder.name.text = label(bean)
        // A completed download shows 已下载 even if isDownload is still set.
        holder.state.text = if (bean.isCompleteDownload) "已下载" else if (bean.isDownload) "下载中" else ""
        holder.itemView.isSelected = bean.isCheck
        // adapterPosition is read at tap time, so the position is right even after the list moved.
        holder.itemView.setOnClickListener { onClick?.invoke(holder.adapterPosition, holder.name) }
    }
}
