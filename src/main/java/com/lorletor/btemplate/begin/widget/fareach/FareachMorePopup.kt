/*
 * Builds the landscape "more" settings panel for a video detail screen, as a popup window that
 * slides down from an anchor. The constructor inflates the layout, reads the current music volume,
 * window brightness, collect state and player resize mode, and uses them to preset the icon, the
 * highlighted size label and both seek bars. The seek bars then write straight back to the
 * AudioManager and to the activity's window attributes. Taps on the collect, feedback and skip
 * rows hand off to the view model or replace this panel with another popup, while the four size
 * labels switch the player's resize mode.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.media.AudioManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import com.lorletor.btemplate.begin.detail.ui.FareachInfoViewModel
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.entry.detail.BaseInfoEntity

import core.dmfh.mvvmx.R as MvvmxR

import inc.tutal.deck.util.R as UtilR
import inc.tutal.deck.util.basewidget.VideoPlayerView

import config.AppConfig

import router.RouteNavigator

import utils.ToastUtil

/**
 * The activity is kept separately from the context because brightness is read from its window and
 * it is the target for login navigation and the child popups; feedbackPopup is replaced whenever
 * feedback is opened.
 */
class FareachMorePopup constructor(
    private val activity: FareachInfoActivity,
    context: Context,
    private var entity:  BaseInfoEntity?,
    private var viewModel: FareachInfoViewModel,
    private var playerView:VideoPlayerView,
    private var feedbackPopup: LandFeedbackPopup?,
    private val sourceType:Int,
    private val title:String):PopupWindow(context),View.OnClickListener{
    private lateinit var collectionLayout: LinearLayout
    private lateinit var feedbackLayout: LinearLayout
    private lateinit var skipLayout: LinearLayout

    private lateinit var collectionIcon: ImageView
    private lateinit var normalSizeText: TextView
    private lateinit var fillText: TextView
    private lateinit var size16Text: TextView
    private lateinit var size4Text: TextView
    private lateinit var volumeSeekBar: SeekBar
    private lateinit var brightnessSeekBar: SeekBar
    /**
     * The audio service and the music-stream maximum are fixed at construction, so both seek-bar
     * conversions use the same maxVolume.
     */
    private val audioManager: AudioManager
    private val maxVolume: Int
    private val context: Context
    /**
     * Both values are only snapshots taken in init to place the seek bars; later changes are not
     * written back to them.
     */
    private var currentVolume = -1
    private var currentBrightness = -1.0f
    /**
     * Public so the owner can reach the skip popup after this panel has dismissed itself and
     * created it.
     */
    var skipPopup: SkipHeadEndPopup?=null

    init {
        this.context = context
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // A window with no brightness override reports a negative value, which falls into the
        // first branch and shows as 0.5, progress 127. A positive value below 0.01 is raised to
        // 0.01.
        currentBrightness = activity.window.attributes.screenBrightness
        if (currentBrightness <= 0.0f) {
            currentBrightness = 0.5f
        } else if (currentBrightness < 0.01f) {
            currentBrightness = 0.01f
        }
        val view: View = LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_set_more, null)
        collectionLayout = view.findViewById(R.id.ll_fareach_collection)
        feedbackLayout = view.findViewById(R.id.ll_fareach_feedback)
        skipLayout = view.findViewById(R.id.ll_fareach_skip)

        collectionIcon = view.findViewById(R.id.iv_fareach_collection)
        normalSizeText = view.findViewById(R.id.tv_fareach_normal)
        fillText = view.findViewById(R.id.tv_fareach_fill)
        size16Text = view.findViewById(R.id.tv_fareach_size_16)
        size4Text = view.findViewById(R.id.tv_fareach_size_4)
        volumeSeekBar = view.findViewById(R.id.seekBarVolume)
        brightnessSeekBar = view.findViewById(R.id.seekBarBright)

        collectionLayout.setOnClickListener(this)
        feedbackLayout.setOnClickListener(this)
        skipLayout.setOnClickListener(this)

        normalSizeText.setOnClickListener(this)
        fillText.setOnClickListener(this)
        size16Text.setOnClickListener(this)
        size4Text.setOnClickListener(this)

        // The non-null assertion makes construction throw if the view model's collect state has
        // never been set.
        val isCollect=viewModel.collectState().get()!!
        if(isCollect){
            collectionIcon.setImageResource(UtilR.drawable.ic_fareach_land_collection_select)
        }else{
            collectionIcon.setImageResource(UtilR.drawable.ic_fareach_land_collection)
        }
        // Only the label matching the current resize mode is turned green; any other mode leaves
        // all four labels in their layout colour.
        if(playerView.resizeMode==0){
            normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
        }else if(playerView.resizeMode==3){
            fillText.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
        }else if(playerView.resizeMode==5){
            size16Text.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
        }else if(playerView.resizeMode==6){
            size4Text.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
        }
        // Progress is a 0..100 percentage of the music stream. With maxVolume 15 and volume 7 it
        // starts at 100 * 7 / 15 = 46; dragging back to 46 sets 15 * 46 / 100 = 6, because both
        // directions use integer division.
        volumeSeekBar.setProgress(100 * currentVolume / maxVolume)
        // Brightness is shown on a 0..255 scale, matching the divisor in setScreenBrightness; 0.5
        // becomes progress 127.
        brightnessSeekBar.setProgress((currentBrightness * 255).toInt())
        volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // This listener also fires for the programmatic setProgress calls, and
                // FLAG_PLAY_SOUND plays the system feedback tone on each change.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    maxVolume * progress / 100,
                    AudioManager.FLAG_PLAY_SOUND
                )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The brightness listener passes the raw progress, so the scale set above must
                // stay in step with setScreenBrightness.
                setScreenBrightness(context, progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        this.setContentView(view)

        // Width wraps the panel while height fills the screen; showAsDropDown later replaces the
        // height with a measured value.
        this.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.isTouchable = true
        this.isOutsideTouchable = true
        // Non-focusable means the popup does not take focus from the activity window, and outside
        // touches are still delivered because isOutsideTouchable is on.
        this.isFocusable = false
        this.setBackgroundDrawable(context.resources.getDrawable(MvvmxR.color.translucent))
        // The fullscreen and hide-navigation flags are applied to the popup's own content so the
        // system bars stay hidden while it is shown over the landscape player.
        contentView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        view.measure(0, 0)
        this.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        this.update()
    }

    /**
     * The context must be an Activity, or the cast throws. For example, -1 removes the override so
     * the system setting applies, 0 or below clamps to 1/255 instead of 0, and 128 gives 128 / 255
     * ≈ 0.502. Reassigning window.attributes is what applies the change.
     */
    fun setScreenBrightness(context: Context, brightness: Int) {
        val window = (context as Activity).window
        val lp = window.attributes
        if (brightness == -1) {
            lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        } else {
            if (brightness <= 0) {
                lp.screenBrightness = 1f / 255f
            } else {
                lp.screenBrightness = brightness.toFloat() / 255f
            }
        }
        window.attributes = lp
    }

    /**
     * The height is recomputed on every show from the space below the anchor. For example, with a
     * screen height of 1080 and an anchor bottom of 120, the height is 1080 − 120 + 100 = 1060.
     */
    override  fun showAsDropDown(anchor: View) {
        val rect=Rect()
        anchor.getGlobalVisibleRect(rect)
        val h:Int=anchor.resources.displayMetrics.heightPixels-rect.bottom
        height=h+100
        super.showAsDropDown(anchor)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_fareach_collection -> {
                // A login state of 0 opens the login screen with a fade and returns before
                // anything is collected.
                if (AppConfig.getLoginState()== 0) {
                    RouteNavigator.getInstance().build("/login/MyLoginActivity").withTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    ).navigation(activity)
                    return
                }

                // Collecting is one-way here: the view model state, the portrait icon kept by the
                // view model and this panel's icon are all switched before the request is sent. An
                // item already collected only shows a toast. The entity and its ids must be
                // non-null, or the assertions throw.
                val isCollect=viewModel.collectState().get()!!
                if(!isCollect){
                    viewModel.collectState().set(true)
                    viewModel.collectIcon().set(ContextCompat.getDrawable(MyRootApplication.getContext(),UtilR.drawable.ic_fareach_collection_select))
                    collectionIcon.setImageResource(UtilR.drawable.ic_fareach_land_collection_select)
                    viewModel.addCollection(entity!!.id!!,entity!!.type_pid!!,entity!!.type_id!!)
                }else{
                    ToastUtil.show("可在我的页面中取消收藏")
                }
            }
            R.id.ll_fareach_feedback -> {
                // This panel is dismissed first, and a fresh feedback popup replaces the one
                // passed in. It is shown at the origin, using fillText only to supply a window
                // token.
                dismiss()
                feedbackPopup=LandFeedbackPopup(activity,entity,title)
                feedbackPopup!!.showAtLocation(fillText, Gravity.NO_GRAVITY, 0, 0)
                if(feedbackPopup!=null)
                    feedbackPopup!!.setListener(object: LandFeedbackPopup.LandSubmitListener {
                        // On submit the feedback popup closes, and the view model receives type 1,
                        // the chosen tag and text, the entity id and sourceType, with two empty
                        // strings.
                        override fun onSubmit(tag: String, content: String) {
                            if(feedbackPopup!=null){
                                feedbackPopup!!.dismiss()
                            }
                            viewModel.submitFeedback(1,tag,content,entity!!.id!!,sourceType,"","")
                        }
                    })
            }
            R.id.ll_fareach_skip -> {
                // The skip popup is created per tap from the entity id and shown at the right
                // edge; a null entity or id throws here.
                dismiss()
                skipPopup=SkipHeadEndPopup(activity,context,entity!!.id!!)
                skipPopup!!.showAtLocation(fillText,Gravity.RIGHT,0,0)
            }
            R.id.tv_fareach_normal -> if (playerView.resizeMode == 0) {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 0
            } else {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 0
            }
            // Tapping the already highlighted label whitens all four and returns the player to
            // mode 0; otherwise only this label is highlighted and the player switches to mode 3.
            // The next two labels follow the same toggle with modes 5 and 6.
            R.id.tv_fareach_fill -> if (playerView.resizeMode == 3) {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 0
            } else {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 3
            }
            R.id.tv_fareach_size_16 -> if (playerView.resizeMode == 5) {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 0
            } else {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 5
            }
            R.id.tv_fareach_size_4 -> if (playerView.resizeMode == 6) {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                playerView.resizeMode= 0
            } else {
                normalSizeText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                fillText.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size16Text.setTextColor(context.resources.getColor(MvvmxR.color.white))
                size4Text.setTextColor(context.resources.getColor(MvvmxR.color.color_42BD56))
                playerView.resizeMode= 6
            }
        }
    }
}
