/*
 * Shows a full-screen popup that lists one title's episodes and starts or cancels their downloads.
 * While the popup is built, each episode is marked from stored download history. Tapping an
 * episode that is not downloaded either goes straight to the download chain or first walks the ad
 * list through tryShowAdFromList. The chain runs requestDownloadStatis, then requestVerifyAt and
 * requestDownloadVerify, then onDownloadVerified, which passes the verified URL to the view model.
 * Tapping a downloaded but unfinished episode queries a local control port, parses the reply on
 * the handler after a delay, and shows a dialog whose confirm button cancels that stream.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.api.FareachRetrofitUtil
import com.lorletor.btemplate.begin.detail.ui.FareachInfoViewModel
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachDownloadVideoAdapter
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.database.local.table.VideoDownloadEntity
import com.crease.componentd.data.entry.DownloadInfoEntry
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import com.crease.componentd.data.netData.RetrofitCommonUtil
import com.google.gson.reflect.TypeToken
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import core.dmfh.mvvmx.R as MvvmxR
import inc.tutal.deck.util.R as UtilR
import http.HttpRequest
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import network.NetworkUtil
import router.RouteNavigator
import helper.ActivityHelper
import helper.StorageUtil
import config.AppConfig
import config.JsonUtil
import dialog.DialogUtil as DialogHelper
import anim.FlyAnimation as DownloadAnimationHelper
import adshow.AdShowHelper
import rewardlistener.RewardAdListener
import okhttp3.Response
import app.ads.RewardVideoAd
import transformer.RxTransformers
import logging.DebugLog2
import utils.TextUtil
import utils.ToastUtil

/**
 * activity may be null, but both ad paths force it non-null with !!, so it must be supplied
 * whenever ads can show.
 */
class FareachVideoDownloadPop constructor(activity: Activity?, private val context: Context, videoBeanList: List<BaseContentInfoBean>, entry: BaseInfoEntity, private val viewModel: FareachInfoViewModel) : PopupWindow(context) {

    /**
     * Parent view for the reward ad and for the fly animation drawn in onDownloadVerified.
     */
    private val adContainer: RelativeLayout
    private val recyclerView: RecyclerView
    private val alreadyUsedText: TextView
    private val availableText: TextView
    private val openDownloadText: TextView
    private val openCacheLayout: RelativeLayout
    /**
     * Episode beans also handed to the adapter; the popup sets their isDownload and
     * isCompleteDownload flags in place.
     */
    private val videoBeanList: List<BaseContentInfoBean>
    /**
     * Views of the cancel dialog, null until showDownloadProgress first builds it.
     */
    private var messageText: TextView? = null
    private var cancelText: TextView? = null
    private var sureText: TextView? = null
    private lateinit var adapter: FareachDownloadVideoAdapter

    /**
     * Rows from VideoDownloadDao, read at construction and read again by showDownloadProgress
     * while streamId is empty.
     */
    private var downloadHistory: List<VideoDownloadEntity> = mutableListOf()
    /**
     * Last body from the local download_info request; the HTTP callback writes it and
     * DownloadInfoTask reads it later.
     */
    private var downloadInfoJson: String? = null
    private var downloadInfos: List<DownloadInfoEntry> = mutableListOf()
    /**
     * Cancel dialog, built on first use in showDownloadProgress and reused for every later call.
     */
    private var dialog: Dialog? = null


    /**
     * Position of the last tapped episode; the dialog's confirm button reads it at click time, not
     * when the dialog is shown.
     */
    private var selectedIndex = 0
    /**
     * Resource id of the tapped episode's download; empty until found in history, and no cancel
     * request is sent while it is empty.
     */
    private var streamId = ""
    /**
     * Progress taken from download_percent of the matching resource; while it is empty the dialog
     * shows 0.
     */
    private var percent = ""
    /**
     * Copied from entry.id and used to match history rows to this title.
     */
    private var vodId = 0
    /**
     * Created with no Looper argument, so it runs DownloadInfoTask on the thread that built the
     * popup.
     */
    private var handler: Handler? = Handler()
    private val downloadInfoTask = DownloadInfoTask()
    private var completed = false //选集是否下载完

