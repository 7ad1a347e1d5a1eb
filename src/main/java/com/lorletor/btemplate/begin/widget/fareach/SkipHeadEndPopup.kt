/*
 * Shows a popup with two seek bars that set how much of a video's head and end to skip, keyed by
 * videoId. On creation it loads the stored entry from VideoSkipDao and mirrors each bar's progress
 * into its text view. Confirming reads the values back from those text views, then saves or
 * deletes the record and posts a VideoSkipEvent for listeners. The popup height is recomputed from
 * the anchor each time showAsDropDown is called.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import com.crease.componentd.data.database.local.VideoSkipDao
import com.crease.componentd.data.database.local.table.VideoSkipEntry
import bus.EventBus
import event.VideoSkipEvent
import utils.ToastUtil

class SkipHeadEndPopup(activity: FareachInfoActivity?, private val context: Context, private val videoId: Int) :
    PopupWindow(context),View.OnClickListener {
    private val headText: TextView
    private val endText: TextView
    private val headSeekBar: SeekBar
    private val endSeekBar: SeekBar
    private val cancelButton: Button
    private val sureButton: Button

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_skip_head_end, null)
        // All six views come from the inflated layout and are assigned once here, so they stay
        // non-null for the popup's lifetime.
        headText=view.findViewById(R.id.tv_fareach_head)
        endText=view.findViewById(R.id.tv_fareach_end)
        headSeekBar=view.findViewById(R.id.seekBarHead)
        endSeekBar=view.findViewById(R.id.seekBarEnd)
        cancelButton=view.findViewById(R.id.btn_fareach_cancel)
        sureButton=view.findViewById(R.id.bt_fareach_sure)
        // Only the first row of the query result is used; with no stored row, the bars and texts
        // keep the values from the layout.
        val skipVideoEntryList: MutableList<VideoSkipEntry> =
            VideoSkipDao.getInstance().queryItemSkipVideo(videoId)
        if (!skipVideoEntryList.isEmpty()) {
            headSeekBar.setProgress(skipVideoEntryList[0].getProgress_head())
            endSeekBar.setProgress(skipVideoEntryList[0].getProgress_end())
            headText.setText(skipVideoEntryList[0].getProgress_head().toString())
            endText.setText(skipVideoEntryList[0].getProgress_end().toString()
            )
        }
        headSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Keeps the text in step with the bar, because the confirm button reads the text
                // rather than the bar's progress.
                headText.setText("" + progress)
            }
        })
        endSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                endText.setText("" + progress)
            }
        })
        // Cancel closes the popup without touching the DAO or posting an event.
        cancelButton.setOnClickListener {
            dismiss()
        }
        sureButton.setOnClickListener {
            // Either value above zero saves the pair, so head 0 with end 30 still stores an entry;
            // both at zero instead removes any stored entry for this video and posts an event
            // carrying null.
            if (Integer.parseInt(headText.getText().toString()) >0 || Integer.parseInt(endText.getText().toString()) >0) {
                val videoSkipEntry = VideoSkipEntry()
                videoSkipEntry.setId(videoId)
                videoSkipEntry.setProgress_head(Integer.parseInt(headText.getText().toString()))
                videoSkipEntry.setProgress_end(Integer.parseInt(endText.getText().toString()))
                // The event carries the same entry object that was passed to the DAO.
                VideoSkipDao.getInstance().insertSkipVideo(videoSkipEntry)
                EventBus.getInstance().post(VideoSkipEvent(videoSkipEntry))
                ToastUtil.show("片头尾设置成功")
            } else {
                if (VideoSkipDao.getInstance().isExist(videoId)) {
                    VideoSkipDao.getInstance().deleteSkipVideoById(videoId)
                }
                EventBus.getInstance().post(VideoSkipEvent(null))
            }
            dismiss()
        }


        // 设置弹出窗体的View
        this.setContentView(view)
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        // 设置弹出窗体可点击
        this.setTouchable(true)
        this.setOutsideTouchable(true)
        this.setFocusable(false) // 不获取焦点

        // 半透明背景
        this.setBackgroundDrawable(context.getResources().getDrawable(core.dmfh.mvvmx.R.color.translucent))

        //设置全屏显示
        this.getContentView()
            .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)

        //测量布局的宽高
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

        // Keeps the soft keyboard hidden while the popup is open.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        update()
    }

    override fun onClick(v: View) {
        when (v.getId()) {
            else -> {}
        }
    }
    /**
     * Stretches the popup from the anchor's visible bottom to the screen bottom, plus 100 pixels,
     * before showing it: with a 2000-pixel screen and an anchor ending at 600, the height becomes
     * 1500.
     */
    override fun showAsDropDown(anchor: View) {
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        val h: Int = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom
        setHeight(h+100)
        super.showAsDropDown(anchor)
    }

}
