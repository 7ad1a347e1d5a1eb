/*
 * Shows a bottom dialog with two six-column grids of playback speeds from 0.5X to 3.0X. A tap in
 * the first grid changes the given player's speed at once and writes the new label into both
 * caller-supplied TextViews. A tap in the second grid only stores a speed through AppConfig and
 * shows it in a name label. Each grid's initial selection is rebuilt in bindViews: the live grid's
 * from the text in verticalSpeedText, the stored grid's from AppConfig.getPlaySpeed(). Two click
 * targets swap which of the two layouts is visible.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachSetCASpeedAdapter
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachSetSpeedAdapter
import player.VideoPlayer
import inc.tutal.deck.util.entry.FareachSetSpeedEntry
import config.AppConfig
import utils.ToastUtil
import java.util.ArrayList

/**
 * The dialog reads verticalSpeedText to preselect the live grid and writes the chosen label into
 * both verticalSpeedText and speedText, so those two views also hold the current live speed
 * between openings.
 */
class FareachVaricalSetSpeedPop(
    private val context: Context,
    private val player: VideoPlayer?,
    private val verticalSpeedText: TextView,
    private val speedText: TextView,
) : AppCompatDialog(context, com.crease.componentd.data.R.style.dialog_center),
    View.OnClickListener {
    /**
     * These views stay null until onCreate runs bindViews, and every later access goes through
     * safe calls; the adapters' non-null assertions run only inside listeners attached after the
     * adapters are assigned.
     */
    private var speedRecyclerView: RecyclerView? = null
    private var caSpeedRecyclerView: RecyclerView? = null
    private var backImage: ImageView? = null
    /**
     * Exposed read-only so callers can see which of the two speed panels is showing; only
     * showSpeedList and showCaSpeedList change their visibility.
     */
    var caSpeedLayout: LinearLayout? = null
        private set
    var speedLayout: LinearLayout? = null
        private set
    private var caSpeedContainer: RelativeLayout? = null
    private var speedNameText: TextView? = null
    private var speedAdapter: FareachSetSpeedAdapter? = null
    private var caSpeedAdapter: FareachSetCASpeedAdapter? = null

    /**
     * Pins the dialog to the bottom of the screen at full width, with a height that fits its
     * content; tapping outside or pressing back closes it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.pop_layout_fareach_varical_set_speed, null) as ViewGroup
        bindViews(view)
        setContentView(view)
        val window = getWindow()
        window!!.setGravity(Gravity.BOTTOM)
        val lp = getWindow()!!.getAttributes()
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow()!!.setAttributes(lp)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * Looks up the views, builds both entry lists and adapters, then attaches click listeners; the
     * listeners capture speedList and caSpeedList, so updateSelection works on the same lists the
     * adapters were built with.
     */
    fun bindViews(view: View) {
        speedRecyclerView = view.findViewById(R.id.rv_mini_list)
        caSpeedRecyclerView = view.findViewById(R.id.rv_mini_cn_list)
        backImage = view.findViewById(R.id.iv_mini_back)
        caSpeedLayout = view.findViewById(R.id.ll_mini_ca_speed)
        speedLayout = view.findViewById(R.id.ll_mini_speed)
        caSpeedContainer = view.findViewById(R.id.rl_mini_ca_speed)
        speedNameText = view.findViewById(R.id.tv_mini_speed_name)

        // 播放速度的recyclerview
        speedRecyclerView?.setLayoutManager(GridLayoutManager(context, 6))
        // 播放倍数的recyclerview
        caSpeedRecyclerView?.setLayoutManager(GridLayoutManager(context, 6))
        val speedList = buildSpeedEntries()
        val caSpeedList = buildCaSpeedEntries()
        speedAdapter = FareachSetSpeedAdapter(context, speedList)
        speedRecyclerView?.setAdapter(speedAdapter)
        caSpeedAdapter = FareachSetCASpeedAdapter(context, caSpeedList)
        caSpeedRecyclerView?.setAdapter(caSpeedAdapter)
        // The label uses Float.toString, so 1.25f gives "1.25X" and 1.0f gives "1.0X", matching
        // the strings set in the click branches below.
        speedNameText?.setText(AppConfig.getPlaySpeed().toString() + "X")
        caSpeedAdapter!!.onSpeedClickListener = object : FareachSetCASpeedAdapter.OnSpeedClickListener {
            override fun onSpeedClick(position: Int) {
                caSpeedAdapter!!.updateSelection(caSpeedList, position)
                // Grid position maps to speed in list order, one below the entry id: position 0 is
                // 0.5f and position 5 is 3.0f; any other position only moves the highlight.
                when (position) {
                    5 -> {
                        speedNameText?.setText("3.0X")
                        AppConfig.setPlaySpeed(3.0f)
                    }

                    4 -> {
                        speedNameText?.setText("2.0X")
                        AppConfig.setPlaySpeed(2.0f)
                    }

                    3 -> {
                        speedNameText?.setText("1.5X")
                        AppConfig.setPlaySpeed(1.5f)
                    }

                    2 -> {
                        speedNameText?.setText("1.25X")
                        AppConfig.setPlaySpeed(1.25f)
                    }

                    1 -> {
                        speedNameText?.setText("1.0X")
                        AppConfig.setPlaySpeed(1.0f)
                    }

                    0 -> {
                        speedNameText?.setText("0.5X")
                        AppConfig.setPlaySpeed(0.5f)
                    }
                }
            }
        }
        // Unlike the stored-speed grid, this one leaves AppConfig untouched and acts on the player
        // directly.
        speedAdapter!!.onSpeedClickListener = object : FareachSetSpeedAdapter.OnSpeedClickListener {
            override fun onSpeedClick(position: Int) {
                speedAdapter!!.updateSelection(speedList, position)
                // With no player, a tap still moves the highlight but sets no speed, labels or
                // toast.
                if (player != null) {
                    when (position) {
                        5 -> {
                            player.setSpeed(3.0f, 1.0f)
                            verticalSpeedText.setText("3.0X")
                            speedText.setText("3.0X")

                            ToastUtil.show("为您切换3.0X播放")
                        }

                        4 -> {
                            player.setSpeed(2.0f, 1.0f)
                            verticalSpeedText.setText("2.0X")
                            speedText.setText("2.0X")
                            ToastUtil.show("为您切换2.0X播放")
                        }

                        3 -> {
                            player.setSpeed(1.5f, 1.0f)
                            verticalSpeedText.setText("1.5X")
                            speedText.setText("1.5X")
                            ToastUtil.show("为您切换1.5X播放")
                        }

                        2 -> {
                            player.setSpeed(1.25f, 1.0f)
                            verticalSpeedText.setText("1.25X")
                            speedText.setText("1.25X")
                            ToastUtil.show("为您切换1.25X播放")
                        }

                        1 -> {
                            player.setSpeed(1.0f, 1.0f)
                            // Normal speed is labelled "倍速" rather than "1.0X"; buildSpeedEntries
                            // looks for exactly this text to preselect the "正常" entry the next
                            // time the dialog is built.
                            verticalSpeedText.setText("倍速")
                            speedText.setText("倍速")
                            ToastUtil.show("为您切换1.0X播放")
                        }

                        0 -> {
                            player.setSpeed(0.5f, 1.0f)
                            verticalSpeedText.setText("0.5X")
                            speedText.setText("0.5X")
                            ToastUtil.show("为您切换0.5X播放")
                        }
                    }
                }
            }
        }
        // The back image returns to the live grid and the container opens the stored-speed grid;
        // onCreate sets neither visibility, so the panel shown on opening comes from the layout.
        backImage?.setOnClickListener { v -> showSpeedList(v) }
        caSpeedContainer?.setOnClickListener { v -> showCaSpeedList(v) }
    }

    private fun showSpeedList(v: View) {
        caSpeedLayout?.setVisibility(View.GONE)
        speedLayout?.setVisibility(View.VISIBLE)
    }

    private fun showCaSpeedList(v: View) {
        caSpeedLayout?.setVisibility(View.VISIBLE)
        speedLayout?.setVisibility(View.GONE)
    }

    override fun onClick(v: View) {
    }

    /**
     * Marks an entry selected when verticalSpeedText shows its label; because normal speed is
     * shown as "倍速", that text selects id 2, and text matching none of the six labels leaves all
     * six unselected.
     */
    private fun buildSpeedEntries(): List<FareachSetSpeedEntry> {
        val speedList: MutableList<FareachSetSpeedEntry> = ArrayList()
        speedList.add(FareachSetSpeedEntry(1, "0.5X", verticalSpeedText.getText() == "0.5X"))
        speedList.add(FareachSetSpeedEntry(2, "正常", verticalSpeedText.getText() == "倍速"))
        speedList.add(FareachSetSpeedEntry(3, "1.25X", verticalSpeedText.getText() == "1.25X"))
        speedList.add(FareachSetSpeedEntry(4, "1.5X", verticalSpeedText.getText() == "1.5X"))
        speedList.add(FareachSetSpeedEntry(5, "2.0X", verticalSpeedText.getText() == "2.0X"))
        speedList.add(FareachSetSpeedEntry(6, "3.0X", verticalSpeedText.getText() == "3.0X"))
        return speedList
    }

    /**
     * Turns the stored speed into an entry id from 1 to 6 by exact float comparison, then flags
     * the matching entry; a stored value outside the six, such as 1.75f, leaves the id at 0 and
     * nothing selected.
     */
    private fun buildCaSpeedEntries(): List<FareachSetSpeedEntry> {
        val caSpeedList: MutableList<FareachSetSpeedEntry> = ArrayList<FareachSetSpeedEntry>()
        val currentSpeed = AppConfig.getPlaySpeed()
        var currentSpeedId = 0
        if (currentSpeed == 0.5f) {
            currentSpeedId = 1
        } else if (currentSpeed == 1.0f) {
            currentSpeedId = 2
        } else if (currentSpeed == 1.25f) {
            currentSpeedId = 3
        } else if (currentSpeed == 1.5f) {
            currentSpeedId = 4
        } else if (currentSpeed == 2.0f) {
            currentSpeedId = 5
        } else if (currentSpeed == 3.0f) {
            currentSpeedId = 6
        }
        // Ids run from 1 to 6 in grid order, so each entry's id is its click position plus one.
        val speed1 = FareachSetSpeedEntry(1, "0.5X", false)
        if (speed1.getId() == currentSpeedId) {
            speed1.setSelector(true)
        }
        caSpeedList.add(speed1)
        val speed2 = FareachSetSpeedEntry(2, "正常", false)
        if (speed2.getId() == currentSpeedId) {
            speed2.setSelector(true)
        }
        caSpeedList.add(speed2)
        val speed3 = FareachSetSpeedEntry(3, "1.25X", false)
        if (speed3.getId() == currentSpeedId) {
            speed3.setSelector(true)
        }
        caSpeedList.add(speed3)
        val speed4 = FareachSetSpeedEntry(4, "1.5X", false)
        if (speed4.getId() == currentSpeedId) {
            speed4.setSelector(true)
        }
        caSpeedList.add(speed4)
        val speed5 = FareachSetSpeedEntry(5, "2.0X", false)
        if (speed5.getId() == currentSpeedId) {
            speed5.setSelector(true)
        }
        caSpeedList.add(speed5)
        val speed6 = FareachSetSpeedEntry(6, "3.0X", false)
        if (speed6.getId() == currentSpeedId) {
            speed6.setSelector(true)
        }
        caSpeedList.add(speed6)
        return caSpeedList
    }
}
