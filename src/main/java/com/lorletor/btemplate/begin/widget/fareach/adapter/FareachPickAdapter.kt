/*
 * Generic single-choice list: subclasses pass the data, one row layout and accessors for the check
 * flag and label, then point onPick at their listener. Rows read the items on every bind, so the
 * selection lives in the items themselves, not in the adapter.
 */
package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * What the popups' pickers share: each row shows its item's text in [layout] (a TextView), selected
 * when the item is checked, and a tap hands the row's position to [onPick]. updateSelection adopts
 * the list it is given as the adapter's data and checks only the item at the position (-1: none).
 */
open class FareachPickAdapter<T>(
    private var items: List<T>,
    private val layout: Int,
    private val checked: (T) -> Boolean,
    private val check: (T, Boolean) -> Unit,
    private val text: (T) -> CharSequence?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Null until a subclass sets it; taps before that are ignored.
     */
    protected var onPick: ((Int) -> Unit)? = null

    fun updateSelection(list: List<T>, position: Int) {
        items = list
        list.forEachIndexed { i, item -> check(item, i == position) }
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails unless the layout's root view is a TextView.
        val view = holder.itemView as TextView
        view.text = text(items[position])
        view.isSelected = checked(items[position])
        // adapterPosition is read when the tap happens, not when the row was bound, so it reports
        // where the row is now; while the data is changing it can be RecyclerView.NO_POSITION
        // (-1).
        view.setOnClickListener { onPick?.invoke(holder.adapterPosition) }
    }
}
