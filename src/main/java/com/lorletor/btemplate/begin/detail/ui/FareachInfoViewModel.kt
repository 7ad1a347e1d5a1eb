/*
 * Backs the video detail screen with observable fields the layout binds to and one-shot events the
 * screen observes. load sets both ids to the video, fills the series list and the episode rows,
 * then calls play, which fetches the episode's address and its bullet comments. Picking another
 * series entry changes only currentVodId and the rows listed, so pick sends taps on that entry's
 * episodes out through openVideoEvent instead of playing them. vodId and playPosition are shared
 * by every per-episode request through episodeForm, so reload, bullet comments and downloads refer
 * to whatever play last set.
 */
package com.lorletor.btemplate.begin.detail.ui

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import binding.BindingCommand
import bus.EventBus
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.database.local.VideoCollectionDao
import com.crease.componentd.data.database.local.VideoDownloadDao
import com.crease.componentd.data.database.local.table.VideoDownloadEntity
import com.crease.componentd.data.entry.DownloadInfoEntry
import com.crease.componentd.data.entry.detail.BaseContentInfoBean
import com.crease.componentd.data.entry.detail.BaseExtraListEntry
import com.crease.componentd.data.entry.detail.BaseInfoEntity
import com.crease.componentd.data.entry.detail.BaseM3U8JsonEntry
import com.crease.componentd.data.netData.RetrofitCommonUtil
import com.google.gson.reflect.TypeToken
import com.lorletor.btemplate.begin.api.FareachRetrofitUtil
import config.JsonUtil
import core.dmfh.mvvmx.bus.event.SingleLiveEvent
import core.dmfh.mvvmx.root.RootViewModel
import event.DownloadFinishEvent
import helper.ActivityHelper
import http.HttpRequest
import inc.tutal.deck.util.R
import inc.tutal.deck.util.entry.fareach.FareachShareDataEntry
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.io.IOException
import okhttp3.Response
import transformer.RxTransformers
import utils.ToastUtil

/**
 * The video detail screen: loads a video (its episodes, the other entries of its series, comments,
 * bullet comments, the notice), plays the episode picked (its address, the play log, the watch
 * history), and collects, reports feedback, share data, reloads and the time spent. The popups of
 * the screen work through the members they call: the video loaded (getVodId) and the entry of the
 * series shown (getCurrentVodId, setCollectionPosition, getCollectionInfo, ...).
 */
class FareachInfoViewModel : RootViewModel() {
    /**
     * The video load fetched; comments, share data, stay time and episodeForm are keyed by it, and
     * it stays fixed while other series entries are browsed.
     */
    private var vodId = 0
    /**
     * The series entry whose episodes are listed; equal to vodId after load, different only after
     * onExtraItemClick switched to another entry, which is what pick and markPlaying test.
     */
    private var currentVodId = 0
    /**
     * Index into the loaded video's vod_collection; only play sets it, after checking that the
     * index exists, so it is 0 until an episode plays.
     */
    private var playPosition = 0
    /**
     * Kept apart from the other requests so the next tap in onExtraItemClick can dispose a pending
     * entry request before it answers.
     */
    private var collectionDisposable: Disposable? = null
    private val collectionList = ArrayList<BaseExtraListEntry>()
    /**
     * -1 until load finds the loaded video in its series list, and stays -1 when extra_list does
     * not contain it.
     */
    private val collectionIndex = ObservableField(-1)
    private val collectionInfo = MutableLiveData<BaseInfoEntity>()
    /**
     * Fired when the user comes back to the loaded video's own entry, which needs no request.
     */
    private val collectionChangeEvent = SingleLiveEvent<Void>()
    private val episodeStatus = ObservableField("")
    private val collectState = ObservableField(false)
    private val collectIcon = ObservableField<Drawable>()
    /**
     * Taken when the view model is built; reportStayTime measures from here.
     */
    private val openedAt = System.currentTimeMillis()

