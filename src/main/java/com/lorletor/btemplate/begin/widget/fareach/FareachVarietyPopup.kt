/*
 * Shows a full-screen, animated episode list that highlights the entry at selectItemPosition and
 * scrolls to it. The adapter works on beanList, a copy of the caller's list that the sort toggle
 * reverses in place, while videoBeanList keeps the caller's order. Picking an item dismisses the
 * popup, updates the highlight and posts that item's index in the caller's order on the event bus
 * as an IntHolder. Tapping the top area also dismisses.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import data.holder.IntHolder
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachInfoVarietyAdapter
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import bus.EventBus as MessageBus
import java.util.ArrayList
import java.util.Collections

class FareachVarietyPopup(
    context: Context,
    videoBeanList: List<BaseContentInfoBean>,
    title: String?,
    src: String?,
    selectItemPosition: Int
) : PopupWindow(context) {
    var adapter: FareachInfoVarietyAdapter
    private val recyclerView: RecyclerView
    private val sortView: TextView
    private val beanList = ArrayList<BaseContentInfoBean>()

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_variety_set_num, null)
        recyclerView = contentView.findViewById(R.id.rv_fareach_list)
        sortView = contentView.findViewById(R.id.tv_fareach_sort)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Sets the check flag on the caller's own bean objects, so only the item at
        // selectItemPosition is marked and any earlier mark is cleared. An out-of-range position
        // leaves nothing marked.
        for (i in videoBeanList.indices) {
            if (selectItemPosition == i) {
                videoBeanList[i].setCheck(true)
            } else {
                videoBeanList[i].setCheck(false)
            }
        }

        beanList.addAll(videoBeanList)
        adapter = FareachInfoVarietyAdapter(context, beanList, title)
        recyclerView.adapter = adapter
        recyclerView.scrollToPosition(selectItemPosition)
        adapter.setOnItemClickListener(object : FareachInfoVarietyAdapter.VarietyItemClickListener {
            override fun onVarietyItemClick(position: Int) {
                dismiss()
                // Maps the tapped row back to the caller's order by matching collection values,
                // since beanList may be reversed. With five items reversed, row 0 maps to index 4.
                // If nothing matches, the index stays 0, and with duplicate collections the last
                // match wins.
                var targetIndex = 0
                for (y in videoBeanList.indices) {
                    if (beanList[position].getCollection() == videoBeanList[y].getCollection()) {
                        targetIndex = y
                    }
                }
                adapter.updateSelection(beanList, position)
                MessageBus.getDefault().post(
                    IntHolder(
                        targetIndex
                    )
                )
            }
        })
        contentView.findViewById<View>(R.id.rl_fareach_top).setOnClickListener {
            dismiss()
        }
        contentView.findViewById<View>(R.id.ll_fareach_sort).setOnClickListener {
            // The sort view's enabled flag stores the current order. Each tap flips the flag and
            // the label and reverses beanList, so two taps restore the original order.
            if (sortView.isEnabled()) {
                sortView.setEnabled(false)
                sortView.setText("正序")
            } else {
                sortView.setEnabled(true)
                sortView.setText("倒序")
            }
            Collections.reverse(beanList)
            adapter.notifyDataSetChanged()
            // Jumps to the new first row after the reversal.
            recyclerView.scrollToPosition(0)
        }


        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        setAnimationStyle(inc.tutal.deck.util.R.style.pop_shop_anim)
        setBackgroundDrawable(context.resources.getDrawable(core.dmfh.mvvmx.R.color.popupwindow_background));
    }

    override fun showAsDropDown(anchor: View) {
        val location = Rect()
        anchor.getGlobalVisibleRect(location)
        val dm = anchor.resources.displayMetrics
        val windowHeight = dm.heightPixels
        // Height runs from the anchor's visible bottom to the screen's bottom, plus 100 px.
        height = windowHeight - location.bottom + 100
        super.showAsDropDown(anchor)
    }

}
