/*
 * Shows a bottom-anchored share sheet with two share buttons and a cancel button, and builds an
 * off-screen share image from the video info and share data for ShareSender. inflateShareView runs
 * in onCreate: the QR code is drawn at once, while the cover arrives later through a Glide
 * callback, and the qrReady and coverReady flags record which parts are done. A share click with
 * both parts ready shares straight away. Otherwise the click dismisses the sheet, shows
 * loadingPopup and records the chosen target in shareToWx or shareToPyq, and the Glide callback
 * finishes that share once the popup is showing.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import app.dlna.popup.LoadingPopup

import sharedata.ShareDataBuilder

import com.lorletor.btemplate.begin.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.crease.componentd.data.R as DataR
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import com.crease.componentd.data.widget.image.RoundedImageView

import inc.tutal.deck.util.R as UtilR
import inc.tutal.deck.util.entry.fareach.FareachShareDataEntry

import qrcode.QrCodeGenerator

import network.NetworkUtil

import density.DensityUtil

import utils.TextUtil
import utils.ToastUtil

import share.ShareSender

/**
 *  分享弹窗
 */
class FareachShareDialog(context: Context, loading: LoadingPopup, videoInfo : BaseInfoEntity?,shareData : FareachShareDataEntry?,styleId : Int,sourceType : Int) : AppCompatDialog(context, UtilR.style.dialog_center) , View.OnClickListener {
    private var wxButton: LinearLayout? = null
    private var pyqButton: LinearLayout? = null
    private var cancelButton: TextView? = null


    private var context = context
    /**
     * Public, and shown while the cover is still loading; the Glide callbacks read its isShowing
     * state as the sign that a share is waiting, and assert it non-null.
     */
    var loadingPopup: LoadingPopup? = loading
    private var videoInfo = videoInfo
    private var shareData = shareData
    private var styleId = styleId
    private var sourceType = sourceType


    /**
     * Inflated without a parent and never attached to the dialog; it is used only as input to
     * ShareDataBuilder.build.
     */
    private var shareView : View? = null
    private var coverBitmap : Bitmap? = null
    private var qrBitmap : Bitmap? = null
    // A part with nothing to load (no share data, no video info) is left out and not waited for.
    private var qrReady = shareData == null
    private var coverReady = videoInfo == null
    /**
     * Records which button was last pressed so the cover callback knows where a waiting share
     * goes; each share click sets one flag and clears the other.
     */
    private var shareToWx = false
    private var shareToPyq = false


