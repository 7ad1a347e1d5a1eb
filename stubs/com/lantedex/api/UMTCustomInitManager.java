package com.lantedex.api;

import android.content.Context;
import android.provider.Settings;

import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.CommonConfig;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.common.request.AdRequest;
import com.lantedex.utils.BaseUtils;
import com.lantedex.utils.log.AdLog;

import java.util.HashMap;

/**
 * Stand-in for the UMT mediation SDK's base of the per-network init managers: the core calls init,
 * which runs the network's initAdn on the main thread; the network reports back through
 * callInitSuccess / callInitFail, which reach the core's listener.
 */
public abstract class UMTCustomInitManager {

    /** How the core hears the outcome of one network's init. */
    public interface InitListener {
        void onInitSuccess();

        void onInitFail(String code, String msg);
    }

    private Context context;
    private InitListener listener;

    public abstract String getAdnSDKVersion();

    public abstract String getAdapterVersion();

    public abstract HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter();

    public abstract void initAdn(Context context, UMTCustomInitConfig customInitConfig);

    public abstract String getAdnInitClassPath();

    public void init(Context context, AdRequest adRequest, InitListener listener) {
        this.context = context.getApplicationContext();
        this.listener = listener;
        BaseUtils.runInMainThread(new InitAdnRunnable(this, context, new UMTCustomInitConfig(adRequest, CommonConfig.initConfig)));
    }

    public void callInitSuccess() {
        if (listener != null) listener.onInitSuccess();
    }

    public void callInitFail(String code, String msg) {
        if (listener != null) listener.onInitFail(code, msg);
    }

    /** The device's Android id, only when the host allows it. */
    public String getUMTAndroidId() {
        if (!PrivacyConfig.isCanUseAndroidId || context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** The OAID the host handed over, only when the host allows it. */
    public String getUMTOaid() {
        return PrivacyConfig.isCanUseOaid && PrivacyConfig.oaid != null ? PrivacyConfig.oaid : "";
    }

    public void showLog(String tag, String log) {
        AdLog.logInfo(tag, log);
    }

    public void showException(Throwable e) {
        AdLog.logException(e);
    }
}
