/*
 * Holds the registration form state and turns it into a register request. Layout BindingCommands
 * go through companion helpers that fire SingleLiveEvents, and the activity observes those events;
 * the submit event leads the activity to call submitAccess. submitAccess validates the three
 * ObservableFields and sends the trimmed account and password. On success it stores the returned
 * user data in AppConfig, posts LoginSuccessEvent and finishes the page. Validation failures and
 * request errors surface only as toasts.
 */
package com.nornetia.mtemplate.us.usui.login

import androidx.databinding.ObservableField
import com.crease.componentd.data.common.ApiUniteUtil
import com.crease.componentd.data.common.RetryWithDelay
import com.crease.componentd.data.entry.login.MyRegistEntry
import com.crease.componentd.data.netData.RetrofitCommonUtil
import com.crease.componentd.data.toolbar.RootToolbarViewModel
import core.dmfh.mvvmx.bus.event.SingleLiveEvent
import core.dmfh.mvvmx.httpRetrofit.BaseInitResponse
import binding.BindingCommand
import event.LoginSuccessEvent
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import bus.EventBus as MessageBus
import config.AppConfig
import helper.ActivityHelper
import transformer.RxTransformers
import utils.TextUtil
import utils.ToastUtil

//注册
class AccessResViewModel() : RootToolbarViewModel() {

    /**
     * These events carry no value; observers react only to the fact that call() was made.
     */
    val passwordEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    val passwordRepeatEvent: SingleLiveEvent<Void> = SingleLiveEvent()
    /**
     * The fields start as empty strings rather than null, and submitAccess checks emptiness before
     * it dereferences them with !!.
     */
    val username: ObservableField<String> = ObservableField<String>("")
    val password: ObservableField<String> = ObservableField<String>("")
    val passwordRepeat: ObservableField<String> = ObservableField<String>("")
    val submitEvent: SingleLiveEvent<Void> = SingleLiveEvent()

    /**
     * Each command passes its own view model to a companion helper, which fires the matching event
     * or finishes the page.
     */
    val passwordCommand: BindingCommand<Any> =
        BindingCommand<Any>({ togglePasswordVisibility(this) })
    val passwordRepeatCommand: BindingCommand<Any> =
        BindingCommand<Any>({ togglePasswordRepeatVisibility(this) })
    val submitCommand: BindingCommand<Any> =
        BindingCommand<Any>({ emitSubmit(this) })
    val backCommand: BindingCommand<Any> =
        BindingCommand<Any>({ finishSelf(this) })

    init {
        title.set("新用户注册")
    }

    /**
     * The checks run in a fixed order and stop at the first failure with a toast. The order is:
     * empty username; empty password or repeat; length under 6; ActivityHelper format for the
     * username, then the password; finally, equality of password and repeat. The repeat gets no
     * length or format check of its own and passes only by equalling the password.
     */
    fun submitAccess() {
        if (TextUtil.isEmpty(
                username.get()
            )
        ) {
            ToastUtil.show("用户名不能为空")
            return
        }
        if (TextUtil.isEmpty(
                password.get()
            )
            || TextUtil.isEmpty(
                passwordRepeat.get()
            )
        ) {
            ToastUtil.show("密码不能为空")
            return
        }
        // Length is measured on the raw value, but the request sends the trimmed one. For example,
        // "abcde " has length 6 and, if it passes the format check, is sent as "abcde".
        if (username.get()!!.length < 6) {
            ToastUtil.show("用户名至少6位")
            return
        }
        if (password.get()!!.length < 6) {
            ToastUtil.show("密码至少为6位")
            return
        }
        if (!ActivityHelper.isValidFormat(
                username.get()
            )
        ) {
            ToastUtil.show("用户名格式不正确")
            return
        }
        if (!ActivityHelper.isValidFormat(
                password.get()
            )
        ) {
            ToastUtil.show("密码格式不正确")
            return
        }
        if (password.get() != passwordRepeat.get()) {
            ToastUtil.show("前后密码输入不一致")
            return
        }
        // The dialog is dismissed in both onSuccess and onError, so every finished request closes
        // it.
        showDialog("请稍后...")
        val map: HashMap<String, Any> =
            HashMap<String, Any>()
        map.put("account", username.get()!!.trim())
        map.put("password", password.get()!!.trim())
        // RetryWithDelay decides whether a failed register call is resubscribed. Only once it
        // gives up does the error travel through the transformers to onError.
        RetrofitCommonUtil.getApiService().register(map)
            .retryWhen(RetryWithDelay())
            .compose(RxTransformers::toSimpleSingle)
            .compose(RxTransformers::exceptionTransformers)
            .subscribe(object :
                SingleObserver<BaseInitResponse<MyRegistEntry>> {
                // Passes the subscription to addSubscribe so the view model tracks it along with
                // its other subscriptions.
                override fun onSubscribe(d: Disposable) {
                    addSubscribe(d)
                }
                override fun onSuccess(resp: BaseInitResponse<MyRegistEntry>) {
                    dismissDialog()
                    // An ok response with a null result falls through both branches. The dialog
                    // closes, but no toast appears and the page stays open.
                    if (resp.isOk()) {
                        if (resp.getResult() != null) {
                            val result: MyRegistEntry? = resp.getResult()
                            if (result != null) {
                                // Each field is stored only when present. A user id of 0 or below,
                                // or an empty string, leaves the existing AppConfig value
                                // unchanged.
                                if (result.getUser_id() > 0) {
                                    AppConfig.setUserId(result.getUser_id())
                                }
                                if (!TextUtil.isEmpty(
                                        result.getAccount()
                                    )
                                ) {
                                    AppConfig.setAccount(result.getAccount())
                                }
                                if (!TextUtil.isEmpty(
                                        result.getNickname()
                                    )
                                ) {
                                    AppConfig.setNickname(result.getNickname())
                                }
                                if (!TextUtil.isEmpty(
                                        result.getHead_img()
                                    )
                                ) {
                                    AppConfig.setHeadImg(result.getHead_img())
                                }
                                if (!TextUtil.isEmpty(
                                        result.getToken()
                                    )
                                ) {
                                    AppConfig.setToken(result.getToken())
                                }
                                // The login status and extra are set regardless of which fields
                                // were stored. User data is then synced and LoginSuccessEvent
                                // posted before the page finishes.
                                AppConfig.setLoginStatus(1)
                                AppConfig.setLoginExtra("")
                                ApiUniteUtil.syncUserData("",true)
                                MessageBus.getDefault().post(LoginSuccessEvent())
                                finish()
                            }
                        }
                    } else {
                        // A non-ok response shows the server's own message as the toast.
                        ToastUtil.show(resp.getMessage())
                    }
                }
                // Any error that arrives here, after retries, shows one generic failure toast.
                override fun onError(e: Throwable) {
                    dismissDialog()
                    ToastUtil.show("注册失败")
                }
            })
    }

    /**
     * Static helpers take the view model explicitly and are called only from the command lambdas
     * above.
     */
    companion object {
        fun finishSelf(viewModel: AccessResViewModel) {
            viewModel.finish()
        }

        fun togglePasswordVisibility(viewModel: AccessResViewModel) {
            viewModel.passwordEvent.call()
        }

        fun togglePasswordRepeatVisibility(viewModel: AccessResViewModel) {
            viewModel.passwordRepeatEvent.call()
        }

        /**
         * This does not submit directly. The activity observes submitEvent, hides the keyboard and
         * then calls submitAccess.
         */
        fun emitSubmit(viewModel: AccessResViewModel) {
            viewModel.submitEvent.call()
        }
    }

}
