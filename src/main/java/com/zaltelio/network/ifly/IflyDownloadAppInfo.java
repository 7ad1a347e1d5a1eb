/*
 * Adapts an iFLY native ad's data ref to the mediation's download-app info, so callers of the
 * interface never touch the iFLY type. Each getter forwards to the matching data ref call; only
 * the size is changed on the way.
 */
package com.zaltelio.network.ifly;

import com.shu.priory.conn.NativeDataRef;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;

/**
 * Reads the captured NativeDataRef on every call, with nothing cached. The publisher comes from
 * getDevelopName.
 */
public class IflyDownloadAppInfo implements UMNNativeMaterial.DownloadAppinfo {
    public final IflyNativeAd nativeAd;

    public final NativeDataRef nativeDataRef;

    public IflyDownloadAppInfo(IflyNativeAd nativeAd, NativeDataRef nativeDataRef) {
        this.nativeAd = nativeAd;
        this.nativeDataRef = nativeDataRef;
    }

    @Override
    public String getAppName() {
        return this.nativeDataRef.getAppName();
    }

    @Override
    public String getAppPublisher() {
        return this.nativeDataRef.getDevelopName();
    }

    @Override
    public long getAppSize() {
        // Scaled by 1024 twice, so 5 becomes 5,242,880. The cast to long comes first, so the
        // product is computed in long arithmetic.
        return ((long) this.nativeDataRef.getAppSize()) * 1024L * 1024L;
    }

    @Override
    public String getAppVersionName() {
        return this.nativeDataRef.getAppVer();
    }

    @Override
    public String getFunctionUrl() {
        return this.nativeDataRef.getFunctionDescUrl();
    }

    @Override
    public String getPermissionUrl() {
        return this.nativeDataRef.getPermissionInfoUrl();
    }

    @Override
    public String getPrivacyAgreementUrl() {
        return this.nativeDataRef.getPrivacyUrl();
    }
}