    init {
        this.videoBeanList = videoBeanList
        vodId = entry.id
        //加载历史集数状态
        downloadHistory = VideoDownloadDao.getInstance().queryHistory()
        // For each history row of this vod, the matching episode is marked and every episode with no
        // row is cleared. completed covers the whole popup, not one episode. It is set if any
        // matching row has complete == 1.
        if (downloadHistory.isNotEmpty()) {
            for (i in downloadHistory.indices) {
                if (downloadHistory[i].id == entry.id) {
                    // Example: for vod 7 with one row (collection 11, complete 0) and episodes 10
                    // and 11, episode 11 gets isDownload true, episode 10 has no row and is set
                    // false, and completed stays false.
                    for (j in videoBeanList.indices) {
                        if (videoBeanList[j].id == downloadHistory[i].collection_id) {
                            videoBeanList[j].isDownload = true
                            if (downloadHistory[i].complete == 1) {
                                completed = true
                                videoBeanList[j].isCompleteDownload = true
                            }
                        } else if (downloadHistory.none { it.id == entry.id && it.collection_id == videoBeanList[j].id }) {
                            videoBeanList[j].isDownload = false
                        }
                    }
                }
            }
        } else {
            // With no history rows at all, any episode still flagged isDownload is cleared.
            for (i in videoBeanList.indices) {
                if (videoBeanList[i].isDownload) {
                    videoBeanList[i].isDownload = false
                }
            }
        }
        val view = LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_video_download, null)

