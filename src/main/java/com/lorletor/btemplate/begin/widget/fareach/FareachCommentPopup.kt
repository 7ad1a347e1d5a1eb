/*
 * Shows a small popup for one comment with a single action label. The label is the delete text
 * when the comment's user id equals the signed-in id from AppConfig, and the report text
 * otherwise. Tapping the label passes the comment and a code (1 for delete, 2 for report) to the
 * listener set through setListener. showAsDropDown stretches the popup from the anchor's bottom
 * edge to the screen's bottom edge.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachCommentItem
import config.AppConfig

class FareachCommentPopup(
    context: Context, comment: FareachCommentItem
) : PopupWindow(context) {
    private var listener: CommentActionListener? = null

    init {
        val contentView =
            LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_comment, null)
        val actionText = contentView.findViewById<TextView>(R.id.tv_fareach_content)
        if (comment.entry.getUser_id() == AppConfig.getUserId()) {
            actionText.text = "删除"
        } else {
            actionText.text = "举报"
        }
        actionText.setOnClickListener(View.OnClickListener {
            // The branch depends on the label text set above, so these literals must match the
            // ones in the ownership check. If no listener is set, the tap does nothing.
            if (actionText.text == "删除") {
                if (listener != null) {
                    listener!!.onAction(comment, 1)
                }
            } else {
                if (listener != null) {
                    listener!!.onAction(comment, 2)
                }
            }
        })
        setContentView(contentView)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(context.resources.getDrawable(core.dmfh.mvvmx.R.color.white));
    }

    interface CommentActionListener {
        fun onAction(item: FareachCommentItem?, tag: Int)
    }

    fun setListener(listener: CommentActionListener?) {
        this.listener = listener
    }

    override fun showAsDropDown(anchor: View) {
        val location = Rect()
        anchor.getGlobalVisibleRect(location)
        val dm = anchor.resources.displayMetrics
        val windowHeight = dm.heightPixels
        // The popup fills the space under the anchor. For example, a 2400 px screen and an anchor
        // whose visible bottom is at 900 px give a height of 1500.
        height = windowHeight - location.bottom
        super.showAsDropDown(anchor)
    }

}
