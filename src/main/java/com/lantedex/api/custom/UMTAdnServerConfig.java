/*
 * Copies one network's ad-slot settings out of an AdRequest into an immutable value object, read
 * through getters. The constructor reads the request's config, adnInfo and timing parts, so none
 * of the three may be null. It reads nothing from the request after that, so later changes to the
 * request do not show here.
 */
package com.lantedex.api.custom;

import com.lantedex.base.nano.AdnProto;
import com.lantedex.common.request.AdRequest;

public class UMTAdnServerConfig {
   private final  int renderType;
   private final  String adnAppId;
   private final  String adnName;
   private final  String adnSlotId;
   private final  int biddingType;
   private final  String serverCustomConfig;
   private final  long adnId;
   private final  int tolerateTimeOut;
   private final  String umtRequestId;
   private final  long bidFloorPrice;

    public UMTAdnServerConfig(AdRequest adRequest) {
        AdnProto.Info.AdContent.Config contentConfig = adRequest.config;
        this.renderType = contentConfig.renderType;
        AdnProto.Info.AdnInfo adnInfo = adRequest.adnInfo;
        // App ID, name, slot ID and server custom config are turned from null into "", so their
        // getters never return null; umtRequestId is copied as-is and can be null.
        this.adnAppId = adnInfo.adnAppId == null ? "" : adnInfo.adnAppId;
        this.adnName = adnInfo.adnName == null ? "" : adnInfo.adnName;
        this.adnSlotId = contentConfig.adnSlotId == null ? "" : contentConfig.adnSlotId;
        this.biddingType = contentConfig.biddingType;
        this.serverCustomConfig = contentConfig.serverCustomConfig == null ? "" : contentConfig.serverCustomConfig;
        this.adnId = adnInfo.adnId;
        AdRequest.Timing timing = adRequest.timing;
        // The timeout, request ID and floor price are all taken from the request's timing, not
        // from its config.
        this.tolerateTimeOut = timing.tolerateTimeOut;
        this.umtRequestId = timing.umtRequestId;
        this.bidFloorPrice = timing.bidFloorPrice;
    }

    public String getAdnAppId() {
        return this.adnAppId;
    }

    public long getAdnId() {
        return this.adnId;
    }

    public String getAdnName() {
        return this.adnName;
    }

    public String getAdnSlotId() {
        return this.adnSlotId;
    }

    public long getBidFloorPrice() {
        return this.bidFloorPrice;
    }

    public int getBiddingType() {
        return this.biddingType;
    }

    public int getRenderType() {
        return this.renderType;
    }

    public String getServerCustomConfig() {
        return this.serverCustomConfig == null ? "" : this.serverCustomConfig;
    }

    public int getTolerateTimeOut() {
        return this.tolerateTimeOut;
    }

    public String getUmtRequestId() {
        return this.umtRequestId;
    }
}
