/*
 * The setters return the instance through apply, so calls chain, and playAnimation reads whatever
 * start, end and imageRes hold at the moment it runs. It adds a temporary ImageView to the
 * container and moves it by translation from the start view's position to the end view's over 500
 * ms. It then removes the icon and calls onEnd. Positions are measured relative to the container
 * from window coordinates.
 */
package anim

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

/**
 * Flies an icon across [container] from the start view to the end view (a download on its way to
 * the downloads entry), then runs what follows. The setters go by two more names each: from/to/icon
 * and setIconRes.
 */
class FlyAnimation(private val context: Context, private val container: RelativeLayout) {
    private var start: TextView? = null
    private var end: TextView? = null
    /**
     * 0 until a setter gives a drawable resource.
     */
    private var imageRes = 0

    fun setStartView(view: TextView?) = apply { start = view }
    fun setEndView(view: TextView) = apply { end = view }
    fun setImageRes(res: Int) = apply { imageRes = res }
    fun setIconRes(res: Int) = setImageRes(res)
    fun from(view: TextView?) = setStartView(view)
    fun to(view: TextView) = setEndView(view)
    fun icon(res: Int) = setImageRes(res)

    fun playAnimation(onEnd: () -> Unit) {
        val icon = ImageView(context)
        icon.setImageResource(imageRes)
        container.addView(icon, RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT))
        val from = place(start)
        val to = place(end)
        // With WRAP_CONTENT and no layout rules the icon sits at the container's top left, so a
        // translation equals an offset inside the container.
        icon.translationX = from[0]
        icon.translationY = from[1]
        // onEnd runs only after the icon has been removed from the container.
        icon.animate().translationX(to[0]).translationY(to[1]).setDuration(500).withEndAction {
            container.removeView(icon)
            onEnd()
        }.start()
    }

    /** Where [view] sits in the container (its top left; the container's own for none). */
    private fun place(view: TextView?): FloatArray {
        if (view == null) return floatArrayOf(0f, 0f)
        val at = IntArray(2)
        val origin = IntArray(2)
        view.getLocationInWindow(at)
        container.getLocationInWindow(origin)
        // For example, a view at (300, 800) in the window inside a container at (0, 200) yields
        // (300, 600).
        return floatArrayOf((at[0] - origin[0]).toFloat(), (at[1] - origin[1]).toFloat())
    }
}
