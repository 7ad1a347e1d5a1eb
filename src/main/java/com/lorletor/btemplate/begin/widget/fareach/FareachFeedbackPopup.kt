/*
 * Builds a full-screen feedback form for a video. It holds an input prefilled with the video's
 * name, a two-column grid of tags taken from AppConfig's comma-separated feedback tags, and a
 * submit button. Tapping a tag marks it through the adapter and restyles the submit button. Submit
 * reads the checked tag, trims the input and passes both to the FeedbackSubmitListener. The close
 * icon dismisses the popup, and rapid taps on the title can toast a message from the VideoPlayer.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachFKTagVertalAdapter
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import player.VideoPlayer
import inc.tutal.deck.util.entry.fareach.FareachFeedbackEntry
import config.AppConfig
import utils.TextUtil
import utils.ToastUtil

class FareachFeedbackPopup @SuppressLint("MissingInflatedId") constructor(
    mContext: Context,
    private val entity: BaseInfoEntity?,
    private val collectionName: String,
    private val messageSource: VideoPlayer?
) : PopupWindow(mContext) {
    private val context = mContext
    private val closeButton: ImageView
    private val submitView: TextView
    private val titleView: TextView
    private val inputEditText: EditText
    private val recyclerView: RecyclerView
    private val tagAdapter: FareachFKTagVertalAdapter
    private var listener: FeedbackSubmitListener? = null
    private val feedbackEntries = ArrayList<FareachFeedbackEntry>()
    /**
     * Holds the last checked tag title found on submit. It is never cleared, so a later submit
     * with nothing checked still sends the earlier tag.
     */
    private var selectedTag = ""
    private var inputText = ""
    /**
     * Sliding window of the six most recent title-tap times, oldest first. All zeros means no
     * counted taps.
     */
    private var tapTimes = LongArray(6)

    interface FeedbackSubmitListener {
        fun onSubmit(tag: String, input: String)
    }

    fun setListener(listener: FeedbackSubmitListener?) {
        this.listener = listener
    }

    private fun onRapidTap() {
        // Shifts every time one slot left, dropping the oldest, so the newest tap lands in the
        // last slot.
        System.arraycopy(tapTimes, 1, tapTimes, 0, tapTimes.size - 1)
        tapTimes[tapTimes.size - 1] = SystemClock.uptimeMillis()
        // Resetting to zeros afterwards means six fresh taps are needed to show the message again.
        // Before six taps, slot 0 still holds 0, which fails this check once uptime is past three
        // seconds.
        if (tapTimes[0] >= SystemClock.uptimeMillis() - 3000) { // At least 6 taps within 3 seconds
            tapTimes = LongArray(6)
            if (messageSource != null) {
                ToastUtil.show(messageSource.getMessage())
            }
        }
    }

    init {
        val mContentView =
            LayoutInflater.from(mContext).inflate(R.layout.pop_layout_fareach_feedback, null)
        closeButton = mContentView.findViewById(R.id.iv_fareach_feedback_close)
        submitView = mContentView.findViewById(R.id.tv_fareach_feedback_submit)
        titleView = mContentView.findViewById(R.id.tv_fareach_name)
        inputEditText = mContentView.findViewById(R.id.et_fareach_input)
        recyclerView = mContentView.findViewById(R.id.rv_fareach_list)
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        closeButton.setOnClickListener { dismiss() }
        if (entity != null) {
            // A type_pid of 1 gets only the name and a space. Any other value also appends the
            // collection name, so name "Show" and collection "Ep 3" give "Show Ep 3 ".
            if (entity.getType_pid() == 1) {
                inputEditText.setText(entity.getVod_name().toString() + " ")
            } else {
                inputEditText.setText("${entity.getVod_name()} $collectionName ")
            }
            // Moves the cursor after the prefilled text so typing continues from there.
            inputEditText.setSelection(inputEditText.length())
        }
        if (!TextUtil.isEmpty(AppConfig.getVodFeedbackTags())) {
            val feedbackTags = AppConfig.getVodFeedbackTags()
            // Each comma-separated piece becomes one tag entry. split keeps empty pieces, so
            // "a,,b" yields three entries, one with an empty title.
            for (tag in feedbackTags.split(",")) {
                val entry = FareachFeedbackEntry()
                entry.setTitle(tag)
                feedbackEntries.add(entry)
            }
        }
        tagAdapter = FareachFKTagVertalAdapter(context, feedbackEntries)
        recyclerView.adapter = tagAdapter
        tagAdapter.setItemClickListener(object : FareachFKTagVertalAdapter.TagItemClickListener {
            override fun onItemClick(position: Int) {
                tagAdapter.updateSelection(feedbackEntries, position)
                // The submit button takes its active look only after a tag tap and is not reverted
                // later.
                submitView.setTextColor(context.resources.getColor(core.dmfh.mvvmx.R.color.white))
                submitView.setBackground(
                    context.resources.getDrawable(
                        inc.tutal.deck.util.R.drawable.bg_fareach_land_feedback_submit_selector
                    )
                )
            }
        })
        submitView.setOnClickListener {
            if (feedbackEntries.size > 0) {
                // If several entries are checked, the last one in list order wins.
                for (entry in feedbackEntries) {
                    if (entry.getCheck()) {
                        selectedTag = "${entry.getTitle()}"
                    }
                }
            }
            if (TextUtil.isEmpty(selectedTag)) {
                ToastUtil.show("请选择标签")
                return@setOnClickListener
            }
            // The loop below strips every char with a code at or below a space from both ends.
            // start moves right to the first visible char, then end moves left, so "  abc \n"
            // becomes "abc". Empty or all-blank input gives an empty string because start ends
            // past end.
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
            // With no listener set, the submission goes nowhere. The popup is not dismissed here
            // in either case.
            listener?.onSubmit(selectedTag, inputText)
        }
        titleView.setOnClickListener {
            onRapidTap()
        }
        contentView = mContentView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(context.resources.getDrawable(core.dmfh.mvvmx.R.color.popupwindow_background1))
    }

    override fun showAsDropDown(anchor: View) {
        val location = Rect()
        anchor.getGlobalVisibleRect(location)
        val dm = anchor.resources.displayMetrics
        val windowHeight = dm.heightPixels
        // Fills from the anchor's bottom down, plus 100 px. A 2400 px screen and an anchor bottom
        // of 900 give 1600.
        height = windowHeight - location.bottom + 100
        super.showAsDropDown(anchor)
    }

    companion object
}
