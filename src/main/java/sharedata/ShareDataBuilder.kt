/*
 * Renders a view that is not on screen into a bitmap: measure it at exactly the screen width with
 * unlimited height, lay it out at that size, then draw it onto a canvas backed by a new bitmap.
 */
package sharedata

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

object ShareDataBuilder {

    /**
     * The share image: [view], not on screen, laid out at the screen's width and drawn. The style and
     * the source of the video shared do not change the picture.
     */
    @JvmStatic
    fun build(view: View?, styleId: Int, sourceType: Int): Bitmap? {
        if (view == null) return null
        val width = view.resources.displayMetrics.widthPixels
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // createBitmap throws for a zero width or height, so the view must measure to some
        // content.
        val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }
}
