/*
 * Per-ad network object that network adapters call into while loading an ad, and that checks the
 * result afterwards. Adapters report the bid price, extras and material URLs into the shared
 * AdBean and materialInfos. The SDK then calls checkAdnSuccStatus, which runs the price check
 * before the ready check, and checkMaterial, which queries any materials stored earlier by
 * reportMaterial. ad and adnConfig must both be set before the checks, getFetchTime or the
 * settings getters run, or they throw NullPointerException.
 */
package com.lantedex.base;

import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.lantedex.api.bean.AdnReadyStatus;
import com.lantedex.api.bean.ReportMaterialInfo;
import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.bean.AdBean;
import com.lantedex.base.bean.AdData;
import com.lantedex.base.bean.AdnError;
import com.lantedex.base.bean.AdnSettings;
import com.lantedex.base.nano.AdnProto;
import com.lantedex.common.config.CommonConfig;
import com.lantedex.common.material.MaterialQuery;
import com.lantedex.common.material.MaterialQueryCallback;
import com.lantedex.common.request.AdRequest;
import com.lantedex.constant.ErrorConstant;
import com.lantedex.utils.UbiUtils;
import com.lantedex.utils.log.AdLog;
import com.lantedex.utils.report.ReportBuilder;
import com.lantedex.utils.report.ReportSender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ADN extends AdnBase {
    public AdData ad;
    public AdRequest adnConfig;
    /**
     * Set only by reportMaterial and read by checkMaterial, so reportMaterial has to run first for
     * any material query to happen.
     */
    public List<ReportMaterialInfo> materialInfos;
    public AdBean adBean = new AdBean();

    /**
     * Returns null when the ad passes. A price error takes priority over the ready status. For
     * bidding type 1, a valid price has already sent a normal report before a not-ready status
     * sends its error report, so both reports go out.
     */
    public AdnError checkAdnSuccStatus(AdnReadyStatus status) {
        AdnError checkResult = checkPrice();
        if (checkResult != null) {
            return checkResult;
        }
        if (status == AdnReadyStatus.ADN_NOT_READY) {
            ErrorConstant constant = ErrorConstant.ADN_NOT_READY_INVALID;
            AdnError error = new AdnError(constant.getCodeString(), constant.getMsg(), constant.getCodeString(), constant.getMsg());
            ReportSender.send(ReportBuilder.buildErrorReport(this.ad, this.adnConfig, error, null));
            return error;
        }
        return null;
    }

    /**
     * Does nothing unless global settings exist, both minimums are positive, the switch equals 1
     * and reported materials exist. The query's outcome is only logged and never returned.
     */
    public void checkMaterial() {
        AdnProto.Settings adnSettings = AdnSettings.config;
        if (adnSettings != null && adnSettings.materialMinCount > 0 && adnSettings.materialMinSize > 0 && adnSettings.materialSwitch == 1) {
            if (this.materialInfos != null && !this.materialInfos.isEmpty()) {
                new MaterialQuery(this.materialInfos, new MaterialQueryCallback() {
                    @Override
                    public void onSucc() {
                        AdLog.logInfo("material:", "素材查询结束");
                    }

                    @Override
                    public void onFail(AdnError error) {
                        AdLog.logInfo("material:", "素材查询失败");
                    }
                }).query();
            }
        }
    }

    /**
     * Only bidding type 1 is checked. For example, a current price of 80 against a minPrice of 100
     * sends an error report and returns the error. A price of 100 or more sends a normal report
     * and returns null. Other bidding types send nothing.
     */
    public AdnError checkPrice() {
        if (this.adnConfig.config.biddingType == 1) {
            long adnPrice = this.adBean.getCurrentPrice();
            if (adnPrice < this.ad.detail.settings.minPrice) {
                ErrorConstant constant = ErrorConstant.ADN_BIDDING_PRICE_INVALID;
                AdnError error = new AdnError(constant.getCodeString(), constant.getMsg(), constant.getCodeString(), constant.getMsg());
                ReportSender.send(ReportBuilder.buildErrorReport(this.ad, this.adnConfig, error, null));
                return error;
            }
            ReportSender.send(ReportBuilder.buildReport(this.ad, this.adnConfig));
            return null;
        }
        return null;
    }

    public AdBean getAdBean() {
        return this.adBean;
    }

    @Keep
    public long getFetchTime() {
        // Remaining fetch window minus a small margin; falls back to 3000 ms when under 2000 ms.
        long fetchWindow = (this.ad.fetchWindow - (SystemClock.elapsedRealtime() - this.ad.requestInfo.requestElapsedTime)) - 10;
        if (fetchWindow < 2000) {
            fetchWindow = 3000;
        }
        return fetchWindow;
    }

    @Keep
    public int getMuteStatus() {
        return this.ad.detail.settings.muteStatus;
    }

    @Keep
    public UMTInitConfig getUMTInitConfig() {
        // Returns the process-wide init config, not anything held by this ad.
        return CommonConfig.initConfig;
    }

    @Keep
    public int getVideoPlayNetType() {
        return this.ad.detail.settings.videoPlayNetType;
    }

    @Keep
    public void reportMaterial(List<ReportMaterialInfo> materialInfos) {
        // Each URL is mapped to a material ID in place. At the first empty URL the method logs and
        // returns, so items before it keep their new IDs but the list is not stored and
        // materialInfos keeps its previous value. A null or empty list is stored as given.
        if (materialInfos != null && !materialInfos.isEmpty()) {
            for (ReportMaterialInfo info : materialInfos) {
                if (!TextUtils.isEmpty(info.getMaterialUrl())) {
                    info.setMaterialId(UbiUtils.materialIdOf(info.getMaterialUrl()));
                } else {
                    AdLog.logError("异常！上报的素材url中有空值");
                    return;
                }
            }
        }
        this.materialInfos = materialInfos;
    }

    @Keep
    public void setAdnExtraData(Map<String, Object> extra) {
        if (extra != null) {
            try {
                if (extra.get("lantedex_adx") != null) {
                    // Only the platform fields of the lantedex_adx entry are kept.
                    HashMap<String, Object> endTrackExtraMap = new HashMap<>();
                    // If the entry is a Map but not a HashMap, this cast throws. The catch below
                    // logs it and the extras stay unchanged.
                    Map<String, Object> map = (HashMap) extra.get("lantedex_adx");
                    endTrackExtraMap.put("platform_name", map.get("platform_name"));
                    endTrackExtraMap.put("platform_slot_id", map.get("platform_slot_id"));
                    this.adBean.setExtras(endTrackExtraMap);
                } else {
                    this.adBean.setExtras(extra);
                }
            } catch (Exception e) {
                AdLog.logException(e);
            }
        }
    }

    @Keep
    public void setExportAdBeanEcpm(long... tagAdnEcpm) {
        // Bidding type 1 takes the adapter's first argument and also writes it as a string into
        // the request's extra ecpm. With no arguments, nothing changes. Type 2 uses the configured
        // adnPrice and ignores the arguments. Other types change nothing.
        if (this.adnConfig != null) {
            if (this.adnConfig.config.biddingType == 1) {
                if (tagAdnEcpm.length > 0) {
                    this.adnConfig.extra.ecpm = tagAdnEcpm[0] + "";
                    this.adBean.setEcpm(tagAdnEcpm[0]);
                }
            } else if (this.adnConfig.config.biddingType == 2) {
                this.adBean.setEcpm(this.adnConfig.config.adnPrice);
            }
        }
    }

    @Keep
    public void showException(Throwable e) {
        AdLog.logException(e);
    }

    @Keep
    public void showLog(String tag, String log) {
        AdLog.logInfo(tag, log);
    }

    @Keep
    public void showLoge(String tag, String log) {
        AdLog.logError(tag, log);
    }
}
