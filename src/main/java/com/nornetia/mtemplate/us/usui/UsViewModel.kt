/*
 * Backs a user-profile screen with bindable login, identity and ad-free fields. The fields are
 * first filled from AppConfig at construction, then from two chained network calls. getUsInitInfo
 * sends invite and install parameters and stores the returned user identity and system
 * configuration in AppConfig and the domain cache. It may switch the global API domain, then calls
 * loadUsUserInfo, which fetches the profile and rewrites the invite count, ad-free text, VIP flag
 * and profile fields. Both requests retry through RetryHandler and pass their Disposable to
 * addSubscribe.
 */
package com.nornetia.mtemplate.us.usui

import androidx.databinding.ObservableField
import com.crease.componentd.data.MyRootApplication
import com.crease.componentd.data.common.ApiUniteUtil
import com.crease.componentd.data.common.RetryWithDelay as RetryHandler
import com.crease.componentd.data.entry.user.UserInfoEntry
import com.crease.componentd.data.entry.init.UseConfigEntry
import com.crease.componentd.data.netData.RetrofitCommonUtil
import core.dmfh.mvvmx.bus.event.SingleLiveEvent
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import core.dmfh.mvvmx.root.RootViewModel
import binding.BindingCommand
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import config.AppConfig
import cache.CacheStore
import me.jessyan.retrofiturlmanager.RetrofitUrlManager
import helper.ActivityHelper
import transformer.RxTransformers
import logging.DebugLog2
import utils.TextUtil
import util.DateUtil as TimeUtil

class UsViewModel : RootViewModel() {

    var loggedIn:ObservableField<Boolean> = ObservableField<Boolean>(false)
    var nickname:ObservableField<String> = ObservableField<String>()
    var userIdText:ObservableField<String> = ObservableField<String>()
    var vipFlag:ObservableField<Boolean> = ObservableField<Boolean>(false)

    /**
     * Raised only from init, and only when the stored login state is positive; nothing else in
     * this class raises it.
     */
    var refreshEvent = SingleLiveEvent<Void>();

    init {
        // A login state above zero counts as logged in; zero or negative leaves nickname and
        // userIdText unset.
        if (AppConfig.getLoginState() > 0) {
            loggedIn.set(true);
            nickname.set(AppConfig.getNickname())
            userIdText.set("ID:" + AppConfig.getUserId())
            refreshEvent.call()
        } else {
            loggedIn.set(false)
        }
    }

    /**
     * These defaults show until loadUsUserInfo succeeds; lifetimeAdFreeText is never changed by
     * this class.
     */
    var invitedCountText:ObservableField<String> = ObservableField<String>("已推广0人")
    var adFreeText:ObservableField<String> = ObservableField<String>("已解锁免广告特权")
    var lifetimeAdFreeText:ObservableField<String> = ObservableField<String>("已获得终身免广告特权>")

    /**
     * Carries the code 1 to 9 of the tapped command; the view decides what each code does.
     */
    var actionEvent = SingleLiveEvent<Int>()
    var commandOne = BindingCommand<Any> { actionEvent.setValue(1) }
    var commandTwo = BindingCommand<Any> { actionEvent.setValue(2) }
    var commandThree = BindingCommand<Any> { actionEvent.setValue(3) }
    var commandFour = BindingCommand<Any> { actionEvent.setValue(4) }
    var commandFive = BindingCommand<Any> { actionEvent.setValue(5) }
    var commandSix = BindingCommand<Any> { actionEvent.setValue(6) }
    var commandSeven = BindingCommand<Any> { actionEvent.setValue(7) }
    var commandEight = BindingCommand<Any> { actionEvent.setValue(8) }
    var commandNine = BindingCommand<Any> { actionEvent.setValue(9) }
    /**
     * Copies the bare user ID, without the "ID:" prefix shown in userIdText.
     */
    var commandCopyId = BindingCommand<Any> { ActivityHelper.copyText(AppConfig.getUserId().toString()) }

