package com.lorletor.btemplate.begin.widget.fareach.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R

/** A grid of choices (a label each, the one picked shown selected), as the popups' tag and speed lists. */
abstract class FareachChoiceAdapter<T>(private val context: Context, private var items: List<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract fun label(item: T): String
    abstract fun isChecked(item: T): Boolean
    abstract fun setChecked(item: T, checked: Boolean)
    abstract fun onItemClick(position: Int)

    /** Takes [list] as the items and checks the one at [position] only (-1: none). */
    fun updateSelection(list: List<T>, position: Int) {
        items = list
        list.forEachIndexed { i, item -> setChecked(item, i == position) }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fareach_title, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as TextView
        view.text = label(items[position])
        view.isSelected = isChecked(items[position])
        view.setOnClickListener { onItemClick(holder.adapterPosition) }
    }

    override fun getItemCount() = items.size
}
