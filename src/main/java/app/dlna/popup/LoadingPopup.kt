/*
 * Full-screen popup showing an animated loading image. The init block inflates the layout, keeps
 * references to its views and turns touch and focus off, so the popup does not take input from the
 * screen beneath. showAsDropDown resizes the popup to the space below an anchor before showing it.
 */
package app.dlna.popup

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import com.crease.componentd.data.R

import core.dmfh.mvvmx.R.color

/** 轻量加载浮层，支持锚点显示并调整高度。 */
class LoadingPopup (mContext: Context) : PopupWindow(mContext) {

  val context: Context
  val loadingLayout: LinearLayout
  val loadingImage: ImageView
  var animation : AnimationDrawable

  init {
    this.context = mContext
    val view = LayoutInflater.from(context).inflate(R.layout.pop_layout_show_ad_loading, null)
    loadingLayout = view.findViewById(R.id.ll_loading)
    loadingImage = view.findViewById(R.id.loadingImageView)
    // The cast needs the image's background in the layout to be an AnimationDrawable, otherwise
    // construction throws. Nothing in this class starts it.
    animation = loadingImage.background as AnimationDrawable

    this.contentView = view
    this.width = ViewGroup.LayoutParams.MATCH_PARENT // 布局的宽度
    this.height = ViewGroup.LayoutParams.MATCH_PARENT // 布局的高度
    this.isTouchable = false  // 是否响应点击事件
    this.isOutsideTouchable = false // 点击"外部"的时候是否响应事件
    this.isFocusable = false    // 是否需要获取焦点

    setBackgroundDrawable(context.resources.getDrawable(color.popupwindow_background1))
  }

  override fun showAsDropDown(anchor: View) {
    val rect = Rect()
    anchor.getGlobalVisibleRect(rect)
    // Example: screen height 1920 and anchor bottom 300 give 1920 - 300 + 100 = 1720 px, so the
    // popup runs from the anchor past the screen's bottom edge.
    this.height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom + 100
    super.showAsDropDown(anchor)
  }
}
