package com.zaltelio.proto;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the mediation SDK's native-ad material: its pictures or video and its texts and links. */
public class NativeAdMaterial {
    public final List<MaterialItem> items = new ArrayList<>();
    public String type;
    public String title;
    public String description;
    public String appPackageName;
    public String creativeId;
    public String downloadUrl;
    public String deeplinkUrl;
    public String landingPageUrl;
    public String userName;

    public void setType(String type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAppPackageName(String appPackageName) {
        this.appPackageName = appPackageName;
    }

    public void setCreativeId(String creativeId) {
        this.creativeId = creativeId;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setDeeplinkUrl(String deeplinkUrl) {
        this.deeplinkUrl = deeplinkUrl;
    }

    public void setLandingPageUrl(String landingPageUrl) {
        this.landingPageUrl = landingPageUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
