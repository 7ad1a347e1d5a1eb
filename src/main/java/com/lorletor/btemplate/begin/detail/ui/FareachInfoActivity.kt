/*
 * Runs the video detail screen on top of FareachInfoViewModel: initData loads the video from the
 * intent's id and position, and initViewRootObservable turns the model's events into navigation,
 * popups and ads. Episode and source picks made in popups come back over EventBus and go to the
 * model's play and switchSource, held in events until onDestroy disposes them. Opening another
 * position restarts the screen on the same route rather than switching in place. Orientation is
 * read when the picker listeners are set, so each popup takes the form that fits the orientation
 * at that time.
 */
package com.lorletor.btemplate.begin.detail.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.widget.PopupWindow
import androidx.databinding.ObservableField
import app.ads.FeedAdCallback
import app.ads.NativeFeedAd
import app.ads.PauseInterstitialAd
import app.dlna.popup.LoadingPopup
import bus.EventBus
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.common.ApiUniteUtil
import com.crease.componentd.data.database.local.VideoSkipDao
import com.lorletor.btemplate.begin.BR
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.databinding.ActivityFareachInfoBinding
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginActivity
import com.lorletor.btemplate.begin.widget.fareach.FareachTvAndComicDownloadPop
import com.lorletor.btemplate.begin.widget.fareach.FareachVarietyDownloadPop
import com.lorletor.btemplate.begin.widget.fareach.FareachVideoDownloadPop
import com.lorletor.btemplate.begin.widget.fareach.FareachBarrageDialog
import com.lorletor.btemplate.begin.widget.fareach.FareachBarrageHorizalDialog
import com.lorletor.btemplate.begin.widget.fareach.FareachCommentDialog
import com.lorletor.btemplate.begin.widget.fareach.FareachCommentPopup
import com.lorletor.btemplate.begin.widget.fareach.FareachTvAndComicSetNumPop
import com.lorletor.btemplate.begin.widget.fareach.FareachVarietyPopup
import com.lorletor.btemplate.begin.widget.fareach.LandSelectorPopup
import com.lorletor.btemplate.begin.widget.fareach.LandTvSetPopup
import com.lorletor.btemplate.begin.widget.fareach.SelectorPopup
import com.lorletor.btemplate.begin.widget.fareach.VarietySetPopup
import com.lorletor.btemplate.begin.widget.fareach.VideoDetailPopup
import data.holder.IntHolder
import io.reactivex.disposables.CompositeDisposable
import playevent.PlayIndexEvent
import com.lorletor.btemplate.begin.widget.fareach.FareachFeedbackPopup
import com.lorletor.btemplate.begin.widget.fareach.FareachMorePopup
import com.lorletor.btemplate.begin.widget.fareach.FareachShareDialog
import com.lorletor.btemplate.begin.widget.fareach.FareachVaricalSetSpeedPop
import config.AppConfig
import core.dmfh.mvvmx.root.RootActivity
import event.VideoSkipEvent
import router.RouteNavigator
import utils.StatusBarUtil

/**
 * The video detail screen, at route /detail/TreatedInfoActivity: the video of extra "id", playing
 * its episode "position".
 */
class FareachInfoActivity : RootActivity<ActivityFareachInfoBinding, FareachInfoViewModel>(BR.viewModel) {

