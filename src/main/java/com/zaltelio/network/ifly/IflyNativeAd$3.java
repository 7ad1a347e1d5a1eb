package com.zaltelio.network.ifly;

import com.shu.priory.conn.NativeDataRef;
import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;

/**
 * Reads the captured NativeDataRef on every call, with nothing cached. The publisher comes from
 * getDevelopName.
 */
public class IflyNativeAd$3 implements UMNNativeMaterial.DownloadAppinfo {
    public final IflyNativeAd this$0;

    public final NativeDataRef val$nativeDataRef;

    public IflyNativeAd$3(IflyNativeAd nativeAd, NativeDataRef nativeDataRef) {
        this.this$0 = nativeAd;
        this.val$nativeDataRef = nativeDataRef;
    }

    @Override
    public String getAppName() {
        return this.val$nativeDataRef.getAppName();
    }

    @Override
    public String getAppPublisher() {
        return this.val$nativeDataRef.getDevelopName();
    }

    @Override
    public long getAppSize() {
        // Scaled by 1024 twice, so 5 becomes 5,242,880. The cast to long comes first, so the
        // product is computed in long arithmetic.
        return ((long) this.val$nativeDataRef.getAppSize()) * 1024L * 1024L;
    }

    @Override
    public String getAppVersionName() {
        return this.val$nativeDataRef.getAppVer();
    }

    @Override
    public String getFunctionUrl() {
        return this.val$nativeDataRef.getFunctionDescUrl();
    }

    @Override
    public String getPermissionUrl() {
        return this.val$nativeDataRef.getPermissionInfoUrl();
    }

    @Override
    public String getPrivacyAgreementUrl() {
        return this.val$nativeDataRef.getPrivacyUrl();
    }
}
