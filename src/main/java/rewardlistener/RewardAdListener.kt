/*
 * Implements the reward-ad callbacks as a small state machine: rewarded starts false,
 * onRewardVerify sets it, and onAdClose releases the ad and acts only when it was set. Both the
 * error and the close release the ad; loading is dismissed when the ad is ready or fails.
 */
package rewardlistener

import android.app.Dialog
import android.content.Context
import app.ads.RewardVideoAd
import app.ads.RewardVideoCallback
import com.crease.componentd.data.database.local.AdNumShowDao
import com.lorletor.btemplate.begin.detail.ui.FareachInfoActivity
import config.AppConfig

/**
 * Follows a download's reward video [ad] (also named RewardAdCallback and RewardAdLoader): when it
 * shows, counts it (AdNumShowDao key 103) and notes the time; once it has rewarded and closed, the
 * detail screen ([context]) downloads episode [collection] of video [vodId], which AdShowHelper
 * sets. [loading], if any, closes once the ad is ready or has failed.
 */
class RewardAdListener(private val context: Context, private val loading: Dialog?, private val ad: RewardVideoAd) : RewardVideoCallback {
    var vodId = 0
    var collection = 0
    private var rewarded = false

    override fun onRewardVideoCached() {
        loading?.dismiss()
    }

    override fun onError(code: Int) {
        loading?.dismiss()
        ad.release()
    }

    override fun onAdShow() {
        // Reads the count stored under 103 and writes it back one higher through
        // updateDownloadRewardNum.
        AdNumShowDao.getInstance().updateDownloadRewardNum(AdNumShowDao.getInstance().getNum(103) + 1)
        AppConfig.setLastAdTime(System.currentTimeMillis())
    }

    override fun onRewardVerify() {
        rewarded = true
    }

    override fun onVideoComplete() {
    }

    override fun onAdClick() {
    }

    override fun onAdClose() {
        ad.release()
        // The as? cast makes this do nothing when context is not a FareachInfoActivity.
        if (rewarded) {
            (context as? FareachInfoActivity)?.viewModel?.downloadAfterReward(vodId, collection)
        }
    }
}