    override fun initViewModel() = FareachInfoViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setup(this)
        // The download control gets its listener here, outside the binding's commands.
        binding.tvFareachDownload.setOnClickListener { showDownloadPop() }
    }

    override fun initData() {
        super.initData()
        // Missing extras default to 0 for both the video id and the episode position.
        viewModel.load(intent.getIntExtra("id", 0), intent.getIntExtra("position", 0))
    }

    override fun initViewRootObservable() {
        super.initViewRootObservable()
        // Each new collection info re-shows the episodes; a collection change re-shows them from
        // the current entity and does nothing while no entity is loaded.
        viewModel.getCollectionInfo().observe(this) { viewModel.showEpisodes(it) }
        viewModel.getCollectionChangeEvent().observe(this) { viewModel.entity.get()?.let { viewModel.showEpisodes(it) } }
        // A new position reopens the detail route with the current video's id and that position,
        // fading in, and this instance finishes so one detail screen stays for the video.
        viewModel.openVideoEvent.observe(this) { position ->
            RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", viewModel.getCurrentVodId()).withInt("position", position)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this)
            finish()
        }
        // The uploader list receives the video's id and the uploader's head URL and nickname as
        // extras.
        viewModel.originEvent.observe(this) { video ->
            startActivity(Intent(this, MyFareachOriginActivity::class.java).putExtra("id", video.id)
                .putExtra("uploadHeadUrl", video.upload_head_url).putExtra("uploadNickName", video.upload_nick_name))
        }
        // A link from the model opens in whatever app handles ACTION_VIEW for it.
        viewModel.linkClickEvent.observe(this) { link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
        initPickers()
        initPlayerPopups()
        initAds()
    }

    override fun onDestroy() {
        // Disposing the bus subscriptions first keeps popup picks from reaching the view model of
        // a screen being destroyed; the stay time is reported before the player is released.
        events.dispose()
        viewModel.reportStayTime()
        binding.vpFareachPlayer.player.release()
        // feedAd stays null when ads are disabled or ad position 4 has no entry, hence the safe
        // call.
        feedAd?.release()
        super.onDestroy()
    }

    /** The download popup for the video's kind, below the player: a movie's, a variety show's, or the episode grid of the others. */
    private fun showDownloadPop() {
        // Nothing opens until the entity has loaded.
        val video = viewModel.entity.get() ?: return
        val episodes = video.vod_collection.orEmpty()
        val index = viewModel.getPlayPosition()
        // type_pid 1 gets the movie popup and 3 the variety popup, titled by the current episode;
        // any other kind gets the episode grid.
        val pop = when (video.type_pid) {
            1 -> FareachVideoDownloadPop(this, this, episodes, video, viewModel)
            // getOrNull gives a null title when the play position lies past the list, for example
            // position 5 with 3 episodes.
            3 -> FareachVarietyDownloadPop(this, this, episodes, episodes.getOrNull(index)?.title, index, video, viewModel)
            else -> FareachTvAndComicDownloadPop(this, this, episodes, index, video, viewModel)
        }
        pop.showAsDropDown(binding.rlFareachPlayer)
    }

    /** The screen's subscriptions to the episode and source picks its popups post on the bus. */
    private val events = CompositeDisposable()

    /**
     * Intro, play sources, episodes, bullet comments and the comments' actions open their popups;
     * in landscape the sources, episodes and bullet-comment input take their landscape forms.
     */
    private fun initPickers() {
        val player = binding.rlFareachPlayer
        // Orientation is read once here, so the popups' forms follow the orientation in force when
        // the screen set its listeners.
        val land = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.tvFareachIntro.setOnClickListener { VideoDetailPopup(this, this, viewModel.entity.get()).showAsDropDown(player) }
        binding.tvFareachSource.setOnClickListener {
            // getOrNull and orEmpty give an empty name when sourceIndex lies outside the list.
            val sources = viewModel.playSources
            val index = viewModel.sourceIndex
            (if (land) LandSelectorPopup(this, sources, index, binding.tvFareachSource)
            else SelectorPopup(this, sources, index, sources.getOrNull(index)?.name.orEmpty())).showAsDropDown(player)
        }
        binding.tvFareachSetNum.setOnClickListener {
            // Before the entity loads, a tap does nothing.
            val video = viewModel.entity.get() ?: return@setOnClickListener
            val episodes = video.vod_collection.orEmpty()
            val position = viewModel.getPlayPosition()
            // Branch order matters: a landscape variety show first, then any landscape video, then
            // a portrait variety show, then the rest; a portrait type 2 video, say, gets the
            // set-number grid with its extra list and collection info.
            val popup: PopupWindow = when {
                land && video.type_pid == 3 -> VarietySetPopup(this, episodes, video.vod_name, null, position)
                land -> LandTvSetPopup(this, episodes, position)
                video.type_pid == 3 -> FareachVarietyPopup(this, episodes, video.vod_name, null, position)
                else -> FareachTvAndComicSetNumPop(this, viewModel, video, episodes, position, video.extra_list, viewModel.getCollectionInfo().value)
            }
            popup.showAsDropDown(player)
        }
        binding.tvFareachBarrage.setOnClickListener {
            if (land) {
                FareachBarrageHorizalDialog(this).apply {
                    setOnSendListener(object : FareachBarrageHorizalDialog.OnSendListener {
                        // this@apply is the dialog itself, passed so sendBarrage can close it.
                        override fun onSend(content: String) = sendBarrage(this@apply, content)
                    })
                }.show()
            } else {
                FareachBarrageDialog(this, this).apply {
                    setOnSendListener(object : FareachBarrageDialog.OnSendListener {
                        override fun onSend(content: String) = sendBarrage(this@apply, content)
                    })
                }.show()
            }
        }
        // The popup anchors to the tapped comment's row, found by the item's index; when that row
        // has no view, because it is scrolled off or the item is gone, it anchors to the whole
        // list.
        viewModel.commentEvent.observe(this) { comment ->
            val row = binding.rvFareachComment.layoutManager?.findViewByPosition(viewModel.commentItems.get()!!.indexOf(comment))
            FareachCommentPopup(this, comment).apply {
                setListener(object : FareachCommentPopup.CommentActionListener {
                    override fun onAction(item: FareachCommentItem?, tag: Int) {
                        dismiss()
                        // Tag 1 deletes the comment; any other tag reports it.
                        if (tag == 1) viewModel.deleteComment(item!!) else viewModel.reportComment(item!!)
                    }
                })
            }.showAsDropDown(row ?: binding.rvFareachComment)
        }
        viewModel.replyEvent.observe(this) { comment ->
            FareachCommentDialog(this, comment.nickname.get().orEmpty()).apply {
                setOnSendListener(object : FareachCommentDialog.SendListener {
                    override fun onSend(text: String?) {
                        // An empty text keeps the dialog open, but addComment is called either
                        // way.
                        if (!text.isNullOrEmpty()) dismiss()
                        viewModel.addComment(text)
                    }
                })
            }.show()
        }
        // IntHolder values on the bus pick an episode to play and PlayIndexEvent positions pick a
        // play source; both stay subscribed until onDestroy disposes events.
        events.add(EventBus.getDefault().toObservable(IntHolder::class.java).subscribe { viewModel.play(it.value) })
        events.add(EventBus.getDefault().toObservable(PlayIndexEvent::class.java).subscribe { viewModel.switchSource(it.position) })
    }

    private fun sendBarrage(dialog: android.app.Dialog, content: String) {
        // The dialog closes only for non-empty content, but addBarrage runs either way.
        if (content.isNotEmpty()) dialog.dismiss()
        viewModel.addBarrage(content)
    }

    /** The player's popups (倍速, 更多, 反馈), the share sheet, and the skip set for the video. */
    private fun initPlayerPopups() {
        val player = binding.vpFareachPlayer.player
        // A saved skip entry for this video sets the intro and ending skip at setup; later
        // VideoSkipEvents replace it, and a null entry sets both to 0.
        VideoSkipDao.getInstance().queryItemSkipVideo(viewModel.getVodId()).firstOrNull()?.let { player.setSkip(it.progress_head, it.progress_end) }
        events.add(EventBus.getDefault().toObservable(VideoSkipEvent::class.java)
            .subscribe { player.setSkip(it.entry?.progress_head ?: 0, it.entry?.progress_end ?: 0) })
        // The speed popup works on the player directly, with the speed control serving as both
        // anchor and label.
        binding.tvFareachSpeed.setOnClickListener { FareachVaricalSetSpeedPop(this, player, binding.tvFareachSpeed, binding.tvFareachSpeed).show() }
        binding.tvFareachMore.setOnClickListener {
            // The more popup opens only once the entity has loaded, below the player area.
            viewModel.entity.get()?.let {
                FareachMorePopup(this, this, it, viewModel, binding.vpFareachPlayer, null, viewModel.sourceIndex, viewModel.playingTitle())
                    .showAsDropDown(binding.rlFareachPlayer)
            }
        }
        binding.tvFareachFeedback.setOnClickListener {
            // The title is captured when the popup opens, so the feedback names the episode
            // playing at that moment even if playback moves on.
            val title = viewModel.playingTitle()
            val popup = FareachFeedbackPopup(this, viewModel.entity.get(), title, player)
            popup.setListener(object : FareachFeedbackPopup.FeedbackSubmitListener {
                override fun onSubmit(tag: String, input: String) {
                    popup.dismiss()
                    // The submission carries the chosen tag, the typed text, the video id, the
                    // source index and that captured title.
                    viewModel.submitFeedback(1, tag, input, viewModel.getVodId(), viewModel.sourceIndex, title, "")
                }
            })
            popup.showAsDropDown(binding.rlFareachPlayer)
        }
        // Each shareData value opens a share sheet with its own loading popup.
        viewModel.shareData.observe(this) { FareachShareDialog(this, LoadingPopup(this), viewModel.entity.get(), it, 1, viewModel.sourceIndex).show() }
    }

    /** Set while the pause ad loads or shows, so that a pause shows one; the ad frees it when it closes or fails. */
    private val isLoadPauseFlag = ObservableField<Boolean?>(false)
    private var feedAd: NativeFeedAd? = null

    /** The pause interstitial (ad position 3) when the player is paused, and the feed ad (ad position 4) of the screen. */
    private fun initAds() {
        // With ads disabled, no pause listener is set and feedAd stays null.
        if (AppConfig.isAdDisabled()) return
        // A pause starts a pause ad only when ad position 3 has an entry and none is loading or
        // showing; setting the flag to true first blocks a second ad on a quick re-pause.
        binding.vpFareachPlayer.onPaused = {
            val position = MyRootApplication.adPosition.ad_position_3?.firstOrNull()
            if (position != null && isLoadPauseFlag.get() != true) {
                isLoadPauseFlag.set(true)
                PauseInterstitialAd(this, SCENE_PAUSE, isLoadPauseFlag).loadWithPosition(position)
            }
        }
        // No entry at ad position 4 leaves feedAd null and no feed ad is shown.
        val position = MyRootApplication.adPosition.ad_position_4?.firstOrNull() ?: return
        // The feed ad reports its own events, as the interstitials do: a failure without the ad's id.
        val report = { event: Int -> ApiUniteUtil.reportAdEvent(event, position.ad_type, position.ad_source_id, SCENE_FEED,
            if (event == 1) 0 else position.ad_id, if (event == 1) 0 else 1, 0, 0) }
        feedAd = NativeFeedAd(this, this, false).apply {
            registerCallback(object : FeedAdCallback {
                // A successful load alone is not reported.
                override fun onAdLoaded() {}
                override fun onError(code: Int) = report(1)
                override fun onExposure() = report(2)
                override fun onADClick() = report(3)
                override fun onADClose() = report(5)
            })
            // The ad is bound into flFareachAd and loaded with ad position 4's first entry.
            bindAndLoad(binding.flFareachAd, position)
        }
    }

    companion object {
        /** The scenes the pause ad and the feed ad are counted and reported under. */
        const val SCENE_PAUSE = 19
        const val SCENE_FEED = 21
    }
}
