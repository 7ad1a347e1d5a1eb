/*
 * Holds one network's init-time data: app ID, key, name, network ID and custom config from the
 * request's adnInfo, plus the UMTInitConfig passed in. All values are fixed once the constructor
 * returns.
 */
package com.lantedex.api.custom;

import com.lantedex.api.init.UMTInitConfig;
import com.lantedex.base.nano.AdnProto;
import com.lantedex.common.request.AdRequest;

public class UMTCustomInitConfig {
    private final String adnAppId;
    private final String adnAppKey;
    private final String adnAppName;
    private final long adnId;
    private final String adnName;
    private final String serverCustomConfig;
    private final UMTInitConfig umtInitConfig;

    public UMTCustomInitConfig(AdRequest adRequest, UMTInitConfig initConfig) {
        AdnProto.Info.AdnInfo adnInfo = adRequest.adnInfo;
        // Unlike UMTAdnServerConfig, no string is normalised here; only getAdnAppKey and
        // getServerCustomConfig turn null into "", so the other string getters can return null.
        this.adnAppId = adnInfo.adnAppId;
        this.adnAppName = adnInfo.adnAppName;
        // The init config comes from the caller, not the request, so one request can be paired
        // with any init config.
        this.umtInitConfig = initConfig;
        this.adnId = adnInfo.adnId;
        this.serverCustomConfig = adnInfo.serverCustomConfig;
        this.adnAppKey = adnInfo.adnAppKey;
        this.adnName = adnInfo.adnName;
    }

    public String getAdnAppId() {
        return this.adnAppId;
    }

    public String getAdnAppKey() {
        return this.adnAppKey == null ? "" : this.adnAppKey;
    }

    public String getAdnAppName() {
        return this.adnAppName;
    }

    public long getAdnId() {
        return this.adnId;
    }

    public String getAdnName() {
        return this.adnName;
    }

    public String getServerCustomConfig() {
        return this.serverCustomConfig == null ? "" : this.serverCustomConfig;
    }

    public UMTInitConfig getUmtInitConfig() {
        return this.umtInitConfig;
    }
}
