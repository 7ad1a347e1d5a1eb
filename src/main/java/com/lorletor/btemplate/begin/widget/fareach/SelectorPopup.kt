/*
 * Full-width popup for choosing a play source entry from a vertical list, titled with the source
 * name. It posts a PlayIndexEvent with the tapped position when that position differs from the
 * starting one. Unlike the landscape popups, it is focusable, animated with pop_shop_anim, and
 * closes when its top bar is tapped. The listener holds the construction-time index and the popup,
 * and dismisses the popup before updating the adapter and posting.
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
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachSelectorPlayAdapter
import com.crease.componentd.data.entry.detail.BaseM3U8JsonEntry
import core.dmfh.mvvmx.R.color
import playevent.PlayIndexEvent
import inc.tutal.deck.util.R.style
import bus.EventBus

/**
 * 选择播放源
 */
class SelectorPopup(
    context: Context,
    videoBeanList: List<BaseM3U8JsonEntry>,
    selectedIndex: Int,
    sourceName: String
) : PopupWindow(context) {
    var adapter: FareachSelectorPlayAdapter
        private set
    private val recyclerView: RecyclerView

    init {
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.pop_layout_fareach_selector_play, null)
        recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_fareach_list)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        val name = contentView.findViewById<TextView>(R.id.tv_fareach_name)
        name.setText("选择播放源--" + sourceName)
        // Marks only the entry at selectedIndex as checked on the caller's objects; when the index
        // is out of range, no entry is checked.
        for (i in videoBeanList.indices) {
            if (selectedIndex == i) {
                videoBeanList[i].setCheck(true)
            } else {
                videoBeanList[i].setCheck(false)
            }
        }
        adapter = FareachSelectorPlayAdapter(context, videoBeanList)
        recyclerView.setAdapter(adapter)
        // Brings the current entry into view on first show. The list is never reordered, so
        // adapter positions equal list indices.
        recyclerView.scrollToPosition(selectedIndex)
        val rl = contentView.findViewById<View>(R.id.rl_fareach_top)
        // The top region acts as a close button.
        rl.setOnClickListener(OnClickListener { v: View -> onTopClick(v) })
        adapter.setOnPlaySelectListener(SelectorListener(selectedIndex, this, videoBeanList))
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setTouchable(true)
        setOutsideTouchable(true)
        // Focusable, so the popup takes focus and a back press dismisses it. With outside touch
        // enabled and a background set, outside taps dismiss it too.
        setFocusable(true)
        setAnimationStyle(style.pop_shop_anim)
        setBackgroundDrawable(context.getResources().getDrawable(color.popupwindow_background))
    }

    private fun onTopClick(v: View) {
        dismiss()
    }

    override fun showAsDropDown(anchor: View) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // Height is the gap between the anchor's visible bottom and the screen bottom, plus 100
        // px; for example, 2400 − 600 + 100 gives 1900.
        val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
        setHeight(h+100)
        super.showAsDropDown(anchor)
    }

    internal class SelectorListener(
        private val selectedIndex: Int,
        private val popup: SelectorPopup,
        videoBeanList: List<BaseM3U8JsonEntry>
    ) : FareachSelectorPlayAdapter.OnPlaySelectListener {
        private val videoBeanList: List<BaseM3U8JsonEntry>
        override fun onItemSelected(position: Int) {
            // Compares against the fixed starting index, so re-tapping the current entry keeps the
            // popup open and posts nothing.
            if (selectedIndex == position) {
                return
            }
            popup.dismiss()
            // 更新适配器
            popup.adapter.updateSelection(videoBeanList, position)
            EventBus.getInstance().post(PlayIndexEvent(position))
        }

        init {
            this.videoBeanList = videoBeanList
        }
    }
}