        adContainer = view.findViewById(R.id.rl_fareach_view)
        recyclerView = view.findViewById(R.id.rv_fareach_list)
        alreadyUsedText = view.findViewById(R.id.tv_fareach_already_used)
        availableText = view.findViewById(R.id.tv_fareach_available)
        openDownloadText = view.findViewById(R.id.tv_fareach_open_download)
        openCacheLayout = view.findViewById(R.id.rl_fareach_open_cache)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Storage figures are read once here and are not refreshed while the popup stays open.
        alreadyUsedText.text = "已用${StorageUtil.getUsedSize(context)}，"
        availableText.text = "可用${StorageUtil.getAvailableSize(context)}"
        adapter = FareachDownloadVideoAdapter(context, videoBeanList, entry.vod_name)
        recyclerView.adapter = adapter
        adapter.setOnItemClickListener(object : FareachDownloadVideoAdapter.OnItemClickListener {
            // openDownloadText here is the tapped row's own label; it becomes the start point of
            // the fly animation.
            override fun onItemClick(position: Int, openDownloadText: TextView) {
                if (ActivityHelper.isFastClick()) {
                    return
                }
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.show("网络不可用，请检查网络")
                    return
                }
                // Kept so that confirming the cancel dialog later marks this item; its stream and
                // progress are looked up anew.
                selectedIndex = position
                streamId = ""
                percent = ""
                //判断是否下载了
                if (!videoBeanList[position].isDownload) {
                    ActivityHelper.beforeDownload()
                    //判断是否显示广告
                    if (AppConfig.isVip() || AppConfig.isAdFree()) {
                        requestDownloadStatis(entry.id, videoBeanList[position].collection, videoBeanList[position].id, position, openDownloadText, entry)
                        return
                    }
                    val adPosition5 = MyRootApplication.adPosition.ad_position_5
                    var adListEmpty = true
                    if (null != adPosition5 && !adPosition5.isEmpty()) {
                        adListEmpty = false
                    }
                    if (adListEmpty) {
                        requestDownloadStatis(entry.id, videoBeanList[position].collection, videoBeanList[position].id, position, openDownloadText, entry)
                        return
                    }
                    if (AppConfig.getFreeDownloadCount() > 0) {
                        requestDownloadStatis(entry.id, videoBeanList[position].collection, videoBeanList[position].id, position, openDownloadText, entry)
                        return
                    }
                    //选取下一个要尝试的广告位置
                    var selectAdIndex = AdNumShowDao.getInstance().getNum(24)
                    val adPositionInfoEntryList = MyRootApplication.adPosition.ad_position_5!!
                    selectAdIndex = if (selectAdIndex >= adPositionInfoEntryList.size - 1) {
                        0
                    } else {
                        selectAdIndex + 1
                    }
                    // User type 1 starts the walk with isFirst false. Any other type passes true,
                    // which lets an entry with new_user_has_ad 0 skip its ad.
                    if (AppConfig.getUserType() == 1) {
                        tryShowAdFromList(adPositionInfoEntryList, context, activity, entry, position, openDownloadText, selectAdIndex, false)
                    } else {
                        tryShowAdFromList(adPositionInfoEntryList, context, activity, entry, position, openDownloadText, selectAdIndex, true)
                    }
                } else {
                    // completed covers the whole popup, so once any episode of this title has
                    // finished, tapping any downloaded episode only shows this toast.
                    if (completed) {
                        ToastUtil.show("你已经下载完该视频")
                    } else {
                        // Asks the local control port for the progress of all downloads;
                        // fetchDownloadInfo and DownloadInfoTask handle the reply.
                        fetchDownloadInfo("http://127.0.0.1:${MyRootApplication.p2pPort}/control?msg=download_info", context, position)
                    }
                }
            }
        })

        // The cache screen opens only while MyRootApplication.isForeground is false, and the popup
        // is dismissed before navigating.
        openCacheLayout.setOnClickListener {
            if (MyRootApplication.isForeground) {
                return@setOnClickListener
            }
            dismiss()
            RouteNavigator.getInstance().build("/cache/myCacheActivity")
                    .withTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    .navigation(context)
        }

        view.findViewById<View>(R.id.rl_fareach_top).setOnClickListener {
            dismiss()
        }

        //设置弹出窗体的View
        contentView = view
        //设置弹出窗体的宽
        width = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体的高
        height = ViewGroup.LayoutParams.MATCH_PARENT
        //设置弹出窗体可点击
        isTouchable = true
        // Outside touches and focus let a tap outside the popup, or the back key, close it.
        isOutsideTouchable = true
        isFocusable = true

        //设置弹出窗体动画效果
        animationStyle = UtilR.style.pop_shop_anim

        setBackgroundDrawable(context.resources.getDrawable(MvvmxR.color.popupwindow_background))
    }

    /**
     * Exposes the handler on which DownloadInfoTask is posted.
     */
    fun getHandler(): Handler? {
        return handler
    }

    /**
     * Takes the token and time from the episode bean at position. The vodId parameter shadows the
     * field of the same name.
     */
    fun requestVerifyAt(vodId: Int, contentId: Int, position: Int, openDownloadText: TextView?, entry: BaseInfoEntity) {

        val vod_token = videoBeanList[position].vod_token
        val cur_time = videoBeanList[position].cur_time

        requestDownloadVerify(vod_token, cur_time, vodId, contentId, position, openDownloadText, entry)
    }

    /**
     * Looks up the tapped episode's streamId from history while it is unset; the last matching row wins.
     * percent keeps its previous value when no resource matches. The dialog is built once and
     * reused. The text and listeners are set again on every call.
     */
    fun showDownloadProgress(context: Context?, downloadInfos: List<DownloadInfoEntry>) {
        //未记录streamId时从下载历史中查找
        if (TextUtil.isEmpty(streamId)) {
            // Read again so that rows added after the popup opened are found.
            downloadHistory = VideoDownloadDao.getInstance().queryHistory()
            if (downloadHistory.isNotEmpty()) {
                for (i in downloadHistory.indices) {
                    if (vodId == downloadHistory[i].id && videoBeanList[selectedIndex].id == downloadHistory[i].collection_id) {
                        streamId = downloadHistory[i].streamid
                    }
                }
            }
        }

        // Every entry is scanned; if several share the resource, the percent of the last one is
        // kept.
        for (i in downloadInfos.indices) {
            if (streamId == downloadInfos[i].resource) {
                percent = downloadInfos[i].download_percent.toString()
            }
        }
        // Views are looked up only on the first build; later calls reuse messageText, cancelText
        // and sureText.
        if (dialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_download_info_movies, null)

            messageText = view.findViewById(R.id.tv_message)
            cancelText = view.findViewById(R.id.tv_cancel)
            sureText = view.findViewById(R.id.tv_sure)
            dialog = DialogHelper.createDialog(context, view, true)
            // Outside taps do not close the dialog, so the user must press cancel or confirm.
            dialog!!.setCanceledOnTouchOutside(false)
        }
        if (TextUtil.isEmpty(percent)) {
            messageText!!.text = "该视频已下载0%，是否取消下载？"
        } else {
            messageText!!.text = "该视频已下载$percent%，是否取消下载？"
        }

        cancelText!!.setOnClickListener {
            dialog!!.dismiss()
        }

        // Confirm calls markSelected on the adapter before anything else, so the row changes even
        // when streamId is empty and no cancel request is sent.
        sureText!!.setOnClickListener {
            adapter.markSelected(videoBeanList, selectedIndex)
            dialog!!.dismiss()
            if (!TextUtil.isEmpty(streamId)) {
                cancelDownload(streamId)
            }
        }


        dialog!!.show()
    }

    /**
     * Shows a reward ad only when all three hold: this is not a first-time skip, the ad switch is
     * 1, and the entry's interval_time has passed since the last ad. Otherwise it goes straight to
     * requestDownloadStatis.
     */
    fun showAd5Download(context: Context?, activity: Activity?, adPositionInfoEntry: AdPositionInfoEntry, adIndex: Int,
                        entry: BaseInfoEntity, position: Int, openDownloadText: TextView?, isFirst: Boolean) {
        //如果是第一次并且新用户不显示广告，那么就直接走下载
        if ((!(isFirst && adPositionInfoEntry.new_user_has_ad == 0)) &&
                AppConfig.getAdSwitch() == 1 && !ActivityHelper.isInInterval(AppConfig.getLastAdTime(), adPositionInfoEntry.interval_time)) {
            // On the ad path the popup closes and adIndex is stored in AdNumShowDao, so the next
            // tap starts after this entry. This method starts no download on that path.
            dismiss()
            AdNumShowDao.getInstance().updateDownloadIndex(adIndex)
            val rewardVideoAd = RewardVideoAd(activity!!, adPositionInfoEntry.sdk_ad_id)
            val adListener = RewardAdListener(context!!, null, rewardVideoAd)

            AdShowHelper.show(rewardVideoAd, adContainer, adPositionInfoEntry, adListener, activity, entry.id, videoBeanList[position].collection)

        } else {
            requestDownloadStatis(entry.id, videoBeanList[position].collection, videoBeanList[position].id, position, openDownloadText, entry)
        }
    }

    fun showAd4Download(context: Context?, activity: Activity?, adPositionInfoEntry: AdPositionInfoEntry,
                        adIndex: Int, entry: BaseInfoEntity, position: Int, openDownloadText: TextView?, isFirst: Boolean) {
        //如果是第一次并且新用户不显示广告，那么就直接走下载
        if ((!(isFirst && adPositionInfoEntry.new_user_has_ad == 0))) {
            dismiss()
            //更新广告的记录
            AdNumShowDao.getInstance().updateDownloadIndex(adIndex)
        } else {
            requestDownloadStatis(entry.id, videoBeanList[position].collection, videoBeanList[position].id, position, openDownloadText, entry)
        }
    }

    /**
     * Walks the list circularly from adIndex until an entry can be used. Source 4 is counted
     * against getNum(30) and source 5 against getNum(103). A num of 0 or less means no cap, and a
     * capped entry passes to the next index. Once every entry is capped, or for any other
     * ad_source_id, the walk stops with no ad and no download.
     */
    fun tryShowAdFromList(adInfoDetailEntryList: List<AdPositionInfoEntry>, context: Context?, activity: Activity?, entry: BaseInfoEntity,
                          position: Int, openDownloadText: TextView?, adIndex: Int, isFirst: Boolean, tried: Int = 0) {
        // tried counts the entries passed over. Example with three entries starting at 2: if every
        // entry is capped, the walk visits 2, 0 and 1, then stops when tried reaches 3.
        if (tried == adInfoDetailEntryList.size) return
        val adPositionInfoEntry = adInfoDetailEntryList[adIndex]
        if (adPositionInfoEntry.ad_source_id == 4) {
            if (adPositionInfoEntry.num > 0) {
                if (adPositionInfoEntry.num > AdNumShowDao.getInstance().getNum(30)) {
                    showAd4Download(context, activity, adPositionInfoEntry, adIndex, entry, position, openDownloadText, isFirst)
                } else {
                    var newIndex = adIndex + 1
                    newIndex = if (newIndex == adInfoDetailEntryList.size) 0 else newIndex
                    tryShowAdFromList(adInfoDetailEntryList, context, activity, entry, position, openDownloadText, newIndex, isFirst, tried + 1)
                }
            } else {
                showAd4Download(context, activity, adPositionInfoEntry, adIndex, entry, position, openDownloadText, isFirst)
            }
        } else if (adPositionInfoEntry.ad_source_id == 5) {
            if (adPositionInfoEntry.num > 0) {
                if (adPositionInfoEntry.num > AdNumShowDao.getInstance().getNum(103)) {
                    showAd5Download(context, activity, adPositionInfoEntry, adIndex, entry, position, openDownloadText, isFirst)
                } else {
                    var newIndex = adIndex + 1
                    newIndex = if (newIndex == adInfoDetailEntryList.size) 0 else newIndex
                    tryShowAdFromList(adInfoDetailEntryList, context, activity, entry, position, openDownloadText, newIndex, isFirst, tried + 1)
                }
            } else {
                showAd5Download(context, activity, adPositionInfoEntry, adIndex, entry, position, openDownloadText, isFirst)
            }
        }
    }

    /**
     * Sizes the popup to fill the space from the anchor's bottom edge to the bottom of the screen.
     * Example: screen height 2000, anchor top at 300 and anchor height 100 give a height of 1600.
     */
    override fun showAsDropDown(anchor: View) {
        val context = contentView.context
        // The cast needs the popup to have been built with an Activity context; any other context
        // throws ClassCastException.
        val screenHeight = ActivityHelper.getScreenHeight(context as Activity)
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        height = screenHeight - location[1] - anchor.height
        super.showAsDropDown(anchor)
    }

    /**
     * Sends the episode's token and time with the vod and collection ids; the other five keys go
     * as empty strings. Only an ok reply with a non-null result reaches onDownloadVerified. Any
     * other reply shows the server message, and an error shows a generic failure toast.
     */
    fun requestDownloadVerify(vod_token: String, curTime: String, vodId: Int, contentId: Int, position: Int, openDownloadText: TextView?,
                              entry: BaseInfoEntity) {
        val parameterMap = HashMap<String, Any>()
        parameterMap["vod_token"] = vod_token
        parameterMap["cur_time"] = curTime
        parameterMap["vod_id"] = vodId
        parameterMap["collection_id"] = contentId
        parameterMap["session_id"] = ""
        parameterMap["sig"] = ""
        parameterMap["nc_token"] = ""
        parameterMap["phone"] = ""
        parameterMap["code"] = ""

        FareachRetrofitUtil.getInstance().getCollection(parameterMap)
                .compose(RxTransformers::toSimpleSingle)
                .compose(RxTransformers::exceptionTransformers)
                .subscribe(object : SingleObserver<BaseInitResponse<BaseContentInfoBean>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(baseDetailEntryResponse: BaseInitResponse<BaseContentInfoBean>) {
                        if (baseDetailEntryResponse.isOk && null != baseDetailEntryResponse.result) {
                            onDownloadVerified(position, openDownloadText, entry, baseDetailEntryResponse.result!!)
                        } else {
                            ToastUtil.show(baseDetailEntryResponse.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil.show("下载失败，请重新下载")
                    }
                })
    }

    /**
     * Sends type=5 for this resource to the local download_control endpoint; DeleteHistoryCallback
     * then removes the history row.
     */
    fun cancelDownload(streamid: String) {
        val url = "http://127.0.0.1:${MyRootApplication.p2pPort}/download_control?resource=$streamid&type=5"
        HttpRequest.get(url, DeleteHistoryCallback(streamid))

    }

    /**
     * Deletes the row on any response, whatever its status code. On IOException it only logs, so
     * the row stays.
     */
    private class DeleteHistoryCallback internal constructor(private val streamid: String) : HttpRequest.HttpCallback {

        override fun onResponse(response: Response?) {
            VideoDownloadDao.getInstance().deleteHistory(streamid)
        }

        override fun onFailure(e: IOException) {
            DebugLog2.e("xiaoming", "get失败：$e")
        }
    }

    /**
     * The free count is decremented only when it is above zero, so it never drops below zero. The
     * row shows progress at once. The download starts only after the fly animation from the tapped
     * row to the popup's download label has finished.
     */
    fun onDownloadVerified(position: Int, openDownloadText: TextView?, entry: BaseInfoEntity, verifyEntry: BaseContentInfoBean) {
        if (AppConfig.getFreeDownloadCount() > 0) {
            AppConfig.setFreeDownloadCount(AppConfig.getFreeDownloadCount() - 1)
        }
        // The toast appears only when a network is up but it is not Wi-Fi.
        if (!NetworkUtil.isWifi(context) && NetworkUtil.isNetworkAvailable(context)) {
            ToastUtil.show("正在用流量下载")
        }
        adapter.showProgress(videoBeanList, position)
        DownloadAnimationHelper(context, adContainer)
                .from(openDownloadText)
                .to(this.openDownloadText)
                .icon(UtilR.drawable.ic_fareach_download_icon)
                .playAnimation {
                    // The URL comes from the verified bean returned by the server, passed through
                    // videoUrlOneDownload.
                    val downloadUrl = ActivityHelper.videoUrlOneDownload(verifyEntry.vod_url)
                    viewModel.startDownload(downloadUrl, entry, position, verifyEntry)
                }
    }

    /**
     * Parses the latest downloadInfoJson as a list of DownloadInfoEntry. Invalid JSON or an empty
     * list shows no dialog.
     */
    private inner class DownloadInfoTask : Runnable {
        override fun run() {
            if (JsonUtil.isJsonValid(downloadInfoJson, DownloadInfoEntry::class.java )) {
                downloadInfos = JsonUtil.fromJson(downloadInfoJson,
                        object : TypeToken<List<DownloadInfoEntry>>() {}.type)
                if (downloadInfos.isNotEmpty()) {
                    showDownloadProgress(context, downloadInfos)
                }
            }
        }
    }

    /**
     * Stores the body, then replaces any pending task with one due in 500 ms. Several replies that
     * arrive close together therefore lead to one dialog, which reads the newest JSON.
     */
    fun fetchDownloadInfo(url: String, context: Context?, position: Int) {
        DebugLog2.e("xiaoming", "下载链接为：$url")
        HttpRequest.get(url, object : HttpRequest.HttpCallback {
            override fun onResponse(response: Response) {
                try {
                    downloadInfoJson = response.body!!.string()
                    if (handler != null) {
                        handler!!.removeCallbacks(downloadInfoTask)
                        handler!!.postDelayed(downloadInfoTask, 500)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }

            override fun onFailure(e: IOException) {
                DebugLog2.e("xiaoming", "get失败：$e")
            }
        })
    }

    /**
     * First step of the download chain: it reports vod_id and collection_id. Only an ok reply goes
     * on to requestVerifyAt with contentId, the episode id. Both failure branches show a toast and
     * stop.
     */
    fun requestDownloadStatis(vod_id: Int, collection_id: Int, contentId: Int, position: Int,
                              openDownloadText: TextView?, entry: BaseInfoEntity) {
        val map = HashMap<String, Any>()
        map["vod_id"] = vod_id
        map["collection_id"] = collection_id
        RetrofitCommonUtil.getInstance().getDownloadStatis(map)
                .compose(RxTransformers::toSimpleSingle)
                .compose(RxTransformers::exceptionTransformers)
                .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(baseDetailEntryResponse: BaseInitResponse<String>) {
                        if (baseDetailEntryResponse.isOk) {
                            requestVerifyAt(vod_id, contentId, position, openDownloadText, entry)
                        } else {
                            ToastUtil.show(baseDetailEntryResponse.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil.show("下载失败，请重新下载")
                    }
                })
    }
}
