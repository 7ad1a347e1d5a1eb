package inc.tutal.deck.util.basewidget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.widget.FrameLayout
import player.VideoPlayer

/**
 * The player's view: the video's picture, centred, sized by resizeMode: 0 the video's own shape
 * within the view, 3 the whole view, 5 16:9, 6 4:3.
 */
class VideoPlayerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    val player = VideoPlayer()
    val surface = SurfaceView(context)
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
        player.onVideoSize = { width, height ->
            if (width > 0 && height > 0) videoAspect = width.toFloat() / height
            requestLayout()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val aspect = when (resizeMode) {
            3 -> return
            5 -> 16f / 9
            6 -> 4f / 3
            else -> videoAspect
        }
        var width = measuredWidth
        var height = (width / aspect).toInt()
        if (height > measuredHeight) {
            height = measuredHeight
            width = (height * aspect).toInt()
        }
        surface.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