    /**
     * Sends the inviter and an install flag, stores identity and server configuration from the
     * reply, then chains into loadUsUserInfo.
     */
    fun getUsInitInfo(invited_by:String) {
        val params = HashMap<String, Any>()
        params.put("invited_by", invited_by);
        params.put("is_install", if (ActivityHelper.isInstall()) "1" else "0");
        // retryWhen wraps only the raw API call; both transformers are applied after it, to the
        // retried stream.
        RetrofitCommonUtil.getApiService().getInitInfo(params).retryWhen(
            RetryHandler()
        ).compose(RxTransformers::toSimpleSingle).compose(RxTransformers::exceptionTransformers)
        .subscribe(object : SingleObserver<BaseInitResponse<UseConfigEntry>> {
            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }

            override fun onSuccess(resp: BaseInitResponse<UseConfigEntry>) {
                // When the response is not OK or has no result, nothing is stored and
                // loadUsUserInfo is not called.
                if (resp.isOk() && resp.getResult() != null) {

                    if (resp.getResult()?.user_info != null) {
                        resp.getResult()?.user_info?.let {
                            AppConfig.setUserId(it.user_id)
                            AppConfig.setToken(it.token)
                            AppConfig.setLoginType(it.login_type)

                            // the creation time is stored only once; flags accounts older than one day
                            if (TextUtil.isEmpty(AppConfig.getCreateTime()) && !TextUtil
                                    .isEmpty(it.create_time)
                            ) {
                                AppConfig.setCreateTime(it.create_time)
                                // Example: an account created 30 hours ago differs by about
                                // 108,000,000 ms, more than 86,400,000, so the flag is 1; one
                                // created 2 hours ago gets 0.
                                if (System.currentTimeMillis() - TimeUtil.parseTime(
                                        it.create_time
                                    ) > 24 * 3600 * 1000
                                ) {
                                    AppConfig.setRegisterDayFlag(1)
                                } else {
                                    AppConfig.setRegisterDayFlag(0)
                                }
                            }
                            // Unlike the register flag, this runs on every successful response,
                            // but it only ever sets the old-user flag to 1, never back to 0.
                            if (System.currentTimeMillis() - TimeUtil.parseTime(
                                    it.create_time
                                ) > 24 * 3600 * 1000
                            ) {
                                AppConfig.setOldUserFlag(1)
                            }
                        }
                    }

                    // Runs after any user info has been stored, even when user_info is absent, but
                    // only inside the OK-response branch.
                    loadUsUserInfo()


                    if (resp.getResult() != null) {
                        resp.getResult()?.sys_conf?.let {

                            // The domain list is kept in memory and also persisted under the
                            // CACHE_DOMAIN_LIST key.
                            MyRootApplication.cachedDomains = it.api_conf
                            CacheStore.put(
                                MyRootApplication.context(),
                                "CACHE_DOMAIN_LIST",
                                it.api_conf
                            )
                            if (!TextUtil.isEmpty(it.api_url2)) {
                                // The global domain is switched only for a non-empty api_url2 that
                                // differs from the stored one, so identical replies do not reset
                                // RetrofitUrlManager.
                                if (!AppConfig.getApiUrl2().equals(it.api_url2)) {
                                    AppConfig.setApiUrl2(it.api_url2)
                                    RetrofitUrlManager.getInstance().setGlobalDomain(it.api_url2)
                                }
                            }

                            AppConfig.setIsProjection(it.is_projection)
                            AppConfig.setWebsite(it.website)
                            AppConfig.setMaxViewNum(it.max_view_num)
                            // Both times arrive in seconds and are stored in milliseconds, so 15
                            // becomes 15000.
                            AppConfig.setAdViewTime(it.ad_view_time * 1000)
                            AppConfig.setShowAdTime(it.show_ad_time * 1000)
                            AppConfig.setTodayViewAd(it.today_view_ad)
                            AppConfig.setAdDownloadNum(it.ad_download_num)
                            if (!TextUtil.isEmpty(it.hide_ad)) {
                                // hide_ad arrives as a string and is converted to Int only when
                                // non-empty; an empty value leaves the stored setting unchanged.
                                AppConfig.setHideAd(it.hide_ad.toInt())
                            }

                            if (!TextUtil.isEmpty(it.is_open_1)) {
                                // Only exactly "0" turns the switch off; any other non-empty value
                                // turns it on, and an empty value keeps the stored setting.
                                if (it.is_open_1.equals("0")) {
                                    AppConfig.setOpen1(false)
                                } else {
                                    AppConfig.setOpen1(true)
                                }
                            }

                            if (!TextUtil.isEmpty(it.is_break)) {
                                AppConfig.setIsBreak(it.is_break)
                            }
                            AppConfig.setFeedbackTags(it.feedback_tags)
                            AppConfig.setVodFeedbackTags(it.vod_feedback_tags)
                            AppConfig.setReloadCount(it.reload_count)
                            // A zero or negative time keeps the previously stored value.
                            if (it.show_open_screen_ad_time > 0) {
                                AppConfig.setShowOpenScreenAdTime(it.show_open_screen_ad_time)
                            }
                            // Called only after all configuration above has been stored.
                            ApiUniteUtil.update(1)
                        }
                    }
                }
            }

            override fun onError(e: Throwable) {
                // Failures that remain after retries are only logged, and every field keeps its
                // prior value.
                DebugLog2.e("devlog", "错误为：" + e)
            }

        })
    }


    /**
     * Fetches the profile and updates the bound texts and the VIP and profile settings in
     * AppConfig; it is called at the end of a successful getUsInitInfo.
     */
    fun loadUsUserInfo() {
        RetrofitCommonUtil.getApiService().getUserInfo().retryWhen(
            RetryHandler()
        ).compose(RxTransformers::toSimpleSingle).compose(RxTransformers::exceptionTransformers)
        .subscribe(object : SingleObserver<BaseInitResponse<UserInfoEntry>> {
            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }

            override fun onSuccess(resp: BaseInitResponse<UserInfoEntry>) {
                if (resp.isOk() && resp.getResult() != null) {
                    resp.getResult()?.let {
                        invitedCountText.set("已推广" + it.invited_count + "人")
                        // vip_validity is in seconds and is scaled to milliseconds before
                        // formatting; any is_vip other than 0 shows the expiry date.
                        if (it.is_vip == 0) {
                            adFreeText.set("暂未享受免广告特权")
                        } else {
                            adFreeText.set("免广告至：" + TimeUtil.formatDate(it.vip_validity * 1000))
                        }

                        // The stored VIP flag is true only for exactly 1, so a value such as 2
                        // shows an expiry date but stores non-VIP.
                        if (it.is_vip == 1) {
                            AppConfig.setVip(true)
                        } else {
                            AppConfig.setVip(false)
                        }

                        AppConfig.setIsUpdate(it.is_update)
                        if (it.is_update == 1) {
                            // Server sex 0 is stored as "2", 1 as "1", and any other value as an
                            // empty string.
                            AppConfig.setSex(if (it.sex == 0) "2" else if (it.sex == 1) "1" else "")
                            AppConfig.setBirthday(it.birthday)
                        }
                    }
                }
            }

            // Errors are ignored, so the texts keep their defaults or last values.
            override fun onError(e: Throwable) {
            }

        })
    }

}
