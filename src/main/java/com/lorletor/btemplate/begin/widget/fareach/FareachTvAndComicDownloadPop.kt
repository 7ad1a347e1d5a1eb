package com.lorletor.btemplate.begin.widget.fareach

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.api.FareachRetrofitUtil
import com.lorletor.btemplate.begin.detail.ui.FareachInfoViewModel
import com.lorletor.btemplate.begin.widget.fareach.adapter.FareachDownloadTvAndComicAdapter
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
import core.dmfh.mvvmx.R.color
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import inc.tutal.deck.util.R.drawable
import inc.tutal.deck.util.R.style
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Response
import app.ads.RewardVideoAd
import anim.FlyAnimation as DownloadFlyAnimation
import rewardlistener.RewardAdListener as RewardAdLoader
import dialog.DialogUtil
import config.AppConfig
import config.JsonUtil
import network.NetworkUtil
import router.RouteNavigator
import helper.ActivityHelper
import helper.StorageUtil
import transformer.RxTransformers
import http.HttpRequest
import logging.DebugLog2
import utils.TextUtil
import utils.ToastUtil
import adshow.AdShowHelper

// 适用于电视剧和动漫的下载弹窗
class FareachTvAndComicDownloadPop(
    activity: Activity?,
    private val mContext: Context,
    private var videoBeanList: List<BaseContentInfoBean>,
    index: Int,
    entry: BaseInfoEntity,
    private var viewModel: FareachInfoViewModel,
) :
    PopupWindow(mContext) {

    /**
     * Local download history, read from VideoDownloadDao when the popup is built and read again
     * when a downloading episode is tapped. Outside code can read it but only this class replaces
     * it.
     */
    var downloadEntityList: List<VideoDownloadEntity> = ArrayList()
        private set
    private var downloadInfos: List<DownloadInfoEntry> = ArrayList()
    /**
     * Handler() with no arguments binds to the Looper of the thread that builds the popup.
     * DownloadInfoLoader runs there, so the progress dialog is shown from that thread rather than
     * from the HTTP callback thread.
     */
    private var handler: Handler? = Handler()
    /**
     * Written by the HTTP callback in startDownloadRequest and read later by DownloadInfoLoader.
     * It holds the raw body of the last download_info reply.
     */
    private var downloadInfoJson: String? = null // 正在下载的信息
    /**
     * Stream id of the tapped episode, taken from its history record. It is cleared before each
     * progress request and stays empty when no record matches, in which case cancelling deletes
     * nothing.
     */
    private var selectedStreamId: String = ""
    /**
     * Percent text shown in the cancel dialog. It is reset to empty before each request, so an
     * episode with no matching progress entry shows 0%.
     */
    private var downloadPercent: String = ""
    /**
     * Position in sortList of the last tapped episode. The cancel dialog uses it to refresh that
     * item.
     */
    private var selectedIndex = 0
    /**
     * Index in videoBeanList, the original order, of the episode being downloaded.
     * playDownloadAnimation fills it from sortList by matching collection values.
     */
    private var sourceIndex = 0

    private val downloadInfoLoader = DownloadInfoLoader() // 获取正在下载的信息
    /**
     * The adapter is built over this list, but its items are then set from sortList through
     * setItemsAndSelect.
     */
    private val displayList = mutableListOf<BaseContentInfoBean>() //用来显示的集合
    /**
     * Starts in the same order as videoBeanList and is reversed in place by the sort toggle. Every
     * adapter position is used as an index into it.
     */
    private val sortList = mutableListOf<BaseContentInfoBean>() //顺序的集合
    private var downloadConfirmDialog: Dialog? = null
    private var messageView: TextView? = null
    private var cancelView: TextView? = null
    private var sureView: TextView? = null
    private lateinit var rootLayout: RelativeLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var sortButton: TextView
    private lateinit var alreadyUsedText: TextView
    private lateinit var availableText: TextView
    private lateinit var openDownloadText: TextView
    private lateinit var openCacheLayout: RelativeLayout
    private lateinit var adapter: FareachDownloadTvAndComicAdapter

    init {
        // Download history is matched to this entry by id, then each history record's
        // collection_id is matched against the bean ids to set the downloaded and completed flags.
        // Flags an earlier popup left on the beans are cleared first.
        downloadEntityList = VideoDownloadDao.getInstance().queryHistory()
        // With no history at all, only isDownload is cleared and isCompleteDownload is left as the
        // beans carry it.
        if (downloadEntityList.size > 0) {
            videoBeanList.forEach { it.isDownload = false; it.isCompleteDownload = false }
            // Example: a history record with id equal to entry.id and collection_id 57, complete
            // 1, sets both isDownload and isCompleteDownload on the bean whose id is 57. A record
            // for another series is skipped.
            downloadEntityList.indices.forEach { historyIndex ->
                if (downloadEntityList[historyIndex].id == entry.id) {
                    videoBeanList.indices.forEach { itemIndex ->
                        if (videoBeanList[itemIndex].id == downloadEntityList[historyIndex].collection_id) {
                            videoBeanList[itemIndex].isDownload = true
                            if (downloadEntityList[historyIndex].complete == 1) {
                                videoBeanList[itemIndex].isCompleteDownload = true
                            }
                        }
                    }
                }
            }
        } else {
            videoBeanList.indices.forEach { i ->
                if (videoBeanList[i].isDownload) {
                    videoBeanList[i].isDownload = false
                }
            }
        }
        val popLayout = LayoutInflater.from(mContext)
            .inflate(R.layout.pop_layout_fareach_tv_download, null)
        rootLayout = popLayout.findViewById(R.id.rl_fareach_view)
        recyclerView = popLayout.findViewById(R.id.rv_fareach_list)
        sortButton = popLayout.findViewById(R.id.tv_fareach_sort)
        alreadyUsedText = popLayout.findViewById(R.id.tv_fareach_already_used)
        availableText = popLayout.findViewById(R.id.tv_fareach_available)
        openDownloadText = popLayout.findViewById(R.id.tv_fareach_open_download)
        openCacheLayout = popLayout.findViewById(R.id.rl_fareach_open_cache)
        // Six episode cells per row.
        recyclerView.layoutManager = GridLayoutManager(mContext, 6)
        // The used and available sizes come from StorageUtil and are shown side by side, with a
        // comma between them.
        alreadyUsedText.text = "已用" + StorageUtil.getUsedSize(mContext) + "，"
        availableText.text = "可用" + StorageUtil.getAvailableSize(mContext)

        // 标记传过来的选中项
        videoBeanList.indices.forEach { itemIndex ->
            if (index == itemIndex) {
                // Only the bean at the passed index is checked. An index outside the list leaves
                // every bean unchecked.
                videoBeanList[itemIndex].isCheck = true
            } else {
                videoBeanList[itemIndex].isCheck = false
            }
        }
        // Copies references, not beans, so the isDownload and isCheck flags changed later are
        // shared with videoBeanList.
        sortList.addAll(videoBeanList)
        adapter = FareachDownloadTvAndComicAdapter(mContext, displayList)
        recyclerView.adapter = adapter
        popLayout.findViewById<View>(R.id.ll_fareach_sort).setOnClickListener { // 正序倒序切换
            // The button's enabled state doubles as the sort-direction flag. Each tap flips it,
            // swaps the label and reverses sortList in place, and the list scrolls back to the
            // top.
            if (sortButton.isEnabled) {
                sortButton.isEnabled = false
                sortButton.text = "正序"
            } else {
                sortButton.isEnabled = true
                sortButton.text = "倒序"
            }
            sortList.reverse()
            adapter.notifyDataSetChanged()
            // 重置滚动位置
            recyclerView.scrollToPosition(0)
        }

        adapter.setOnItemClickListener(object : FareachDownloadTvAndComicAdapter.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView) {
                // Taps that ActivityHelper.isFastClick reports as too close together are dropped,
                // so one episode is not started twice.
                if (ActivityHelper.isFastClick()) {
                    return
                }
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    ToastUtil.show("网络不可用，请检查网络")
                } else {
                    selectedIndex = position
                    // 如果下载过，则提醒是否要取消下载
                    if (!sortList[position].isDownload) {
                        ActivityHelper.prepareAd()
                        // VIP and trial users, users with download quota left, and ad positions
                        // with no entries all skip the ad walk and go straight to
                        // getDownloadStatisInfo.
                        if (!AppConfig.isVip() && !AppConfig.isTrialUser()) {
                            val adInfoDetailEntryList = MyRootApplication.adPosition.ad_position_5
                            if (adInfoDetailEntryList != null && adInfoDetailEntryList.isNotEmpty()) {
                                if (AppConfig.getDownloadQuota() <= 0) { // 没有免费次数，轮到下一个广告源
                                    // The stored counter 24 picks the source after the last one
                                    // used, wrapping around. With 3 sources, a stored 2 gives 0
                                    // and a stored 0 gives 1. A stored value past the end also
                                    // wraps to 0.
                                    var startIndex = AdNumShowDao.getInstance().getNum(24)
                                    startIndex =
                                        if (startIndex >= adInfoDetailEntryList.size - 1) {
                                            0
                                        } else {
                                            startIndex + 1
                                        }
                                    // Ad mode 1 passes isNewUser false. Any other mode passes
                                    // true, which lets a source whose new_user_has_ad is 0 skip
                                    // the ad and download directly.
                                    if (AppConfig.getAdMode() == 1) {
                                        tryAdSources(
                                            adInfoDetailEntryList,
                                            mContext,
                                            activity,
                                            entry,
                                            position,
                                            textView,
                                            startIndex,
                                            false
                                        )
                                    } else {
                                        tryAdSources(
                                            adInfoDetailEntryList,
                                            mContext,
                                            activity,
                                            entry,
                                            position,
                                            textView,
                                            startIndex,
                                            true
                                        )
                                    }
                                } else {
                                    // 还有免费下载次数，直接下载
                                    getDownloadStatisInfo(
                                        entry.id,
                                        sortList[position].collection,
                                        sortList[position].id,
                                        position,
                                        textView,
                                        entry
                                    )
                                }
                            } else {
                                // 当前没获取到广告信息，进行下载流程
                                getDownloadStatisInfo(
                                    entry.id,
                                    sortList[position].collection,
                                    sortList[position].id,
                                    position,
                                    textView,
                                    entry
                                )
                            }
                        } else {
                            getDownloadStatisInfo(
                                entry.id,
                                sortList[position].collection,
                                sortList[position].id,
                                position,
                                textView,
                                entry
                            )
                        }
                    } else {
                        if (sortList[position].isCompleteDownload) {
                            ToastUtil.show("你已经下载完该视频")
                        } else {
                            // History is read anew, so that one started here counts. If several
                            // history records match, the last one wins.
                            selectedStreamId = ""
                            downloadPercent = ""
                            // History is queried again here, so a download started during this
                            // popup has a record to match by collection_id.
                            downloadEntityList = VideoDownloadDao.getInstance().queryHistory()
                            downloadEntityList.indices.forEach { index ->
                                if (sortList[position].id == downloadEntityList[index].collection_id) {
                                    selectedStreamId =
                                        downloadEntityList[index].streamid
                                }
                            }
                            // Asks the local p2p service, on MyRootApplication.p2pPort, for the
                            // progress of current downloads. Its reply ends in
                            // showDownloadProgressDialog.
                            val baseUrl =
                                "http://127.0.0.1:" + MyRootApplication.p2pPort + "/control?msg=download_info"
                            startDownloadRequest(baseUrl, mContext, position)
                        }
                    }
                }
            }
        })

        openCacheLayout.setOnClickListener { // 跳转缓存
            // The tap does nothing while MyRootApplication.isForeground is true. Otherwise the
            // popup is closed and the cache screen opens with a fade.
            if (MyRootApplication.isForeground) {
                return@setOnClickListener
            }
            dismiss()
            RouteNavigator.getInstance().build("/cache/myCacheActivity")
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigate(activity)
        }

        // The area above the list acts as a close button.
        popLayout.findViewById<View>(R.id.rl_fareach_top).setOnClickListener {
            dismiss()
        }
        // A full-screen, focusable popup that also takes outside touches. The background drawable
        // fills the area around the content.
        contentView = popLayout
        setWidth(WindowManager.LayoutParams.MATCH_PARENT)
        setHeight(WindowManager.LayoutParams.MATCH_PARENT)
        isTouchable = true
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = style.pop_shop_anim
        setBackgroundDrawable(mContext.resources.getDrawable(color.popupwindow_background))
        // The initial order still matches videoBeanList, so the passed index picks the same
        // episode in sortList. The list is scrolled so that episode is visible.
        adapter.setItemsAndSelect(sortList, index)
        recyclerView.scrollToPosition(index)
    }

    fun getDownloadStatisInfo(
        vodId: Int,
        collectionId: Int,
        itemId: Int,
        position: Int,
        textView: TextView,
        entry: BaseInfoEntity,
    ) {
        // collection_id is given the bean's collection value here, while the bean id travels on as
        // itemId.
        val params: MutableMap<String, Any> = HashMap()
        params["vod_id"] = vodId
        params["collection_id"] = collectionId
        // First of two server calls. Only an OK reply moves on to prepareDownloadVerify; a failed
        // reply shows its message, and an error shows a generic retry toast.
        RetrofitCommonUtil.getInstance().statisInfo(params)
            .compose { upstream: Single<BaseInitResponse<String>> ->
                RxTransformers.toSimpleSingle(
                    upstream
                )
            }
            .compose { upstream: Single<BaseInitResponse<String>> -> RxTransformers.exceptionTransformers(upstream) }
            .subscribe(object : SingleObserver<BaseInitResponse<String>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(baseInitResponse: BaseInitResponse<String>) {
                    if (baseInitResponse.isOk) {
                        prepareDownloadVerify(vodId, itemId, position, textView, entry)
                    } else {
                        ToastUtil.show(baseInitResponse.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.show("下载失败，请重新下载")
                }
            })
    }

    /**
     * The position parameter and the context are not used; progress is matched by selectedStreamId
     * instead.
     */
    fun startDownloadRequest(url: String, context: Context?, position: Int) {
        DebugLog2.e("devlog", "下载链接为：$url")
        HttpRequest.get(url, object : HttpRequest.HttpCallback {
            override fun onResponse(response: Response) {
                try {
                    // Reads the whole body as text. An IOException while reading is only printed,
                    // and no dialog follows.
                    downloadInfoJson = response.body!!.string()
                    if (getHandler() != null) {
                        // Pending parses are removed before a new one is posted, so replies that
                        // arrive within 500 ms of each other produce only one dialog, built from
                        // the latest body.
                        getHandler()!!.removeCallbacks(downloadInfoLoader)
                        // 延迟500毫秒后解析下载信息
                        getHandler()!!.postDelayed(
                            downloadInfoLoader,
                            500
                        )
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }

            override fun onFailure(e: IOException) {
                DebugLog2.e("devlog", "get失败：$e")
            }
        })
    }

    /**
     * Type 5 on download_control is the request used to delete this stream. DeleteHistoryCallback
     * then removes its local history record.
     */
    fun deleteStreamResource(streamid: String) {
        val baseUrl =
            "http://127.0.0.1:" + MyRootApplication.p2pPort + "/download_control?resource=" + streamid + "&type=5"
        DebugLog2.e("devlog", "删除链接为：$baseUrl")
        HttpRequest.get(baseUrl, DeleteHistoryCallback(streamid))
    }

    // 获取下载验证信息的回掉
    fun getDownloadVerifyInfo(
        vod_token: String, curTime: String, vodId: Int, itemId: Int,
        position: Int, textView: TextView, entry: BaseInfoEntity,
    ) {
        // Sends the token and time taken from the episode bean, together with the series id and
        // the bean id as collection_id. The session, signature, phone and code fields are sent as
        // empty strings.
        val params: MutableMap<String, Any> = HashMap()
        params["vod_token"] = vod_token
        params["cur_time"] = curTime
        params["vod_id"] = vodId
        params["collection_id"] = itemId
        params["session_id"] = ""
        params["sig"] = ""
        params["nc_token"] = ""
        params["phone"] = ""
        params["code"] = ""
        FareachRetrofitUtil.getInstance().getCollection(params)
            .compose { upstream: Single<BaseInitResponse<BaseContentInfoBean>> ->
                RxTransformers.toSimpleSingle(
                    upstream
                )
            }
            .compose { upstream: Single<BaseInitResponse<BaseContentInfoBean>> ->
                RxTransformers.exceptionTransformers(upstream)
            }
            .subscribe(object : SingleObserver<BaseInitResponse<BaseContentInfoBean>> {
                override fun onSubscribe(d: Disposable) {}
                override fun onSuccess(baseInitResponse: BaseInitResponse<BaseContentInfoBean>) {
                    // A reply must be OK and carry a result. That result becomes verifyEntry,
                    // whose vod_url is later used to fetch the video.
                    if (baseInitResponse.isOk && baseInitResponse.result != null) {
                        // 下载从这里开始
                        playDownloadAnimation(position, textView, entry, baseInitResponse.result!!)
                    } else {
                        ToastUtil.show(baseInitResponse.message)
                    }
                }

                override fun onError(e: Throwable) {
                    ToastUtil.show("下载失败，请重新下载")
                }
            })
    }

    fun prepareDownloadVerify(
        vodId: Int,
        itemId: Int,
        position: Int,
        textView: TextView,
        entry: BaseInfoEntity,
    ) {
        // Reads vod_token and cur_time from the bean at position in sortList's order at the time
        // of the call.
        val vodToken = sortList[position].vod_token
        val curTime = sortList[position].cur_time
        getDownloadVerifyInfo(vodToken, curTime, vodId, itemId, position, textView, entry)
    }

    fun showDownloadProgressDialog(
        context: Context?,
        downloadInfos: List<DownloadInfoEntry>,
    ) {

        // If several progress entries share the selected stream id, the last one sets the percent.
        // Entries with an empty resource are skipped.
        downloadInfos.indices.forEach {
            if (!TextUtil.isEmpty(downloadInfos[it].resource) && selectedStreamId == downloadInfos[it].resource) {
                downloadPercent = downloadInfos[it].download_percent.toString()
            }
        }

        // The dialog and its views are built once and reused on later taps. The click listeners
        // are set again each time, so they always act on the current selectedIndex and
        // selectedStreamId.
        if (downloadConfirmDialog == null) {
            val contentView = LayoutInflater.from(context)
                .inflate(R.layout.pop_layout_fareach_download_info_movies, null)
            messageView = contentView.findViewById(R.id.tv_message)
            cancelView = contentView.findViewById(R.id.tv_cancel)
            sureView = contentView.findViewById(R.id.tv_sure)
            downloadConfirmDialog = DialogUtil.createDialog(context, contentView, true)
            downloadConfirmDialog!!.setCanceledOnTouchOutside(false)
        }
        if (TextUtil.isEmpty(downloadPercent)) {
            messageView!!.text = "该视频已下载0%，是否取消下载？"
        } else {
            messageView!!.text = "该视频已下载$downloadPercent%，是否取消下载？"
        }
        cancelView!!.setOnClickListener {
            downloadConfirmDialog!!.dismiss()
        }
        // Confirming refreshes the tapped item and closes the dialog. It then deletes the stream
        // only when a stream id was found in history.
        sureView!!.setOnClickListener {
            adapter.refreshItems(sortList, selectedIndex)
            downloadConfirmDialog!!.dismiss()
            if (!TextUtil.isEmpty(selectedStreamId)) {
                deleteStreamResource(selectedStreamId)
            }
        }
        downloadConfirmDialog!!.show()
    }

    /**
     * 下载前看广告
     */
    fun showAdBeforeDownload(
        context: Context?, activity: Activity?, adInfo: AdPositionInfoEntry,
        index: Int, entry: BaseInfoEntity, position: Int, textView: TextView,
        isNewUser: Boolean,
    ) {
        // The ad is skipped and the download starts directly in three cases: a new user on a
        // source with new_user_has_ad 0, an ad switch other than 1, or a last ad still within
        // interval_time.
        if ((isNewUser && adInfo.new_user_has_ad == 0) || AppConfig.getAdSwitch() != 1
            || ActivityHelper.isWithinInterval(AppConfig.getLastAdTime(), adInfo.interval_time)
        ) {
            getDownloadStatisInfo(
                entry.id,
                sortList[position].collection,
                sortList[position].id,
                position,
                textView,
                entry
            )
        } else {
            // The popup is closed before the reward ad shows. The chosen source index is saved
            // through updateDownloadIndex, and the series id and collection are handed to
            // AdShowHelper. No download is started in this branch.
            dismiss()
            AdNumShowDao.getInstance().updateDownloadIndex(index)
            val rewardVideoAd =
                RewardVideoAd(activity!!, adInfo.sdk_ad_id)
            val rewardAdLoader = RewardAdLoader(context!!, null, rewardVideoAd)
            AdShowHelper.showRewardAd(
                rewardVideoAd,
                rootLayout,
                adInfo,
                rewardAdLoader,
                activity,
                entry.id,
                sortList[position].collection
            )
        }
    }

    /**
     * 可以不看广告进行下载
     */
    fun downloadWithoutAd(
        context: Context?, activity: Activity?, adInfo: AdPositionInfoEntry,
        index: Int, entry: BaseInfoEntity, position: Int, textView: TextView,
        isNewUser: Boolean,
    ) {
        // Only a new user on a source with new_user_has_ad 0 downloads here. Otherwise the popup
        // closes and the source index is saved through updateDownloadIndex.
        if (isNewUser && adInfo.new_user_has_ad == 0) {
                getDownloadStatisInfo(
                    entry.id,
                    sortList[position].collection,
                    sortList[position].id,
                    position,
                    textView,
                    entry
                )
        } else {
            dismiss()
            AdNumShowDao.getInstance().updateDownloadIndex(index)
        }
    }

    fun tryAdSources(
        adInfoDetailEntryList: List<AdPositionInfoEntry>, context: Context?, activity: Activity?,
        entry: BaseInfoEntity, position: Int, textView: TextView, index: Int,
        isNewUser: Boolean, tried: Int = 0,
    ) {
        // Source 4 leads to downloadWithoutAd and source 5 to showAdBeforeDownload. A num above 0
        // caps use by a stored count (counter 30 for source 4, 103 for source 5), and a num of 0
        // or less means no cap. Once every source is capped, the walk stops with no ad and no download.
        if (tried == adInfoDetailEntryList.size) return
        // Walk example with 3 sources, starting at index 2. If that source is capped, the walk
        // goes to index 0 with tried 1, then to index 1 with tried 2. If those are capped too, the
        // next call has tried 3 and returns.
        val adInfoDetailEntry = adInfoDetailEntryList[index]
        // A source id other than 4 or 5 ends the walk with no ad and no download.
        if (adInfoDetailEntry.ad_source_id == 4) {
            if (adInfoDetailEntry.num > 0) {
                // Source 4 is used while its configured num is above the shown count in counter
                // 30. For example, num 3 with 3 already shown moves on to the next source.
                if (adInfoDetailEntry.num > AdNumShowDao.getInstance().getNum(30)) { // 配置次数大于已展示次数就走此广告源，否则走下一个广告源
                    downloadWithoutAd(
                        context,
                        activity,
                        adInfoDetailEntry,
                        index,
                        entry,
                        position,
                        textView,
                        isNewUser
                    )
                } else {
                    if (index + 1 == adInfoDetailEntryList.size) { // 到末尾则从第一个开始
                        tryAdSources(
                            adInfoDetailEntryList, context, activity, entry, position,
                            textView, 0,
                            isNewUser, tried + 1
                        )
                    } else {
                        tryAdSources(
                            adInfoDetailEntryList, context, activity, entry, position,
                            textView, index + 1,
                            isNewUser, tried + 1
                        )
                    }
                }
            } else {
                downloadWithoutAd(
                    context,
                    activity,
                    adInfoDetailEntry,
                    index,
                    entry,
                    position,
                    textView,
                    isNewUser
                )
            }
        } else if (adInfoDetailEntry.ad_source_id == 5) {
            if (adInfoDetailEntry.num > 0) {
                // Source 5 follows the same rule as source 4, using counter 103 for the shown
                // count.
                if (adInfoDetailEntry.num > AdNumShowDao.getInstance().getNum(103)) {
                    showAdBeforeDownload(
                        context,
                        activity,
                        adInfoDetailEntry,
                        index,
                        entry,
                        position,
                        textView,
                        isNewUser
                    )
                } else {
                    if (index + 1 == adInfoDetailEntryList.size) {
                        tryAdSources(
                            adInfoDetailEntryList, context, activity, entry, position,
                            textView, 0,
                            isNewUser, tried + 1
                        )
                    } else {
                        tryAdSources(
                            adInfoDetailEntryList, context, activity, entry, position,
                            textView, index + 1,
                            isNewUser, tried + 1
                        )
                    }
                }
            } else {
                showAdBeforeDownload(
                    context,
                    activity,
                    adInfoDetailEntry,
                    index,
                    entry,
                    position,
                    textView,
                    isNewUser
                )
            }
        }
    }

    /**
     * Fills the screen from the anchor's bottom edge down, including the navigation bar. For
     * example, a 2000 px screen, an anchor bottom at 600 and a 120 px bar give a height of 2000 −
     * 600 + 120 = 1520 px.
     */
    override fun showAsDropDown(anchor: View) { // 获取控件在屏幕上的位置
        val location = Rect()
        anchor.getGlobalVisibleRect(location)
        // 计算弹窗的高度
        val windowHeight = anchor.resources.displayMetrics.heightPixels
        val windowNavHeight = ActivityHelper.getNavigationBarHeight(mContext)
        height = windowHeight - location.bottom + windowNavHeight
        super.showAsDropDown(anchor)
    }

    fun playDownloadAnimation(
        position: Int,
        textView: TextView,
        entry: BaseInfoEntity,
        verifyEntry: BaseContentInfoBean,
    ) {
        // One free download is used up here, after verification, and the quota never drops below
        // 0.
        if (AppConfig.getDownloadQuota() > 0) {
            AppConfig.setDownloadQuota(AppConfig.getDownloadQuota() - 1)
        }
        // The tapped item's state is updated in the adapter before the animation starts.
        adapter.updateItem(sortList, position)
        // Matches by collection so the index refers to videoBeanList's original order even when
        // sortList is reversed. If several beans share a collection, the last one wins.
        videoBeanList.indices.forEach { i ->
            if (sortList[position].collection == videoBeanList[i].collection) {
                sourceIndex = i
            }
        }
        // An icon flies from the tapped cell to the open-download label. The view model is asked
        // for the download only when the animation ends.
        DownloadFlyAnimation(mContext, rootLayout)
            .setStartView(textView)
            .setEndView(openDownloadText)
            .setIconRes(drawable.ic_fareach_download_icon)
            .playAnimation {
                // 动画结束后请求下载
                val videoUrl: String = ActivityHelper.videoUrlOneDownload(verifyEntry.vod_url)
                viewModel.getDownloadInfo(
                    videoUrl,
                    entry,
                    sourceIndex,
                    verifyEntry
                )
            }
    }

    /**
     * May return null; startDownloadRequest checks for this before posting.
     */
    fun getHandler(): Handler? {
        return handler
    }

    /**
     * The local history record is deleted on any response, whatever its status. A network failure
     * only logs and keeps the record.
     */
    class DeleteHistoryCallback(private val streamId: String) : HttpRequest.HttpCallback {
        override fun onResponse(response: Response?) {
            DebugLog2.e("devlog", "成功")
            VideoDownloadDao.getInstance().deleteHistory(streamId)
        }

        override fun onFailure(e: IOException) {
            DebugLog2.e("devlog", "get失败：$e")
        }
    }


    // 正在下载的请求的回掉
    inner class DownloadInfoLoader : Runnable {
        /**
         * The stored body is parsed only when JsonUtil.canParse accepts it. An empty list shows no
         * dialog, so an episode with no progress entries gets no cancel prompt.
         */
        override fun run() {
            if (JsonUtil.canParse(downloadInfoJson, DownloadInfoEntry::class.java)) {
                downloadInfos =
                    JsonUtil.fromJson(
                        downloadInfoJson,
                        object : TypeToken<List<DownloadInfoEntry>>() {}.type
                    )
                if (downloadInfos.isNotEmpty()) {
                    showDownloadProgressDialog(
                        mContext,
                        downloadInfos
                    )
                }
            }
        }
    }
}
