/*
 * Lists variety-show episodes vertically with an order toggle. On a tap, it posts an IntHolder on
 * EventBus with the entry's index in the list passed at construction. displayedItems starts as the
 * caller's entries and is the very list the adapter draws, so reversing it for sorting changes
 * what each position means. onSetSelected converts a position back to the caller's index by
 * matching getCollection values. Every tap, including one on the already current entry, dismisses
 * the popup and posts.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachLandVarietyAdapter
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import core.dmfh.mvvmx.R.color
import data.holder.IntHolder
import bus.EventBus

class VarietySetPopup(
    context: Context,
    videoBeanList: List<BaseContentInfoBean>,
    title: String?,
    subtitle: String?,
    selectedIndex: Int
) : PopupWindow(context) {
    /**
     * Backs the adapter directly. Sorting reverses it in place, so adapter positions always
     * address this list in its current order.
     */
    private val displayedItems: MutableList<BaseContentInfoBean> = ArrayList<BaseContentInfoBean>()
    private var adapter: FareachLandVarietyAdapter
    private val sortView: TextView
    private val recyclerView: RecyclerView

    init {
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.pop_layout_fareach_variety_land_set_num, null)
        recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_fareach_list)
        sortView = contentView.findViewById<TextView>(R.id.tv_fareach_sort)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Only the entry at selectedIndex gets the check flag; an out-of-range index leaves every
        // entry unchecked.
        for (i in videoBeanList.indices) {
            if (selectedIndex == i) {
                videoBeanList[i].setCheck(true)
            } else {
                videoBeanList[i].setCheck(false)
            }
        }
        displayedItems.addAll(videoBeanList)
        adapter = FareachLandVarietyAdapter(context, displayedItems, title)
        recyclerView.setAdapter(adapter)
        // Scrolling to selectedIndex is valid here because no sort has happened yet and
        // displayedItems is still in the caller's order.
        recyclerView.scrollToPosition(selectedIndex)
        adapter.setOnSetSelectListener(object : FareachLandVarietyAdapter.OnSetSelectListener {
            override fun onSetSelected(position: Int) {
                // Forwards to the outer onSetSelected along with the constructor list, so the
                // position can be mapped to the caller's index.
                onSetSelected(videoBeanList, position)
            }
        })
        contentView.findViewById<View>(R.id.ll_fareach_sort)
            .setOnClickListener(OnClickListener { v: View -> onSortClick(v) })
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setTouchable(true)
        setOutsideTouchable(true)
        setFocusable(true)
        setBackgroundDrawable(context.getResources().getDrawable(color.popupwindow_background))
    }

    private fun onSetSelected(videoBeanList: List<BaseContentInfoBean>, position: Int) {
        dismiss()
        var index = 0
        val size = videoBeanList.size
        // Keeps the last matching i, or 0 if nothing matches. For example, with three entries
        // reversed, position 2 holds the caller's first entry, so index 0 is posted.
        for (i in 0..<size) {
            if (displayedItems.get(position).getCollection()
                    .equals(videoBeanList.get(i).getCollection())
            ) {
                index = i
            }
        }
        // Uses the displayed position, because updateSelection receives displayedItems in its
        // current order.
        adapter.updateSelection(displayedItems, position)
        EventBus.getInstance().post(IntHolder(index))
    }

    private fun onSortClick(v: View) {
        // The sort label's enabled flag stores the current order; each tap flips it and swaps the
        // label between 正序 and 倒序.
        if (sortView.isEnabled()) {
            sortView.setEnabled(false)
            sortView.setText("正序")
        } else {
            sortView.setEnabled(true)
            sortView.setText("倒序")
        }
        displayedItems.reverse()
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    override fun showAsDropDown(anchor: View) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // Pixel gap from the anchor's visible bottom to the screen bottom; the height becomes that
        // gap plus 100 px.
        val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
        setHeight(h+100)

        super.showAsDropDown(anchor)
    }
}
