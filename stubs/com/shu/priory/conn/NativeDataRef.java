package com.shu.priory.conn;

/** Stand-in for the data of a loaded iFLY native ad: an app offered for download, made from the slot. */
public class NativeDataRef extends AdDataRef {
    private final String slotId;

    public NativeDataRef(int ecpmLevel, String slotId) {
        super(ecpmLevel);
        this.slotId = slotId;
    }

    public String getTitle() {
        return "iFLY " + slotId;
    }

    public String getDesc() {
        return "An app for slot " + slotId;
    }

    public String getImgUrl() {
        return "https://ifly.example/" + slotId + "/main.png";
    }

    public String getAppName() {
        return "App " + slotId;
    }

    public String getDevelopName() {
        return "Developer of " + slotId;
    }

    /** In MB. */
    public double getAppSize() {
        // Always 12.5 in this stub, whatever the slot; the SDK reports the size of the app the ad
        // offers.
        return 12.5;
    }

    public String getAppVer() {
        return "1.0";
    }

    public String getFunctionDescUrl() {
        return "https://ifly.example/" + slotId + "/functions";
    }

    public String getPermissionInfoUrl() {
        return "https://ifly.example/" + slotId + "/permissions";
    }

    public String getPrivacyUrl() {
        return "https://ifly.example/" + slotId + "/privacy";
    }
}
