/*
 * Shows a feedback form sized for landscape playback. It holds a three-column tag grid built from
 * AppConfig's comma-separated feedback tags, an input prefilled with the video's name and the
 * given title, and a submit button. Tapping a tag updates the selection and activates the submit
 * button. Submit sends the checked tag and the trimmed input to the LandSubmitListener. The window
 * requests immersive full screen with the navigation bar hidden and keeps the soft keyboard
 * hidden, and tapping the title dismisses it.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachFKTagAdapter
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import inc.tutal.deck.util.entry.fareach.FareachFeedbackEntry
import config.AppConfig
import utils.TextUtil
import utils.ToastUtil

@SuppressLint("SetTextI18n")
class LandFeedbackPopup(context: Context, entity: BaseInfoEntity?, title: String) : PopupWindow(context) {
    private var listener: LandSubmitListener? = null
    private val inputEditText: EditText
    private val submitView: TextView
    private val titleView: TextView
    private val recyclerView: RecyclerView
    private val entries = ArrayList<FareachFeedbackEntry>()
    private val tagAdapter: FareachFKTagAdapter
    /**
     * Keeps the last checked tag seen on a submit and is never reset, so a later submit with
     * nothing checked reuses it.
     */
    private var selectedTag = ""
    private var inputText = ""

    init {
        val contentView = LayoutInflater.from(context)
            .inflate(R.layout.pop_layout_fareach_land_feedback, null)
        inputEditText = contentView.findViewById(R.id.et_fareach_input)
        submitView = contentView.findViewById(R.id.tv_fareach_feedback_submit)
        titleView = contentView.findViewById(R.id.tv_fareach_title)
        recyclerView = contentView.findViewById(R.id.rv_fareach_list)
        recyclerView.layoutManager = GridLayoutManager(context, 3)
        titleView.setOnClickListener { dismiss() }
        if (!TextUtil.isEmpty(AppConfig.getVodFeedbackTags())) {
            val feedbackTags = AppConfig.getVodFeedbackTags()
            // Creates one entry per comma-separated piece, empty pieces included.
            for (tag in feedbackTags.split(",")) {
                val entry = FareachFeedbackEntry()
                entry.setTitle(tag)

                entries.add(entry)
            }
        }
        if (entity != null) {
            // A type_pid of 1 gets the name alone. Any other value adds the title, so "Show" and
            // "Ep 3" give "Show Ep 3 ", and the cursor then moves to the end.
            if (entity.getType_pid() == 1) {
                inputEditText.setText(entity.getVod_name().toString() + " ")
            } else {
                inputEditText.setText("${entity.getVod_name()} $title ")
            }
            inputEditText.setSelection(inputEditText.length())
        }

        tagAdapter = FareachFKTagAdapter(context, entries)
        recyclerView.adapter = tagAdapter
        tagAdapter.setItemClickListener(object : FareachFKTagAdapter.TagItemClickListener {
            @SuppressLint("UseCompatLoadingForDrawables")
            override fun onItemClick(position: Int) {
                // Selection lives in the entries' check flags, which the adapter updates. The
                // submit button takes its active colors only after the first tag tap.
                tagAdapter.updateSelection(entries, position)
                submitView.setTextColor(context.resources.getColor(core.dmfh.mvvmx.R.color.white))
                submitView.background = context.resources.getDrawable(
                    inc.tutal.deck.util.R.drawable.bg_fareach_land_feedback_submit_selector
                )
            }
        })
        submitView.setOnClickListener {
            if (entries.size > 0) {
                // If several entries are checked, the last one in list order is used.
                for (entry in entries) {
                    if (entry.getCheck()) {
                        selectedTag = "${entry.getTitle()}"
                    }
                }
            }
            if (TextUtil.isEmpty(selectedTag)) {
                ToastUtil.show("请选择标签")
                return@setOnClickListener
            }

            // Trims both ends by dropping chars at or below a space, so "\t hello  " gives
            // "hello". Blank input gives an empty string because start passes end.
            val s: CharSequence = inputEditText.text.toString()
            var start = 0
            var end = s.length - 1
            var startFound = false
            while (start <= end) {
                val c = s[if (!startFound) start else end]
                if (!startFound) {
                    if (c.code <= ' '.code) {
                        start++
                    } else {
                        startFound = true
                    }
                } else {
                    if (c.code <= ' '.code) {
                        end--
                    } else {
                        break
                    }
                }
            }
            inputText = s.subSequence(start, end + 1).toString()

            if (listener != null) {
                listener!!.onSubmit(selectedTag, inputText)
            }
        }
        setContentView(contentView)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(context.resources.getDrawable(core.dmfh.mvvmx.R.color.translucent))
        // These flags are set on the content view, so the bars stay hidden while this popup's
        // window is shown. Sticky immersive lets a swipe reveal them only briefly.
        contentView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE) //隐藏虚拟按键
        // Passing 0 for both specs measures in UNSPECIFIED mode, so the content takes its natural
        // size.
        contentView.measure(0, 0)
        //设置软键盘是否弹出
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        update()
    }

    interface LandSubmitListener {
        fun onSubmit(tag: String, input: String)
    }

    fun setListener(listener: LandSubmitListener?) {
        this.listener = listener
    }

    override fun showAsDropDown(anchor: View) {
        val location = Rect()
        anchor.getGlobalVisibleRect(location)
        val dm = anchor.resources.displayMetrics
        val windowHeight = dm.heightPixels
        // Height is the screen height minus the anchor's visible bottom, plus 100 px. A 1080 px
        // screen and an anchor bottom of 300 give 880.
        height = windowHeight - location.bottom + 100
        super.showAsDropDown(anchor)
    }
}
