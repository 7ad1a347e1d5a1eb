/*
 * A FrameLayout holding a SurfaceView for the picture and a text control for play and pause, both
 * wired to the view's own VideoPlayer. The surface callbacks give the player a display only while
 * the surface exists; the player's callbacks set the control's label and, once the video's size
 * arrives, the stored aspect ratio and a new layout pass. onMeasure then sizes the surface to the
 * ratio that resizeMode selects.
 */
package inc.tutal.deck.util.basewidget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import android.widget.TextView
import player.VideoPlayer

/**
 * The player's view: the video's picture, centred, sized by resizeMode: 0 the video's own shape
 * within the view, 3 the whole view, 5 16:9, 6 4:3; and its control, which pauses ("暂停") and plays
 * on ("播放").
 */
class VideoPlayerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val player = VideoPlayer()
    val surface = SurfaceView(context)
    private val playControl = TextView(context)
    /** Called when the control paused playback. */
    var onPaused: (() -> Unit)? = null
    /**
     * Ratio assumed until the player reports a real size.
     */
    private var videoAspect = 16f / 9
    var resizeMode = 0
        set(value) {
            field = value
            requestLayout()
        }

    init {
        addView(surface, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        surface.holder.addCallback(object : SurfaceHolder.Callback {
            override fun surfaceCreated(holder: SurfaceHolder) = player.setDisplay(holder)
            override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}
            override fun surfaceDestroyed(holder: SurfaceHolder) = player.setDisplay(null)
        })
        playControl.text = "播放"
        playControl.setTextColor(Color.WHITE)
        playControl.setPadding(24, 12, 24, 12)
        addView(playControl, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.START))
        playControl.setOnClickListener {
            // When not playing the tap starts playback, which does nothing until the video is
            // prepared; otherwise it pauses and tells onPaused.
            if (!player.isPlaying()) return@setOnClickListener player.start()
            player.pause()
            onPaused?.invoke()
        }
        player.onPlayingChanged = { playing -> playControl.text = if (playing) "暂停" else "播放" }
        // A zero width or height keeps the previous ratio, so a 0×0 report cannot divide by zero,
        // though it still asks for a layout.
        player.onVideoSize = { width, height ->
            if (width > 0 && height > 0) videoAspect = width.toFloat() / height
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val aspect = when (resizeMode) {
            // Mode 3 leaves the surface as super measured it, filling the whole view.
            3 -> return
            5 -> 16f / 9
            6 -> 4f / 3
            else -> videoAspect
        }
        // Fits the ratio inside the view: full width first, then full height if too tall; a
        // 1080×600 view at 16:9 tries 1080×607, too tall, so gets 1066×600.
        var width = measuredWidth
        var height = (width / aspect).toInt()
        if (height > measuredHeight) {
            height = measuredHeight
            width = (height * aspect).toInt()
        }
        // Only the surface is remeasured; the view keeps the size super gave it, and the CENTER
        // gravity centres the smaller surface.
        surface.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