    /** The video loaded. */
    val entity = ObservableField<BaseInfoEntity>()
    /** The address the episode picked plays from. */
    val playUrl = ObservableField("")
    val notice = ObservableField("")
    /**
     * Every bullet comment of the episode joined into one string, four spaces apart.
     */
    val barrages = ObservableField("")
    val titleItems = ObservableField<List<FareachTitleItem>>(emptyList())
    val collectionItems = ObservableField<List<FareachCollectionItem>>(emptyList())
    /**
     * One item per series entry in collectionList order; its index is the position
     * setCollectionPosition compares with.
     */
    val extraItems = ObservableField<List<FareachExtraItemViewModel>>(emptyList())
    val commentItems = ObservableField<List<FareachCommentItem>>(emptyList())
    val commentText = ObservableField("")
    val shareData = MutableLiveData<FareachShareDataEntry>()
    val linkClickEvent = SingleLiveEvent<String>()
    /** An episode of another entry of the series was picked: the screen opens that entry there. */
    val openVideoEvent = SingleLiveEvent<Int>()
    /** The uploader was tapped: the screen opens the uploader's videos. */
    val originEvent = SingleLiveEvent<BaseInfoEntity>()

    /**
     * Does nothing until load has set entity.
     */
    val collectCommand = BindingCommand<Any> { entity.get()?.let { collect(it) } }
    val sendCommentCommand = BindingCommand<Any> { addComment(commentText.get()) }
    val shareCommand = BindingCommand<Any> { loadShareData() }
    val reloadCommand = BindingCommand<Any> { reload() }
    val originCommand = BindingCommand<Any> { entity.get()?.let { originEvent.value = it } }

    fun getVodId() = vodId
    fun getCurrentVodId() = currentVodId
    fun getCollectionDisposable() = collectionDisposable
    fun getCollectionList(): List<BaseExtraListEntry> = collectionList
    fun getCollectionIndex() = collectionIndex
    fun getCollectionInfo() = collectionInfo
    fun getCollectionChangeEvent() = collectionChangeEvent
    fun getEpisodeStatus() = episodeStatus
    fun collectState() = collectState
    fun collectIcon() = collectIcon

    /**
     * Stores the handle for disposal on the next pick and also registers it with addDisposable.
     */
    fun setCollectionDisposable(disposable: Disposable) {
        collectionDisposable = disposable
        addDisposable(disposable)
    }

    /** Shows the entry of the series at [position]: the one the episodes listed belong to. */
    fun setCollectionPosition(position: Int) {
        collectionIndex.set(position)
        // A position outside the list, such as the -1 from indexOfFirst, still sets
        // collectionIndex but leaves currentVodId as it was.
        if (position in collectionList.indices) currentVodId = collectionList[position].id
        // Marks at most one row, none for -1; the !! relies on extraItems always holding a list,
        // which its emptyList start ensures.
        extraItems.get()!!.forEachIndexed { i, item -> item.selected.set(i == position) }
    }