    init {
        // Must come before setContentView, hence done at construction.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    private fun bindViews(view: View) {
        wxButton = view.findViewById(R.id.ll_fareach_wx)
        pyqButton = view.findViewById(R.id.ll_fareach_pyq)
        cancelButton = view.findViewById(R.id.tv_fareach_cancel)
        wxButton?.setOnClickListener(this)
        pyqButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }
    private fun setupWindow() {
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp
        setCancelable(true)
    }
    private fun inflateShareView(){
        val inflater: LayoutInflater = LayoutInflater.from(context)
        //自定义界面
        shareView = inflater.inflate(R.layout.view_fareach_extension_share_image, null)
        var image = shareView!!.findViewById<RoundedImageView>(R.id.iv_img)
        var name = shareView!!.findViewById<TextView>(R.id.tv_name)
        var desc = shareView!!.findViewById<TextView>(R.id.tv_desc)
        var content = shareView!!.findViewById<TextView>(R.id.tv_content)
        var tag = shareView!!.findViewById<TextView>(R.id.tv_tag)
        var qr = shareView!!.findViewById<ImageView>(R.id.iv_qrcode)

        //设置二维码
        shareData?.let {
            // The QR code is built synchronously as a 90dp square with the logo bitmap passed in.
            qrBitmap = QrCodeGenerator.createQrCode(
                it.wx_app_url, DensityUtil.dp2px(context, 90f), DensityUtil.dp2px(context, 90f), BitmapFactory.decodeResource(context.resources, DataR.drawable.ic_main_login_logo))
            qr.setImageBitmap(qrBitmap)
            qrReady = true
        }

        videoInfo?.let {

            Glide.with(context)
                .asBitmap()
                .load(it.vod_pic)
                .into(object : SimpleTarget<Bitmap?>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap?>?
                    ) {
                        coverBitmap = resource
                        image.setImageBitmap(coverBitmap)
                        coverReady = true
                        //图片加载完毕后，若加载浮层正在显示，则主动调用分享
                        if(qrReady && loadingPopup!!.isShowing){
                            loadingPopup!!.animation!!.stop()
                            loadingPopup!!.dismiss()
                            if(shareToWx){
                                // Target code 2 goes with the wx button and 1 with pyq, matching
                                // onClick. If neither flag is set, nothing is sent, though the
                                // popup is still closed.
                                ShareSender.share(context, ShareDataBuilder.build(shareView, styleId, sourceType), 2)
                            }else if(shareToPyq){
                                ShareSender.share(context, ShareDataBuilder.build(shareView, styleId, sourceType), 1)
                            }
                        }
                    }

                    // Without its cover the share image goes as it is, and a waiting share goes on.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        coverReady = true
                        if(qrReady && loadingPopup!!.isShowing){
                            loadingPopup!!.animation!!.stop()
                            loadingPopup!!.dismiss()
                            // Any target other than wx, including no choice at all, is sent with
                            // code 1 here.
                            ShareSender.share(context, ShareDataBuilder.build(shareView, styleId, sourceType), if(shareToWx) 2 else 1)
                        }
                    }
                })
            name.text = it.vod_name
            content.text = it.vod_blurb
            //渲染描述信息
            if(!TextUtil.isEmpty(it.remarks)){
                desc.text = it.remarks
            }else{
                desc.visibility = View.GONE
            }
            //渲染tag信息
            var typeName = ""
            // Only these type_pid values get a label; any other leaves typeName empty, so the tag
            // ends in a bare separator. Example: year "2021", no tag and type_pid 2 give "2021 |
            // 未知 | 电视剧".
            when (it.type_pid) {
                1 -> typeName = "电影"
                2 -> typeName = "电视剧"
                3 -> typeName = "综艺"
                4 -> typeName = "动漫"
                31 -> typeName = "短剧"
            }

            var year = "未知"
            var tagName = "未知"
            if(!TextUtil.isEmpty(it.vod_year)){
                year = it.vod_year!!
            }
            if(!TextUtil.isEmpty(it.vod_tag)){
                tagName = it.vod_tag.toString()
            }
            tag.text = year + " | " + tagName + " | " + typeName
        }



    }


    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_fareach_wx -> {
                // Without a network only a toast is shown; the sheet stays open and the target
                // flags keep their earlier values.
                if(!NetworkUtil.isNetworkAvailable(context)){
                    ToastUtil.showToast("无网络可用")
                    return
                }

                shareToWx = true
                shareToPyq = false
                //二维码和封面都已就绪时直接分享，否则显示加载浮层等待
                if(qrReady && coverReady){
                    ShareSender.share(context, ShareDataBuilder.build(shareView, styleId, sourceType), 2)
                    dismiss()
                }else{
                    // The sheet is dismissed before the popup appears. The popup is placed at 0,0
                    // in the clicked view's window, and the cover callback closes it and sends the
                    // share.
                    dismiss()
                    if (loadingPopup != null) {
                        loadingPopup?.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
                        loadingPopup?.animation?.start()
                    }
                }
            }
            R.id.ll_fareach_pyq -> {

                if(!NetworkUtil.isNetworkAvailable(context)){
                    ToastUtil.showToast("无网络可用")
                    return
                }
                shareToPyq = true
                shareToWx = false
                //二维码和封面都已就绪时直接分享，否则显示加载浮层等待
                if(qrReady && coverReady){
                    ShareSender.share(context, ShareDataBuilder.build(shareView, styleId, sourceType), 1)
                    dismiss()
                }else{
                    dismiss()
                    if (loadingPopup != null) {
                        loadingPopup?.showAtLocation(v, Gravity.NO_GRAVITY, 0, 0)
                        loadingPopup?.animation?.start()
                    }
                }
            }
            R.id.tv_fareach_cancel -> {
                dismiss()
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The share image is built only here, so cover loading starts when the dialog is first
        // shown rather than at construction.
        val view = View.inflate(context, R.layout.dialog_fareach_share, null) as ViewGroup
        bindViews(view)
        setContentView(view)
        setupWindow()
        //初始化分享图界面
        inflateShareView()
    }
}
