/*
 * Shows episodes in a four-column grid popup below an anchor, with a toggle that reverses their
 * order. A tap posts an IntHolder on EventBus with the tapped entry's index in the list passed in.
 * allItems holds the constructor's entries and is the list that sorting reorders, while
 * displayedItems, empty at first, is the list given to the adapter constructor. updateSelection is
 * then called with allItems and the starting index. Because allItems can be reversed, a tapped
 * position is mapped back to the caller's index by matching getCollection values rather than used
 * directly.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachLandTvAndComicAdapter
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.widget.HorizontalItemFourDecoration
import core.dmfh.mvvmx.R.color
import core.dmfh.mvvmx.R.dimen
import data.holder.IntHolder
import bus.EventBus

class LandTvSetPopup(
    context: Context,
    videoBeanList: List<BaseContentInfoBean>,
    selectedIndex: Int
) : PopupWindow(context) {
    /**
     * Starts empty and is only handed to the adapter constructor; this class adds nothing to it
     * itself.
     */
    private val displayedItems: MutableList<BaseContentInfoBean> = ArrayList<BaseContentInfoBean>()
    /**
     * Holds the caller's entries in the caller's order until the sort toggle reverses it in place;
     * tapped grid positions are read from this list.
     */
    private val allItems: MutableList<BaseContentInfoBean> = ArrayList<BaseContentInfoBean>()
    var adapter: FareachLandTvAndComicAdapter
        private set
    private val recyclerView: RecyclerView
    private val sortView: TextView

    init {
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.pop_layout_fareach_land_tv_set_num, null)
        recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_fareach_list)
        sortView = contentView.findViewById<TextView>(R.id.tv_fareach_sort)
        // Four columns; HorizontalItemFourDecoration receives the dp_2 dimension truncated to
        // whole pixels.
        recyclerView.setLayoutManager(GridLayoutManager(context, 4))
        recyclerView.addItemDecoration(
            HorizontalItemFourDecoration(
                context.getResources().getDimension(dimen.dp_2).toInt(),
                context
            )
        )
        for (i in videoBeanList.indices) {
            if (selectedIndex == i) {
                videoBeanList[i].setCheck(true)
            } else {
                videoBeanList[i].setCheck(false)
            }
        }
        allItems.addAll(videoBeanList)
        adapter = FareachLandTvAndComicAdapter(context, displayedItems)
        recyclerView.setAdapter(adapter)
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setTouchable(true)
        setOutsideTouchable(true)
        setFocusable(false)
        setBackgroundDrawable(context.getResources().getDrawable(color.translucent))
        getContentView().setSystemUiVisibility(
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
        )
        contentView.measure(0, 0)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // 刷新状态
        update()
        // 更新适配器
        adapter.updateSelection(allItems, selectedIndex)
        // Scrolling to the raw selectedIndex is valid here because allItems is still in the
        // caller's order at this point.
        recyclerView.scrollToPosition(selectedIndex)
        adapter.setOnTvSetSelectListener(object : FareachLandTvAndComicAdapter.OnTvSetSelectListener {
            override fun onItemSelected(position: Int) {
                dismiss()
                // Keeps the last i whose collection equals the tapped entry's; with no match,
                // index stays 0. For example, with five entries reversed, tapping position 0 reads
                // the entry that was last, which matches at i = 4, so 4 is posted.
                var index = 0
                val size = videoBeanList.size
                for (i in 0..<size) {
                    if (allItems.get(position).getCollection()
                            .equals(videoBeanList.get(i).getCollection())
                    ) {
                        index = i
                    }
                }
                // The grid position is passed to updateSelection, not the mapped index, because
                // that position addresses allItems in its current order.
                adapter.updateSelection(allItems, position)
                EventBus.getInstance().post(IntHolder(index))
            }
        })
        contentView.findViewById<View>(R.id.ll_fareach_sort)
            .setOnClickListener(OnClickListener { v: View -> onSortClick(v) })
    }

    private fun onSortClick(v: View) {
        // The sort label's enabled state doubles as the order flag: each tap flips it and swaps
        // the label between 正序 and 倒序.
        if (sortView.isEnabled()) {
            sortView.setEnabled(false)
            sortView.setText("正序")
        } else {
            sortView.setEnabled(true)
            sortView.setText("倒序")
        }
        // Reverses allItems in place, redraws every row and jumps back to the top. Check flags
        // move with their entries.
        allItems.reverse()
        adapter.notifyDataSetChanged()
        recyclerView.scrollToPosition(0)
    }

    override fun showAsDropDown(anchor: View) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // Same height rule as the constructor's setup expects: the gap from the anchor's visible
        // bottom to the screen bottom, plus 100 px.
        val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
        setHeight(h+100)
        super.showAsDropDown(anchor)
    }
}
