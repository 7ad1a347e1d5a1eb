package com.milavex.sdk;

import android.content.Context;

/** Stand-in for the milavex SDK's package-info provider: the app store that installed the host app, if any. */
public class PackageInfoProvider {

    public static PackageData getStorePackageData() {
        Context context = MilaVexSdk.getInstance().getContext();
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        return installer == null ? null : new PackageData(installer);
    }

    public static class PackageData {
        private final String packageName;

        PackageData(String packageName) {
            this.packageName = packageName;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
