/*
 * Shows a list of play entries in a side popup whose height runs from an anchor view to near the
 * screen bottom. A tap on a different entry becomes a PlayIndexEvent on the app's EventBus. The
 * constructor marks the starting entry with setCheck and wires the adapter to a
 * LandSelectorListener. It also sets fullscreen, hidden-navigation system UI flags on the content
 * view. The listener keeps the index given at construction, so what counts as the current entry is
 * fixed for the life of this popup.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachLandSelectorPlayAdapter
import com.crease.componentd.data.entry.detail.BaseM3U8JsonEntry
import core.dmfh.mvvmx.R.color
import playevent.PlayIndexEvent
import bus.EventBus

class LandSelectorPopup(context: Context, videoBeanList: List<BaseM3U8JsonEntry>, selectedIndex: Int, view: TextView) : PopupWindow(context) {
    var adapter: FareachLandSelectorPlayAdapter
        private set
    private val recyclerView: RecyclerView

    init {
        val contentView: View = LayoutInflater.from(context)
            .inflate(R.layout.pop_layout_fareach_land_selector_play, null)
        recyclerView = contentView.findViewById<RecyclerView>(R.id.rv_fareach_list)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        // Sets the check flag on every entry so that only the one at selectedIndex is true; an
        // index outside the list leaves none checked. The flags are written onto the caller's own
        // entry objects.
        for (i in videoBeanList.indices) {
            if (selectedIndex == i) {
                videoBeanList[i].setCheck(true)
            } else {
                videoBeanList[i].setCheck(false)
            }
        }
        adapter = FareachLandSelectorPlayAdapter(context, videoBeanList)
        recyclerView.setAdapter(adapter)
        adapter.setOnLandSelectListener(LandSelectorListener(selectedIndex, this, videoBeanList))
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setTouchable(true)
        setOutsideTouchable(true)
        // Not focusable, so the window does not take focus from the activity under it; outside
        // touches still dismiss it because outside touch is on and a background drawable is set.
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
        // measure(0, 0) passes UNSPECIFIED specs, so the content is measured at its natural size.
        contentView.measure(0, 0)
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // 刷新状态
        update()
    }

    override fun showAsDropDown(anchor: View) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        // Pixel gap from the anchor's visible bottom edge to the screen bottom. For example,
        // heightPixels 1080 and rect.bottom 200 give 880, and the popup height is set to 980,
        // which is 100 px more than the gap.
        val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
        setHeight(h+100)
        super.showAsDropDown(anchor)
    }

    internal class LandSelectorListener(
        private val selectedIndex: Int,
        private val popup: LandSelectorPopup,
        videoBeanList: List<BaseM3U8JsonEntry>
    ) : FareachLandSelectorPlayAdapter.OnLandSelectListener {
        private val videoBeanList: List<BaseM3U8JsonEntry>
        override fun onItemSelected(position: Int) {
            // selectedIndex is the construction-time index and never changes, so tapping that
            // entry does nothing and the popup stays open.
            if (selectedIndex == position) {
                return
            }
            // Dismisses first, then updates the adapter and posts the event. The posted position
            // equals the list index because this list is never reordered.
            popup.dismiss()
            popup.adapter.updateSelection(videoBeanList, position)
            EventBus.getInstance().post(
                PlayIndexEvent(
                    position
                )
            )
        }

        init {
            this.videoBeanList = videoBeanList
        }
    }
}
