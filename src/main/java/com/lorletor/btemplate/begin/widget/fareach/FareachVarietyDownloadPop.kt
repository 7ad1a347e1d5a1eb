/*
 * Shows a full-screen popup that lists a show's episodes for download and marks each one from the
 * local download history. Tapping an episode that is not yet downloaded may first go through ad
 * selection (selectAdAndDownload, then showAdThenDownload or continueWithoutAd). The download
 * itself runs getDownloadStatisInfo, prepareDownload, getDownloadVerifyInfo and
 * startDownloadAnimation in that order, ending in viewModel.startDownload. Tapping an unfinished
 * download asks the local service on MyRootApplication.p2pPort for progress, and refreshTask
 * parses the reply on the handler and opens a dialog whose confirm button cancels in the adapter
 * and calls deleteDownload. sortList, selectedIndex, streamid and downloadPercent carry state
 * between these steps.
 */
package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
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
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachDownloadVarietyAdapter
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.AdNumShowDao
import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.database.local.table.VideoDownloadEntity
import com.crease.componentd.data.entry.DownloadInfoEntry
import com.crease.componentd.data.entry.ad.AdPositionInfoEntry
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import com.crease.componentd.data.netData.RetrofitCommonUtil
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Response
import com.google.gson.reflect.TypeToken
import app.ads.RewardVideoAd
import transformer.RxTransformers
import http.HttpRequest
import network.NetworkUtil
import router.RouteNavigator
import helper.ActivityHelper
import helper.StorageUtil
import config.AppConfig
import config.JsonUtil as GsonUtil
import dialog.DialogUtil
import anim.FlyAnimation
import adshow.AdShowHelper as AdHelper
import rewardlistener.RewardAdListener as RewardAdCallback
import logging.DebugLog2
import utils.TextUtil
import utils.ToastUtil

/**
 * activity is only passed on to navigation and ads, index picks the episode that is checked and
 * scrolled to, and entry.id is matched against history rows and sent as vod_id.
 */
