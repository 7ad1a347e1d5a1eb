/*
 * Full-screen detail popup that fills in a video's name, director, cast, release year and blurb
 * from a BaseInfoEntity, and closes when its top bar is tapped. Fields are filled only when the
 * entity is present and has a name; otherwise the text views keep whatever the layout defines. Its
 * dropdown height adds a bottom offset from ActivityHelper instead of a fixed 100 px.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lorletor.btemplate.begin.R
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import core.dmfh.mvvmx.R.color
import inc.tutal.deck.util.R.style
import helper.ActivityHelper
import utils.TextUtil

class VideoDetailPopup(
    private val activity: Activity,
    private val context: Context,
    entity: BaseInfoEntity?
) : PopupWindow(context) {
    private val nameText: TextView
    private val directorText: TextView
    private val actorText: TextView
    private val timeText: TextView
    private val contentText: TextView

    init {
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_detail, null)
        nameText = contentView.findViewById<TextView>(R.id.tv_fareach_name)
        directorText = contentView.findViewById<TextView>(R.id.tv_fareach_director)
        actorText = contentView.findViewById<TextView>(R.id.tv_fareach_actor)
        timeText = contentView.findViewById<TextView>(R.id.tv_fareach_time)
        contentText = contentView.findViewById<TextView>(R.id.tv_fareach_content)
        // A null entity or an empty name skips every field, including fields that do have values.
        if (entity != null && !TextUtil.isEmpty(entity.getVod_name())) {
            nameText.setText(entity.getVod_name())
            // Director, cast and year each fall back to 未知 when empty, keeping their label prefix.
            // The blurb is set as given, with no fallback.
            if (!TextUtil.isEmpty(entity.getVod_director())) {
                directorText.setText("导演：" + entity.getVod_director())
            } else {
                directorText.setText("导演：未知")
            }
            if (!TextUtil.isEmpty(entity.getVod_actor())) {
                actorText.setText("主演：" + entity.getVod_actor())
            } else {
                actorText.setText("主演：未知")
            }
            if (!TextUtil.isEmpty(entity.getVod_year())) {
                timeText.setText("上映时间：" + entity.getVod_year())
            } else {
                timeText.setText("上映时间：未知")
            }
            contentText.setText(entity.getVod_blurb())
        }
        val rl = contentView.findViewById<View>(R.id.rl_fareach_top)
        // Tapping the top region dismisses the popup.
        rl.setOnClickListener { v -> onTopClick(v) }
        setContentView(contentView)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        setTouchable(true)
        setOutsideTouchable(true)
        // Focusable, with outside touch and a background set, so outside taps and a back press
        // close it.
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
        // Pixel gap from the anchor's visible bottom to the screen bottom. The height is then
        // extended by getBottomOffset for this context rather than by a fixed amount.
        val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
        setHeight(h + ActivityHelper.getBottomOffset(context))
        super.showAsDropDown(anchor)
    }
}
