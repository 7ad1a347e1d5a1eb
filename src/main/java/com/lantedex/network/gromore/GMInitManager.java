/*
 * Initializes TTAdSdk in mediation mode for the framework and maps ad-type keys to the GroMore
 * adapter classes. initAdn passes all of its work to BaseUtils.runInMainThread as one Runnable.
 * That Runnable reports success at once if the SDK is already ready. Otherwise it builds a
 * TTAdConfig whose custom controller answers device and privacy queries from PrivacyConfig, then
 * calls TTAdSdk.init followed by TTAdSdk.start, whose callback reports the outcome. The controller
 * methods read the static PrivacyConfig fields each time the SDK calls them, so they give the
 * values at that moment rather than at build time.
 */
package com.lantedex.network.gromore;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.LocationProvider;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTCustomController;
import com.bytedance.sdk.openadsdk.mediation.init.MediationPrivacyConfig;
import com.lantedex.api.UMTCustomInitManager;
import com.lantedex.api.custom.UMTCustomInitConfig;
import com.lantedex.base.adapter.ProxyAdapter;
import com.lantedex.common.config.PrivacyConfig;
import com.lantedex.utils.BaseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GMInitManager extends UMTCustomInitManager {

    @Override
    public String getAdnSDKVersion() {
        try {
            // Any Throwable is caught, so errors as well as exceptions are logged and an empty
            // string is returned.
            return TTAdSdk.getAdManager().getSDKVersion();
        } catch (Throwable e) {
            showException(e);
        }
        return "";
    }

    @Override
    public String getAdapterVersion() {
        return "1.4.0";
    }

    @Override
    public HashMap<Integer, Class<? extends ProxyAdapter>> initAdapter() {
        HashMap<Integer, Class<? extends ProxyAdapter>> adapter = new HashMap<>();
        // keys: 1 splash, 5 interstitial, 3 reward, 2 feed
        adapter.put(1, GMSplashAdapter.class);
        adapter.put(5, GMInterstitialAdapter.class);
        adapter.put(3, GMRewardAdapter.class);
        adapter.put(2, GMFeedAdapter.class);
        return adapter;
    }

    @Override
    public void initAdn(final Context context, final UMTCustomInitConfig customInitConfig) {
        BaseUtils.runInMainThread(new Runnable() {
            @Override
            public void run() {
                // An already-ready SDK skips the config and start steps so that init is not
                // repeated, but success is still reported so the framework's callback fires.
                if (TTAdSdk.isSdkReady()) {
                    showLog(TAG, "GroMore init isSdkReady");
                    callInitSuccess();
                    return;
                }

                //csj_m_personal_ads_type 0 关闭 1 打开
                String extra = "[{\"name\" :\"personal_ads_type\",\"value\":\"1\"}]";
                // The default value turns personalized ads on; it switches to the off value only
                // when PrivacyConfig.isGetPersonAds is false.
                if (!PrivacyConfig.isGetPersonAds) {
                    extra = "[{\"name\" :\"personal_ads_type\",\"value\":\"0\"}]";
                }
                TTAdConfig ttAdConfig = new TTAdConfig.Builder()
                        .appId(customInitConfig.getAdnAppId())
                        .appName(customInitConfig.getAdnAppName())
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .data(extra)
                        .useMediation(true)
                        .debug(customInitConfig.getUmtInitConfig().isDebug)

                        .customController(new TTCustomController() {
                            @Override
                            public boolean alist() {
                                return PrivacyConfig.isCanAppList;
                            }

                            @Override
                            public String getAndroidId() {
                                // The Android id and the OAID come from the framework's own
                                // getters rather than directly from PrivacyConfig fields.
                                return getUMTAndroidId();
                            }

                            @Override
                            public String getDevImei() {
                                // A null or empty imei falls back to the superclass value, because
                                // TextUtils.isEmpty covers both cases.
                                if (!TextUtils.isEmpty(PrivacyConfig.imei)) {
                                    return PrivacyConfig.imei;
                                }
                                return super.getDevImei();
                            }

                            @Override
                            public String getDevOaid() {
                                return getUMTOaid();
                            }

                            @Override
                            public String getMacAddress() {
                                if (!TextUtils.isEmpty(PrivacyConfig.mac)) {
                                    return PrivacyConfig.mac;
                                }
                                return super.getMacAddress();
                            }

                            @Override
                            public LocationProvider getTTLocation() {
                                try {
                                    if (PrivacyConfig.location != null) {
                                        // The provider reads PrivacyConfig.location on every call,
                                        // so it returns the current coordinates rather than those
                                        // at creation.
                                        return new LocationProvider() {
                                            @Override
                                            public double getLatitude() {
                                                return PrivacyConfig.location.getLatitude();
                                            }

                                            @Override
                                            public double getLongitude() {
                                                return PrivacyConfig.location.getLongitude();
                                            }

                                        };
                                    }

                                } catch (Throwable e) {
                                    // Any failure while building the provider is logged, and the
                                    // superclass location is returned instead.
                                    showException(e);
                                }
                                return super.getTTLocation();
                            }

                            @Override
                            public boolean isCanUseAndroidId() {
                                // The isCanUse flags below are passed through unchanged from
                                // PrivacyConfig, so each true value lets the SDK use that data
                                // source.
                                return PrivacyConfig.isCanUseAndroidId;
                            }

                            @Override
                            public boolean isCanUseLocation() {
                                return PrivacyConfig.isCanUseLocation;
                            }

                            @Override
                            public boolean isCanUsePermissionRecordAudio() {
                                // Record-audio permission is always reported as not usable,
                                // whatever PrivacyConfig holds.
                                return false;
                            }

                            @Override
                            public boolean isCanUsePhoneState() {
                                return PrivacyConfig.isCanUseReadPhoneState;
                            }

                            @Override
                            public boolean isCanUseWifiState() {
                                return PrivacyConfig.isCanUseWifiState;
                            }

                            @Override
                            public boolean isCanUseWriteExternal() {
                                return PrivacyConfig.isCanUseWriteExternal;
                            }

                            @Override
                            public MediationPrivacyConfig getMediationPrivacyConfig() {
                                return new MediationPrivacyConfig() {
                                    @Override
                                    public List<String> getCustomAppList() {
                                        // A null or empty app list falls back to the superclass
                                        // list.
                                        if (PrivacyConfig.applist != null && PrivacyConfig.applist.size() > 0) {
                                            return PrivacyConfig.applist;
                                        }

                                        return super.getCustomAppList();
                                    }

                                    @Override
                                    public List<String> getCustomDevImeis() {
                                        if (!TextUtils.isEmpty(PrivacyConfig.imei)) {
                                            // The single configured IMEI is wrapped in a new
                                            // one-element list.
                                            List<String> list = new ArrayList<>();
                                            list.add(PrivacyConfig.imei);
                                            return list;
                                        }
                                        return super.getCustomDevImeis();
                                    }

                                    @Override
                                    public boolean isCanUseOaid() {
                                        return PrivacyConfig.isCanUseOaid;
                                    }

                                    @Override
                                    public boolean isLimitPersonalAds() {
                                        // The flag is inverted: the limit is true when
                                        // personalized ads are not allowed.
                                        return !PrivacyConfig.isGetPersonAds;
                                    }

                                    @Override
                                    public boolean isProgrammaticRecommend() {
                                        return PrivacyConfig.isProgrammaticRecommend;
                                    }

                                };
                            }
                        })
                        .build();

                // Order matters here: the config is handed over in init, and only start's callback
                // then reports the outcome to the framework.
                TTAdSdk.init(context, ttAdConfig);

                TTAdSdk.start(new TTAdSdk.Callback() {
                    @Override
                    public void fail(int code, String msg) {
                        showLog(TAG, "GroMore init fail code:" + code + "  msg:" + msg);
                        // The integer code is converted to a string because callInitFail takes
                        // string codes, so code 4000 becomes "4000".
                        callInitFail(String.valueOf(code), msg);
                    }

                    @Override
                    public void success() {
                        showLog(TAG, "GroMore init succ");
                        callInitSuccess();
                    }
                });
            }
        });

    }

    @Override
    public String getAdnInitClassPath() {
        // Returns the fully qualified name of the SDK entry class as a string literal, matching
        // the TTAdSdk import above.
        return "com.bytedance.sdk.openadsdk.TTAdSdk";
    }

    static final String TAG = "GMInitManager";
}