class FareachVarietyDownloadPop(
    activity: Activity?,
    private val context: Context,
    videoBeanList: List<BaseContentInfoBean>,
    indexValue: String?,
    index: Int,
    entry: BaseInfoEntity,
    private val viewModel: FareachInfoViewModel
): PopupWindow(context) {

    /**
     * Read from history at construction and read again on each tap of an unfinished episode; other
     * classes can read it but only this class sets it.
     */
    var downloadEntityList: List<VideoDownloadEntity> = ArrayList()
        private set
    /**
     * Resource id of the episode whose progress is being asked for; emptied before each lookup so
     * a value from an earlier tap never reaches the dialog or deleteDownload.
     */
    private var streamid: String = ""
    /**
     * Position of the tapped episode in originalList, so the index given to
     * viewModel.startDownload is the same whether or not sortList is reversed.
     */
    private var collectionIndex: Int = 0
    private val rootLayout: RelativeLayout
    private val recyclerView: RecyclerView
    private val sortView: TextView
    private val alreadyUsedText: TextView
    private val availableText: TextView
    private val openDownloadText: TextView
    private val openCacheLayout: RelativeLayout
    /**
     * Holds the same bean objects as videoBeanList, so flags set through the adapter show in both
     * lists; only the order can differ.
     */
    private val sortList = arrayListOf<BaseContentInfoBean>()
    private val vodId = entry.id
    /**
     * Keeps the caller's order for startDownloadAnimation, which maps a sortList position back to
     * an original index.
     */
    private val originalList: List<BaseContentInfoBean> = videoBeanList
    private val adapter: FareachDownloadVarietyAdapter

    init {
        // An episode counts as downloaded when a history row has id equal to entry.id and
        // collection_id equal to the episode id. complete == 1 also marks it finished. The flags
        // are set on the caller's bean objects, cleared first of what an earlier popup left.
        downloadEntityList = VideoDownloadDao.getInstance().queryHistory()
        if (downloadEntityList.isNotEmpty()){
            videoBeanList.forEach { it.setDownload(false); it.setCompleteDownload(false) }
            for (m in downloadEntityList.indices){
                if (downloadEntityList[m].id == entry.id){
                    for (p in videoBeanList.indices){
                        if (videoBeanList[p].id == downloadEntityList[m].collection_id){
                            videoBeanList[p].setDownload(true)
                            if (downloadEntityList[m].complete == 1){
                                videoBeanList[p].setCompleteDownload(true)
                            }

                        }
                    }
                }
            }
        }else{
            // With no history rows at all, only isDownload is cleared here, and isCompleteDownload
            // keeps whatever value the beans already had.
            for (p in videoBeanList.indices){
                if (videoBeanList[p].isDownload){
                    videoBeanList[p].setDownload(false)
                }
            }
        }

        val view = LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_variety_download, null)
        rootLayout = view.findViewById<RelativeLayout>(R.id.rl_fareach_view)
        recyclerView = view.findViewById<RecyclerView>(R.id.rv_fareach_list)
        sortView = view.findViewById<TextView>(R.id.tv_fareach_sort)
        alreadyUsedText = view.findViewById<TextView>(R.id.tv_fareach_already_used)
        availableText = view.findViewById<TextView>(R.id.tv_fareach_available)
        openDownloadText = view.findViewById<TextView>(R.id.tv_fareach_open_download)
        openCacheLayout = view.findViewById<RelativeLayout>(R.id.rl_fareach_open_cache)
        recyclerView.setLayoutManager(LinearLayoutManager(context))
        alreadyUsedText.text = "已用" + StorageUtil.getUsedSpace(context) + "，"
        availableText.text = "可用" + StorageUtil.getAvailableSpace(context)
        // At most one bean ends up checked, the one at index; an index outside the list leaves
        // every bean unchecked.
        for (i in videoBeanList.indices){
            if (index == i){
                videoBeanList[i].setCheck(true)
            }else{
                videoBeanList[i].setCheck(false)
            }
        }
        // addAll copies references, so reversing sortList reorders the list without touching
        // videoBeanList or originalList.
        sortList.addAll(videoBeanList)
        adapter = FareachDownloadVarietyAdapter(context, sortList)
        recyclerView.setAdapter(adapter)
        recyclerView.scrollToPosition(index)
        // sortView.isEnabled serves as the order flag. Each tap flips it, swaps the label and
        // reverses sortList in place, so two taps bring back the caller's order. Later taps pass
        // positions in the current order.
        view.findViewById<View>(R.id.ll_fareach_sort).setOnClickListener {
            if (sortView.isEnabled) {
                sortView.isEnabled = false
                sortView.text = "正序"
            } else {
                sortView.isEnabled = true
                sortView.text = "倒序"
            }
            sortList.reverse()
            adapter.notifyDataSetChanged()
            // After the order flips the old scroll offset points at different episodes, so the
            // list goes back to the top.
            recyclerView.scrollToPosition(0)
        }

        adapter.setOnItemClickListener(object : FareachDownloadVarietyAdapter.OnItemClickListener{
            override fun onItemClick(position: Int, view: TextView) {
                // 防抖处理
                if (ActivityHelper.isFastClick()) return
                if (!NetworkUtil.isNetworkAvailable(context)) {
                    ToastUtil.show("网络不可用，请检查网络")
                    return
                }
                // Saved for the cancel dialog, whose confirm button later acts on this position of
                // sortList.
                selectedIndex = position
                if (!sortList[position].isDownload){
                    ActivityHelper.recordClick()
                    // Ads are only considered for users who are neither VIP nor ad-free, and only
                    // when ad position 5 has entries; in every other case the download request
                    // goes out at once.
                    if (!AppConfig.isVip() && !AppConfig.isAdFree()
                        && !MyRootApplication.adInfo.ad_position_5.isNullOrEmpty()) {
                        // While free downloads remain, ads are skipped. The count drops in
                        // startDownloadAnimation only after verification succeeds, so 2 becomes 1
                        // on the first verified download.
                        if (AppConfig.getFreeDownloadNum() <= 0) {
                            val adList = MyRootApplication.adInfo.ad_position_5!!
                            // The starting ad index is the stored counter plus one, wrapping to 0.
                            // With 3 ads, a stored 1 gives 2, and a stored 2 or any larger value
                            // gives 0.
                            var num = AdNumShowDao.getInstance().getNum(24)
                            //防止越界
                            num = if (num >= adList.size - 1) {
                                0
                            } else {
                                num + 1
                            }
                            // Mode 1 passes adClick false and every other mode passes true. Only
                            // with adClick true can an entry whose new_user_has_ad is 0 go
                            // straight to the download.
                            if (AppConfig.getDownloadAdMode() == 1) {
                                selectAdAndDownload(
                                    adList,
                                    context,
                                    activity,
                                    entry,
                                    position,
                                    view,
                                    num,
                                    false
                                )
                            } else {
                                selectAdAndDownload(
                                    adList,
                                    context,
                                    activity,
                                    entry,
                                    position,
                                    view,
                                    num,
                                    true
                                )
                            }
                        } else {
                            getDownloadStatisInfo(
                                entry.id,
                                sortList[position].collection,
                                sortList[position].id,
                                position,
                                view,
                                entry
                            )
                        }
                    }else{
                        getDownloadStatisInfo(
                            entry.id,
                            sortList[position].collection,
                            sortList[position].id,
                            position,
                            view,
                            entry
                        )
                    }

                }else{
                    // For an unfinished download, the last history row (read anew, so that one started
                    // here counts) whose collection_id matches supplies streamid. Progress is then
                    // asked from the local service.
                    if (sortList[position].isCompleteDownload){
                        ToastUtil.show("你已经下载完该视频")
                    }else{
                        streamid = ""
                        downloadPercent = ""
                        downloadEntityList = VideoDownloadDao.getInstance().queryHistory()
                        for (m in downloadEntityList.indices){
                            if (sortList[position].id == downloadEntityList[m].collection_id){
                                streamid = downloadEntityList[m].streamid
                            }
                        }
                        // The progress query goes to a service on the loopback address at
                        // MyRootApplication.p2pPort, and getDownloadInfo handles the reply.
                        val apiUrl = "http://127.0.0.1:" + MyRootApplication.p2pPort + "/control?msg=download_info"
                        getDownloadInfo(apiUrl,context,position)
                    }
                }

            }

        })

        openCacheLayout.setOnClickListener {
            // The tap does nothing while MyRootApplication.isForeground is true; otherwise the
            // popup closes before the cache screen opens.
            if (MyRootApplication.isForeground) {
                return@setOnClickListener
            }
            dismiss()
            RouteNavigator.getInstance().build("/cache/myCacheActivity").withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(activity)
        }

        view.findViewById<View>(R.id.rl_fareach_top).setOnClickListener {
            dismiss()
        }

        // The height set here is replaced in showAsDropDown, so there the popup fills only the
        // area below its anchor.
        setContentView(view)
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT)
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = inc.tutal.deck.util.R.style.pop_shop_anim //设置加载动画
        setBackgroundDrawable(context.getResources().getDrawable(core.dmfh.mvvmx.R.color.popupwindow_background))
    }

    /**
     * First step of the download chain. It reports vod_id and collection_id, and only an ok reply
     * goes on to prepareDownload. A reply that is not ok shows its message, and an error shows a
     * generic failure toast. collectionId is the bean's collection value, while itemId is its id
     * and is sent as collection_id in the verify step.
     */
    fun getDownloadStatisInfo(
        vodId: Int,
        collectionId: Int,
        itemId: Int,
        position: Int,
        view: TextView,
        entry: BaseInfoEntity
    ) {
        val map = hashMapOf<String, Any>(
            "vod_id" to vodId,
            "collection_id" to collectionId
        )

        // 发起请求
        RetrofitCommonUtil.getApi().downloadStatis(map)
            .compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers)
            .subscribe(
                object : SingleObserver<BaseInitResponse<String>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onSuccess(t: BaseInitResponse<String>) {
                        if (t.isOk) {
                            prepareDownload(vodId, itemId, position, view, entry)
                        } else {
                            ToastUtil.show(t.message)
                        }
                    }

                    override fun onError(e: Throwable) {
                        ToastUtil.show("下载失败，请重新下载")
                    }
                }
            )
    }

    /**
     * Reads vod_token and cur_time from whatever bean is at position when this runs, so reversing
     * sortList before the statis reply arrives changes which episode's tokens are sent.
     */
    fun prepareDownload(
        vodId: Int,
        itemId: Int,
        position: Int,
        view: TextView,
        entry: BaseInfoEntity
    ) {
        val vodToken = sortList[position].vod_token
        val curTime = sortList[position].cur_time
        getDownloadVerifyInfo(vodToken, curTime, vodId, itemId, position, view, entry)
    }

    fun getDownloadVerifyInfo(
        vodToken: String,
        curTime: String,
        vodId: Int,
        itemId: Int,
        position: Int,
        view: TextView,
        entry: BaseInfoEntity
    ) {



        // Only the token, time and episode identity carry values; the other fields are sent as
        // empty strings.
        val map = hashMapOf<String, Any>(
            "vod_token" to vodToken,
            "cur_time" to curTime,
            "vod_id" to vodId,
            "collection_id" to itemId,
            "session_id" to "",      // 验证码留空
            "sig" to "",
            "nc_token" to "",
            "phone" to "",
            "code" to ""
        )

        // 发起请求
        FareachRetrofitUtil.getApi().getCollection(map)
            .compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers)
            .subscribe(object : SingleObserver<BaseInitResponse<BaseContentInfoBean>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onSuccess(t: BaseInitResponse<BaseContentInfoBean>) {
                    // A download starts only on an ok reply with a result bean, and that returned
                    // bean, not the list bean, supplies vod_url.
                    if (t.isOk && t.result != null) {
                        // 验证成功，开始下载
                        startDownloadAnimation(position, view, entry, t.result!!)
                    } else {
                        ToastUtil.show(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.show("下载失败，请重新下载")
                }
            })
    }


    /**
     * Called from refreshTask. downloadPercent takes the last entry whose resource equals
     * streamid; with no match it stays empty, and the message then shows 0%.
     */
    fun showDownloadInfoDialog(context: Context, downloadInfos: List<DownloadInfoEntry>) {
        // 取当前 streamid 的下载进度
        for (m in downloadInfos.indices){
            if (streamid == downloadInfos[m].resource){
                downloadPercent  = downloadInfos[m].download_percent.toString()
            }
        }

        // The dialog and its views are built once and reused. The listeners are set again on every
        // show, so they act on the current selectedIndex and streamid.
        if (downloadDialog == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.pop_layout_fareach_download_info_movies, null)
            messageText = view.findViewById<TextView>(R.id.tv_message)
            cancelText = view.findViewById<TextView>(R.id.tv_cancel)
            sureText = view.findViewById<TextView>(R.id.tv_sure)
            downloadDialog = DialogUtil.createDialog(context, view, true)
            downloadDialog!!.setCanceledOnTouchOutside(false)
        }

        if (TextUtil.isEmpty(downloadPercent)) {
            messageText!!.text = "该视频已下载0%，是否取消下载？"
        } else {
            messageText!!.text = "该视频已下载${downloadPercent}%，是否取消下载？"
        }
        cancelText!!.setOnClickListener {
            downloadDialog!!.dismiss()
        }
        // Confirm cancels in the adapter at selectedIndex. It also tells the service to delete,
        // but only when a streamid was found; with none, the history row stays in place.
        sureText!!.setOnClickListener {
            adapter.cancelDownload(sortList,selectedIndex)
            downloadDialog!!.dismiss()
            if (!TextUtil.isEmpty(streamid)) {
                deleteDownload(streamid)
            }
        }
        downloadDialog!!.show()
    }

    /**
     * Asks the local service to remove the resource with type=5. The history row is deleted in the
     * response callback, which runs for any response whatever its status, while a failure is only
     * logged.
     */
    fun deleteDownload(streamid: String) {
        val url = "http://127.0.0.1:" + MyRootApplication.p2pPort + "/download_control?resource=" + streamid + "&type=5"
        DebugLog2.e("zhangsan", "删除链接为：$url")
        HttpRequest.get(url, object : HttpRequest.HttpCallback {
            override fun onResponse(response: Response) {
                DebugLog2.e("zhangsan", "成功")
                VideoDownloadDao.getInstance().deleteHistory(streamid)
            }

            override fun onFailure(e: IOException) {
                DebugLog2.e("zhangsan", "get失败：$e")
            }
        })
    }

    /**
     * Created while the popup is being constructed, so it posts to that thread's looper, and
     * refreshTask runs there. Like every property declared below the init block, it is set only
     * after init has run, so init can use it only inside listeners that fire later.
     */
    var handler: Handler? = Handler() // 主线程 Handler
        private set
    private var downloadPercent :String = ""
    /**
     * Last list parsed by refreshTask; it is replaced on each successful parse.
     */
    private var downloadInfos: List<DownloadInfoEntry> = ArrayList()
    private var downloadDialog: Dialog? = null
    private var messageText: TextView? = null
    private var cancelText: TextView? = null
    private var sureText: TextView? = null
    /**
     * Position in sortList of the latest tapped episode; the dialog's confirm button reads it.
     */
    private var selectedIndex = 0
    /**
     * Parses the saved reply into a list only when isJson accepts the text. An empty list opens no
     * dialog.
     */
    private val refreshTask = object : Runnable {
        override fun run() {
            if (GsonUtil.isJson(downloadInfoJson, DownloadInfoEntry::class.java)) {
                downloadInfos =
                    GsonUtil.fromJson(
                        downloadInfoJson, object : TypeToken<List<DownloadInfoEntry?>?>() {}.type
                    )
                if (downloadInfos.size > 0) {
                    showDownloadInfoDialog(context, downloadInfos)
                }
            }
        }
    }

    /**
     * Goes straight to the download chain in three cases: adClick is true and new_user_has_ad is
     * 0, or the ad switch is not 1, or the last ad time is within interval_time. Because && binds
     * before ||, adClick only guards the first case. Otherwise it closes the popup, stores index
     * and shows a reward ad, and this method makes no download call.
     */
    fun showAdThenDownload(
        context: Context?, activity: Activity?, adInfo: AdPositionInfoEntry,
        index: Int, entry: BaseInfoEntity, position: Int, view: TextView, adClick: Boolean
    ) {
        if (adClick && adInfo.new_user_has_ad == 0 || AppConfig.getAdSwitch() != 1
            || ActivityHelper.isInInterval(AppConfig.getLastAdTime(), adInfo.interval_time)) {
            getDownloadStatisInfo(entry.id, sortList[position].collection, sortList[position].id, position, view, entry)
        } else {
            dismiss()
            AdNumShowDao.getInstance().updateDownloadIndex(index)
            val adId = adInfo.sdk_ad_id
            val rewardVideoAd = RewardVideoAd(activity!!, adId)
            val downloadResult = RewardAdCallback(context!!, null, rewardVideoAd)
            AdHelper.showRewardAd(
                rewardVideoAd, rootLayout, adInfo, downloadResult,
                activity, entry.id, sortList[position].collection
            )
        }
    }

    /**
     * Used for ad source 4. It downloads only when adClick is true and new_user_has_ad is 0;
     * otherwise it closes the popup and stores index, showing no ad and starting no download.
     */
    fun continueWithoutAd(
        context: Context?, activity: Activity?, adInfo: AdPositionInfoEntry,
        index: Int, entry: BaseInfoEntity, position: Int, view: TextView, adClick: Boolean
    ) {
        if (adClick && adInfo.new_user_has_ad == 0) {
            getDownloadStatisInfo(entry.id, sortList[position].collection, sortList[position].id, position, view, entry)
        } else {
            dismiss()
            AdNumShowDao.getInstance().updateDownloadIndex(index)
        }
    }




    /**
     * Picks the ad at index. Only sources 4 and 5 are handled, and any other source does nothing.
     * An ad with num > 0 is capped: once its counter (30 for source 4, 103 for source 5) reaches
     * num, the next entry is tried; once every entry is capped, the walk stops with no ad and no
     * download.
     */
    fun selectAdAndDownload(adInfoDetailEntryList: List<AdPositionInfoEntry>, context: Context?, activity: Activity?, entry: BaseInfoEntity, position: Int, view: TextView, index: Int, adClick: Boolean, tried: Int = 0) {
        // tried counts the entries looked at, so the walk ends after one full lap. With 3 entries
        // at most 3 calls are made, and the third call that finds a capped entry makes a fourth
        // that returns at once.
        if (tried == adInfoDetailEntryList.size) return
        // index must lie inside the list; the caller's wrap and the wraps below keep it there.
        val adEntry = adInfoDetailEntryList[index]
        if (adEntry.ad_source_id == 4) {

            if (adEntry.num > 0) {
                if (adEntry.num > AdNumShowDao.getInstance().getNum(30)) {
                    continueWithoutAd(context, activity, adEntry, index, entry, position, view, adClick)
                } else {
                    // 下一个广告
                    var i = index + 1
                    // Wraps past the end, so index 2 in a 3-entry list moves on to 0.
                    if (i == adInfoDetailEntryList.size) {
                        i = 0
                    }



                    selectAdAndDownload(adInfoDetailEntryList, context, activity, entry, position, view, i, adClick, tried + 1)
                }

            } else {
                continueWithoutAd(context, activity, adEntry, index, entry, position, view, adClick)
            }
        } else if (adEntry.ad_source_id == 5) {
            if (adEntry.num > 0) {
                if (adEntry.num > AdNumShowDao.getInstance().getNum(103)) {
                    showAdThenDownload(context, activity, adEntry, index, entry, position, view, adClick)
                } else {
                    // 下一个广告
                    var i = index + 1
                    // Same wrap as for source 4: the last entry moves on to the first.
                    if (i == adInfoDetailEntryList.size) {
                        i = 0
                    }
                    selectAdAndDownload(adInfoDetailEntryList, context, activity, entry, position, view, i, adClick, tried + 1)
                }

            } else {
                showAdThenDownload(context, activity, adEntry, index, entry, position, view, adClick)
            }
        }
    }

    /**
     * 弹窗高度的动态计算，可以和锚点View的bottom顶部对齐
     */
    override fun showAsDropDown(anchor: View) {
        // Height is the screen height minus the anchor's visible bottom plus the status bar. With
        // 2000 px, a bottom of 800 and a status bar of 60, it is 1260.
        val rect = Rect()
        anchor.getGlobalVisibleRect(rect)
        val h = anchor.resources.displayMetrics.heightPixels - rect.bottom
        height = h + ActivityHelper.getStatusBarHeight(context)
        super.showAsDropDown(anchor)
    }

    fun startDownloadAnimation(
        position: Int,
        view: TextView,
        entry: BaseInfoEntity,
        downloadEntry: BaseContentInfoBean
    ) {
        // The free count drops only while it is above zero, so it never goes negative.
        if (AppConfig.getFreeDownloadNum() > 0){
            AppConfig.setFreeDownloadNum(AppConfig.getFreeDownloadNum() - 1)
        }
        // Marks the episode in the adapter before the animation, so a second tap during the
        // animation sees isDownload and takes the progress path.
        adapter.addDownload(sortList, position)
        // Takes the last original index whose collection equals the tapped one. If none matches,
        // collectionIndex keeps its earlier value. In a reversed list of 10 distinct collections,
        // position 0 gives 9.
        for (j in originalList.indices){
            if (sortList[position].collection == originalList[j].collection){
                collectionIndex = j
            }
        }
        FlyAnimation(context, rootLayout)
            .setStartView(view)
            .setEndView(openDownloadText)
            .setImageRes(inc.tutal.deck.util.R.drawable.ic_fareach_download_icon)
            .playAnimation {
                // The download starts only when the fly animation finishes, using the URL built
                // from the verified bean.
                val downloadUrl = ActivityHelper.videoUrlOneDownload(downloadEntry.vod_url)
                viewModel.startDownload(downloadUrl, entry, collectionIndex, downloadEntry)
            }
    }

    /**
     * Written in the HTTP callback and read later by refreshTask on the handler's thread.
     */
    private var downloadInfoJson: String? = null

    /**
     * 请求 /control?msg=download_info，
     * 把返回的下载信息保存下来，500ms 后交给 refreshTask 解析
     */
    fun getDownloadInfo(apiUrl: String, context: Context?, position: Int) {
        DebugLog2.e("zhangsan", "下载链接为：$apiUrl")
        HttpRequest.get(apiUrl,object : HttpRequest.HttpCallback {
            override fun onResponse(response: Response) {
                try {
                    downloadInfoJson = response.body!!.string()
                    // Removing before posting means replies that arrive within 500 ms of each
                    // other lead to one parse, of the latest body.
                    handler?.apply {
                        removeCallbacks(refreshTask)
                        postDelayed(refreshTask, 500)
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            override fun onFailure(e: IOException) {
                DebugLog2.e("zhangsan", "get失败：$e")
            }

        })
    }

}
