package com.lorletor.btemplate.begin.detail.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.lorletor.btemplate.begin.BR
import com.lorletor.btemplate.begin.R
import com.lorletor.btemplate.begin.databinding.ActivityFareachInfoBinding
import com.lorletor.btemplate.begin.detail.origin.MyFareachOriginActivity
import com.lorletor.btemplate.begin.widget.fareach.FareachTvAndComicDownloadPop
import com.lorletor.btemplate.begin.widget.fareach.FareachVarietyDownloadPop
import com.lorletor.btemplate.begin.widget.fareach.FareachVideoDownloadPop
import core.dmfh.mvvmx.root.RootActivity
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
        binding.tvFareachDownload.setOnClickListener { showDownloadPop() }
    }

    override fun initData() {
        super.initData()
        viewModel.load(intent.getIntExtra("id", 0), intent.getIntExtra("position", 0))
    }

    override fun initViewRootObservable() {
        super.initViewRootObservable()
        viewModel.getCollectionInfo().observe(this) { viewModel.showEpisodes(it) }
        viewModel.getCollectionChangeEvent().observe(this) { viewModel.entity.get()?.let { viewModel.showEpisodes(it) } }
        viewModel.openVideoEvent.observe(this) { position ->
            RouteNavigator.getInstance().build("/detail/TreatedInfoActivity").withInt("id", viewModel.getCurrentVodId()).withInt("position", position)
                .withTransition(android.R.anim.fade_in, android.R.anim.fade_out).navigation(this)
            finish()
        }
        viewModel.originEvent.observe(this) { video ->
            startActivity(Intent(this, MyFareachOriginActivity::class.java).putExtra("id", video.id)
                .putExtra("uploadHeadUrl", video.upload_head_url).putExtra("uploadNickName", video.upload_nick_name))
        }
        viewModel.linkClickEvent.observe(this) { link -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link))) }
    }

    override fun onDestroy() {
        viewModel.reportStayTime()
        super.onDestroy()
    }

    /** The download popup for the video's kind, below the player: a movie's, a variety show's, or the episode grid of the others. */
    private fun showDownloadPop() {
        val video = viewModel.entity.get() ?: return
        val episodes = video.vod_collection.orEmpty()
        val index = viewModel.getPlayPosition()
        val pop = when (video.type_pid) {
            1 -> FareachVideoDownloadPop(this, this, episodes, video, viewModel)
            3 -> FareachVarietyDownloadPop(this, this, episodes, episodes.getOrNull(index)?.title, index, video, viewModel)
            else -> FareachTvAndComicDownloadPop(this, this, episodes, index, video, viewModel)
        }
        pop.showAsDropDown(findViewById(R.id.rl_fareach_player))
    }
}