    /** Loads video [id] and plays its episode [position]. */
    fun load(id: Int, position: Int) {
        // Both ids reset so the loaded video's own episodes are the ones listed and playable.
        vodId = id
        currentVodId = id
        // The collected state comes from the local table at once, before the video request
        // answers.
        collectState.set(VideoCollectionDao.getInstance().isExist(id))
        collectIcon.set(icon(collectState.get()!!))
        // Order inside the handler matters: entity and the series list first, then the matching
        // series row, the episode rows and last play, so play finds entity set and markPlaying
        // finds the rows.
        addDisposable(FareachRetrofitUtil.getInstance().getVideoResult(mapOf("vod_id" to id))
            .compose { LoadFareachInfoToSimpleSingle(RxTransformers)(it) }
            .compose { LoadFareachInfoExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp ->
                val result = resp.result
                // A failed or empty answer only shows the server's message; nothing shown before
                // is cleared.
                if (!resp.isOk || result == null) {
                    ToastUtil.show(resp.message)
                    return@subscribe
                }
                entity.set(result)
                // Cleared before refilling so a second load does not keep the previous series.
                collectionList.clear()
                collectionList.addAll(result.extra_list.orEmpty())
                extraItems.set(collectionList.mapIndexed { i, extra -> FareachExtraItemViewModel(this, extra, i) })
                // With extra_list ids 10, 12, 15 and id 12 this selects position 1; an id not in
                // the list gives -1.
                setCollectionPosition(collectionList.indexOfFirst { it.id == id })
                showEpisodes(result)
                // Ignored by play when the video has no episode at position.
                play(position)
            }, { ToastUtil.show(it.message) }))
        // Comments and the notice go out at the same time as the video request, needing only vodId
        // set above.
        loadCommentList()
        // The notice fails silently; an empty result shows an empty notice.
        addDisposable(RetrofitCommonUtil.getApiService().getSysConf(mapOf("conf_key" to "vod_notice"))
            .compose { GetFareachStringSysConfToSimpleSingle(RxTransformers)(it) }
            .compose { GetFareachStringSysConfExceptionTransformers(RxTransformers)(it) }
            .subscribe({ notice.set(it.result.orEmpty()) }, {}))
    }

    /** Lists the episodes of [shown] (the video loaded or another entry of its series): descriptions for variety shows, numbers else. */
    fun showEpisodes(shown: BaseInfoEntity) {
        val beans = shown.vod_collection.orEmpty()
        // Exactly one of titleItems and collectionItems is filled: type_pid 3 gets collection
        // rows, every other type numbered title rows.
        val variety = shown.type_pid == 3
        titleItems.set(if (variety) emptyList() else beans.map { FareachTitleItem(this, it, it.position) })
        collectionItems.set(if (variety) beans.mapIndexed { i, bean -> FareachCollectionItem(this, bean, i, "") } else emptyList())
        episodeStatus.set(when (shown.type_pid) {
            // For type_pid 2, 4 or 31: vod_isend 1 with vod_total 40 shows "40集全", otherwise
            // vod_serial 12 shows "更新至12集"; any other type shows nothing.
            2, 4, 31 -> if (shown.vod_isend == 1) "${shown.vod_total}集全" else "更新至${shown.vod_serial}集"
            else -> ""
        })
        // Called after both lists are replaced, so the new rows get their marks.
        markPlaying()
    }

    fun onTitleClick(position: Int) = pick(position)

    fun onCollectionClick(position: Int) = pick(position)

    fun onExtraItemClick(position: Int) {
        // Tapping the entry already shown, or an index outside the list, does nothing.
        if (collectionIndex.get() == position || position !in collectionList.indices) return
        val id = collectionList[position].id
        // The loaded video's own entry is already in entity, so it is switched back to without a
        // request.
        if (id == vodId) {
            setCollectionPosition(position)
            collectionChangeEvent.call()
            return
        }
        // A slower answer for an earlier tap can no longer arrive after this one.
        collectionDisposable?.dispose()
        showDialog("加载中...")
        setCollectionDisposable(FareachRetrofitUtil.getInstance().getCollectionList(mapOf("vod_id" to id))
            .compose { LoadFareachCollectionItemInfoToSimpleSingle(RxTransformers)(it) }
            .compose { LoadFareachCollectionItemInfoExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp ->
                dismissDialog()
                // Only a non-null answer switches: the highlight, currentVodId and collectionInfo
                // move together after the answer, so a failed request leaves the old entry shown.
                resp.result?.let {
                    setCollectionPosition(position)
                    collectionInfo.value = it
                }
            }, {
                dismissDialog()
                ToastUtil.show(it.message)
            }))
    }

    /** An episode of the entry shown: played here when it is the video loaded, else that entry opens. */
    private fun pick(position: Int) {
        // After load(100) and a switch to entry 101, currentVodId 101 differs from vodId 100, so
        // the tapped position goes to openVideoEvent.
        if (currentVodId != vodId) {
            openVideoEvent.value = position
        } else {
            play(position)
        }
    }

    private fun markPlaying() {
        // While another entry is listed no row is marked, since none of its episodes is the one
        // playing.
        val own = currentVodId == vodId
        titleItems.get()!!.forEach { it.selected.set(own && it.bean.position == playPosition) }
        // A row is marked when its bean.position equals playPosition.
        collectionItems.get()!!.forEach { it.selected.set(own && it.bean.position == playPosition) }
    }

    /** The form naming the video loaded and its episode playing. */
    private fun episodeForm(): Map<String, Any> {
        // collection_id falls back to 0 when entity is unset or playPosition has no episode.
        val bean = entity.get()?.vod_collection?.getOrNull(playPosition)
        return mapOf("vod_id" to vodId, "collection_id" to (bean?.id ?: 0))
    }

    fun play(position: Int) {
        // A call before load answers, or an index with no episode, is ignored and playPosition
        // keeps its value.
        if (entity.get()?.vod_collection?.getOrNull(position) == null) return
        playPosition = position
        markPlaying()
        // Built once after playPosition changes, so the address request, play log and history all
        // name the same episode.
        val form = episodeForm()
        addDisposable(FareachRetrofitUtil.getInstance().getCollection(form)
            .compose { GetFareachCollectionInfoToSimpleSingle(RxTransformers)(it) }
            .compose { GetFareachCollectionInfoExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp ->
                if (!resp.isOk) {
                    ToastUtil.show(resp.message)
                    return@subscribe
                }
                // Sets playUrl from the episode's sources or its own address.
                showSources(resp.result)
                // Play log and history are sent only after a successful address answer; their
                // results are not kept.
                FareachRetrofitUtil.getInstance().logVodPlay(form).compose(RxTransformers::toSimpleSingle).subscribe(SilentStringObserver())
                FareachRetrofitUtil.getInstance().addUserHistory(form).compose(RxTransformers::toSimpleSingle).subscribe(SilentStringResultObserver())
            }, { ToastUtil.show(it.message) }))
        // Sent alongside the address request rather than after it, so bullet comments load even
        // when the address fails.
        loadBarrageList()
    }

    /** Plays the episode again, once the server has counted the reload. */
    private fun reload() {
        // The reload count goes out with the current episode form; only a successful answer
        // replays playPosition.
        addDisposable(RetrofitCommonUtil.getApiService().getReloadCount(episodeForm())
            .compose { GetFareachReloadCountToSimpleSingle(RxTransformers)(it) }
            .compose { GetFareachReloadCountExceptionTransformers(RxTransformers)(it) }
            .subscribe({ play(playPosition) }, { ToastUtil.show(it.message) }))
    }

    fun loadCommentList() {
        // Only page 1 is requested and the list is replaced each time, never appended.
        addDisposable(FareachRetrofitUtil.getInstance().getCommentList(mapOf("vod_id" to vodId, "page" to 1))
            .compose { LoadFareachCommentListToSimpleSingle(RxTransformers)(it) }
            .compose { LoadFareachCommentListExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp ->
                commentItems.set(resp.result?.list.orEmpty().mapIndexed { i, entry -> FareachCommentItem(this, entry, i) })
            }, { ToastUtil.show(it.message) }))
    }

    fun addComment(content: String?) {
        // Trimmed first, so null or whitespace-only text stops here with a toast and sends
        // nothing.
        val text = content?.trim().orEmpty()
        if (text.isEmpty()) {
            ToastUtil.show("请输入评论内容")
            return
        }
        addDisposable(FareachRetrofitUtil.getInstance().addComment(mapOf("vod_id" to vodId, "content" to text))
            .compose { LoadFareachAddCommentToSimpleSingle(RxTransformers)(it) }
            .compose { LoadFareachAddCommentExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp ->
                ToastUtil.show(if (resp.isOk) "评论成功" else resp.message)
                // On success the input is cleared and the list fetched again, so the new comment
                // appears as the server lists it.
                if (resp.isOk) {
                    commentText.set("")
                    loadCommentList()
                }
            }, { ToastUtil.show(it.message) }))
    }

    fun deleteComment(item: FareachCommentItem) {
        // On success the item is removed from the shown list by equality, without fetching the
        // list again.
        addDisposable(FareachRetrofitUtil.getInstance().removeComment(mapOf("id" to item.entry.id))
            .compose { LoadFareachCommentDeleteToSimpleSingle(RxTransformers)(it) }
            .compose { LoadFareachCommentDeleteExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp ->
                if (resp.isOk) commentItems.set(commentItems.get()!! - item) else ToastUtil.show(resp.message)
            }, { ToastUtil.show(it.message) }))
    }

    /** The bullet comments of the episode playing. */
    fun loadBarrageList() {
        // Keyed by episodeForm, so it follows the episode play last set.
        addDisposable(FareachRetrofitUtil.getInstance().getBarrageList(episodeForm())
            .compose { LoadFareachBarrageListToSimpleSingle(RxTransformers)(it) }
            .compose { LoadFareachBarrageListExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp -> barrages.set(resp.result.orEmpty().joinToString("    ") { it.content }) }, {}))
    }

    fun addBarrage(content: String) {
        // The content is added to the episode form as one more field; success refetches the bullet
        // comments.
        addDisposable(FareachRetrofitUtil.getInstance().addBarrage(episodeForm() + ("content" to content))
            .compose { AddFareachBarrageToSimpleSingle(RxTransformers)(it) }
            .compose { AddFareachBarrageExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp -> if (resp.isOk) loadBarrageList() else ToastUtil.show(resp.message) }, { ToastUtil.show(it.message) }))
    }

    private fun icon(collected: Boolean): Drawable? = ContextCompat.getDrawable(MyRootApplication.getContext(),
        if (collected) R.drawable.ic_fareach_collection_select else R.drawable.ic_fareach_collection)

    /** Collects the video once; a collected video stays collected here. */
    private fun collect(video: BaseInfoEntity) {
        // Already collected: a toast and no request; nothing here clears collectState.
        if (collectState.get()!!) {
            ToastUtil.show("可在我的页面中取消收藏")
            return
        }
        // State and icon change before the request, so a second tap is refused at once.
        collectState.set(true)
        collectIcon.set(icon(true))
        addCollection(video.id, video.type_pid, video.type_id)
    }

    fun addCollection(id: Int, type_pid: Int, type_id: Int) {
        // Sends the ids as given; the answer goes to CollectVideoObserver.
        FareachRetrofitUtil.getInstance().addCollectionVideo(mapOf("vod_id" to id, "type_pid" to type_pid, "type_id" to type_id))
            .compose { FareachScToSimpleSingle(RxTransformers)(it) }
            .compose { FareachScExceptionTransformers(RxTransformers)(it) }
            .subscribe(CollectVideoObserver())
    }

    /**
     * The vodId parameter shadows the field, so the feedback names whatever video the caller
     * passes.
     */
    fun submitFeedback(mode: Int, tag: String, content: String, vodId: Int, sourceType: Int, collectionName: String, contact: String) {
        RetrofitCommonUtil.getApiService().submitFeedback(mapOf("type" to mode, "tag" to tag, "content" to content, "vod_id" to vodId,
            "source_type" to sourceType, "collection_name" to collectionName, "contact" to contact))
            .compose { FareachFKSubmitToSimpleSingle(RxTransformers)(it) }
            .compose { FareachFKSubmitExceptionTransformers(RxTransformers)(it) }
            .subscribe(FeedbackToastObserver(mode))
    }

    fun loadShareData() {
        addDisposable(FareachRetrofitUtil.getInstance().getShareData(mapOf("vod_id" to vodId))
            .compose { FareachInfoShareToSimpleSingle(RxTransformers)(it) }
            .compose { FareachInfoShareExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp -> if (resp.isOk) shareData.value = resp.result else ToastUtil.show(resp.message) }, { ToastUtil.show(it.message) }))
    }

    /** Sends the verification code to [phone], for the episodes that ask for one. */
    fun sendVerifyMessage(phone: String) {
        addDisposable(FareachRetrofitUtil.getInstance().sendMessage(mapOf("phone" to phone))
            .compose { SendFareachVerifyMessageToSimpleSingle(RxTransformers)(it) }
            .compose { SendFareachVerifyMessageExceptionTransformers(RxTransformers)(it) }
            .subscribe({ resp -> ToastUtil.show(if (resp.isOk) "验证码已发送" else resp.message) }, { ToastUtil.show(it.message) }))
    }

    /** Tells the server how long the screen was open, in seconds. */
    fun reportStayTime() {
        // The elapsed milliseconds are divided by 1000 as whole numbers: 95,400 ms becomes
        // stay_time 95.
        RetrofitCommonUtil.getApiService().reportStayTime(mapOf("vod_id" to vodId, "stay_time" to (System.currentTimeMillis() - openedAt) / 1000))
            .compose { FareachStayTimeToSimpleSingle(RxTransformers)(it) }
            .compose { FareachStayTimeExceptionTransformers(RxTransformers)(it) }
            .subscribe(SilentStringObserver())
    }

    // Downloads

    /** The place of the episode playing in the video's list. */
    fun getPlayPosition() = playPosition

    /**
     * Hands [url] (the local download engine's address for the episode, see
     * ActivityHelper.videoUrlOneDownload) to the engine and records episode [bean] of [entry] under
     * the stream id it answers; [index] is the episode's place in the list. Also named getDownloadInfo.
     */
    fun startDownload(url: String, entry: BaseInfoEntity, index: Int, bean: BaseContentInfoBean) {
        // The engine answers the request with a JSON task whose resource is the stream id the row
        // is stored under and then watched by.
        HttpRequest.get(url, object : HttpRequest.HttpCallback {
            override fun onResponse(response: Response) {
                // Needs a response body; the callback's thread is whatever HttpRequest uses.
                val task: DownloadInfoEntry = JsonUtil.fromJson(response.body!!.string(), DownloadInfoEntry::class.java)
                VideoDownloadDao.getInstance().insertHistory(VideoDownloadEntity().apply {
                    id = entry.id; collection_id = bean.id; streamid = task.resource.orEmpty(); name = entry.vod_name.orEmpty(); title = bean.title.orEmpty()
                })
                watchDownload(task.resource.orEmpty())
            }

            override fun onFailure(e: IOException) = ToastUtil.show("下载失败，请重新下载")
        })
    }

    /**
     * Same as startDownload under the other name.
     */
    fun getDownloadInfo(url: String, entry: BaseInfoEntity, index: Int, bean: BaseContentInfoBean) = startDownload(url, entry, index, bean)

    /**
     * Asks the engine every second how far download [streamid] has come; once it is whole, marks its
     * row complete and posts DownloadFinishEvent. Stops when the engine no longer has it.
     */
    private fun watchDownload(streamid: String) {
        // The main-looper handler runs each poll after 1000 ms and takes back the table update
        // from the HTTP callback.
        val main = Handler(Looper.getMainLooper())
        main.postDelayed({
            // Lists every task the local engine has, on the port MyRootApplication holds.
            HttpRequest.get("http://127.0.0.1:${MyRootApplication.p2pPort}/control?msg=download_info", object : HttpRequest.HttpCallback {
                override fun onResponse(response: Response) {
                    val tasks: List<DownloadInfoEntry> = JsonUtil.fromJson(response.body!!.string(), object : TypeToken<List<DownloadInfoEntry>>() {}.type)
                    // No task with this stream id: the watch ends quietly.
                    val task = tasks.find { it.resource == streamid } ?: return
                    // Below 100 percent it schedules one more poll a second later; each poll is a
                    // fresh postDelayed, not a loop.
                    if (task.download_percent < 100) return watchDownload(streamid)
                    main.post {
                        // Every stored row with this stream id is marked complete and written
                        // back, then the whole history goes out in the event.
                        VideoDownloadDao.getInstance().queryHistory().filter { it.streamid == streamid }.forEach {
                            it.complete = 1
                            VideoDownloadDao.getInstance().insertHistory(it)
                        }
                        EventBus.getDefault().post(DownloadFinishEvent(VideoDownloadDao.getInstance().queryHistory()))
                    }
                }

                // A failed poll also ends the watch.
                override fun onFailure(e: IOException) {
                }
            })
        }, 1000)
    }

    /**
     * After a reward video: downloads episode [collection] of video [vodId] (the video loaded) as the
     * download popups do: the statistics, the verification, then [startDownload].
     */
    fun downloadAfterReward(vodId: Int, collection: Int) {
        // Only the loaded video qualifies; any other vodId returns at once.
        val video = entity.get()?.takeIf { it.id == vodId } ?: return
        // Matched by the episode's collection number, not by index; no match gives -1 and
        // getOrNull on the next line stops there.
        val index = video.vod_collection.orEmpty().indexOfFirst { it.collection == collection }
        val bean = video.vod_collection?.getOrNull(index) ?: return
        // Statistics come first; flatMap turns a not-ok answer into an error so getCollection is
        // skipped and the download-failed toast shows.
        addDisposable(RetrofitCommonUtil.getInstance().getDownloadStatis(mapOf("vod_id" to vodId, "collection_id" to collection))
            .flatMap {
                if (!it.isOk) Single.error(IOException(it.message))
                else FareachRetrofitUtil.getInstance().getCollection(mapOf("vod_token" to bean.vod_token, "cur_time" to bean.cur_time, "vod_id" to vodId,
                    "collection_id" to bean.id, "session_id" to "", "sig" to "", "nc_token" to "", "phone" to "", "code" to ""))
            }
            .compose(RxTransformers::toSimpleSingle)
            .subscribe({ resp ->
                val verified = resp.result
                // The verified bean from the answer, not the listed one, is recorded, and its
                // vod_url is turned into the engine address.
                if (resp.isOk && verified != null) startDownload(ActivityHelper.videoUrlOneDownload(verified.vod_url), video, index, verified)
                else ToastUtil.show(resp.message)
            }, { ToastUtil.show("下载失败，请重新下载") }))
    }

    // What the screen's pickers and comment popups show and hand back.

    /** The sources the episode playing plays from, and the one it plays from. */
    val playSources = ArrayList<BaseM3U8JsonEntry>()
    /**
     * Readable from outside but set only here; it carries over from one episode to the next.
     */
    var sourceIndex = 0
        private set
    /** A comment was tapped: the screen offers to delete or report it. */
    val commentEvent = SingleLiveEvent<FareachCommentItem>()
    /** Reply was tapped on a comment: the screen opens the reply input. */
    val replyEvent = SingleLiveEvent<FareachCommentItem>()

    /** The episode's address: from the source picked when it lists sources, else its own. */
    private fun showSources(episode: BaseContentInfoBean?) {
        playSources.clear()
        playSources.addAll(episode?.vod_play_list.orEmpty())
        // A source index kept from the previous episode stays if still in range: index 2 with a
        // new episode of two sources falls back to 0.
        if (sourceIndex !in playSources.indices) sourceIndex = 0
        // With no sources the episode's own vod_url plays, or an empty address when the episode is
        // null.
        playUrl.set(playSources.getOrNull(sourceIndex)?.url ?: episode?.vod_url.orEmpty())
    }

    fun switchSource(index: Int) {
        // An index outside the sources is ignored.
        if (index !in playSources.indices) return
        sourceIndex = index
        playUrl.set(playSources[index].url)
    }

    /**
     * Sent as feedback type 2 with the comment's id and text joined by a full-width colon, and
     * sourceIndex passed as source_type.
     */
    fun reportComment(item: FareachCommentItem) =
        submitFeedback(2, "举报评论", "${item.entry.id}：${item.entry.content}", vodId, sourceIndex, "", "")

    /** The title of the episode playing ("" before one plays). */
    fun playingTitle(): String = entity.get()?.vod_collection?.getOrNull(playPosition)?.title.orEmpty()
}
