package com.zaltelio.adtype.nativead.custom;

import com.zaltelio.adtype.nativead.api.UMNNativeMaterial;
import com.zaltelio.core.api.UMNImageInfo;

import java.util.List;

/** Stand-in for a network's native ad as the mediation SDK's adapters hand it over (adType "1" video, "2" images). */
public class UMNCustomNativeAd implements UMNNativeMaterial {
    public String adType;
    public String videoUrl;
    public String videoCoverUrl;
    public String mainImageUrl;
    public String title;
    public String descriptionText;
    public String appPackageName;
    public String creativeId;
    public String downloadUrl;
    public String deeplinkUrl;
    public String landingPageUrl;
    public String userName;
    public int videoWidth;
    public int videoHeight;
    public int videoDuration;
    public int mainImgWidth;
    public int mainImgHeight;
    public List<UMNImageInfo> imageUrlList;
    public DownloadAppinfo downloadAppinfo;
    public int nativeAdInteractionType;

    public String getAdType() {
        return adType;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoCoverUrl() {
        return videoCoverUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public String getAppPackageName() {
        return appPackageName;
    }

    public String getCreativeId() {
        return creativeId;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getDeeplinkUrl() {
        return deeplinkUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getUserName() {
        return userName;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public int getMainImgWidth() {
        return mainImgWidth;
    }

    public int getMainImgHeight() {
        return mainImgHeight;
    }

    public List<UMNImageInfo> getImageUrlList() {
        return imageUrlList;
    }

    public DownloadAppinfo getDownloadAppinfo() {
        return downloadAppinfo;
    }

    public int getNativeAdInteractionType() {
        return nativeAdInteractionType;
    }
}
