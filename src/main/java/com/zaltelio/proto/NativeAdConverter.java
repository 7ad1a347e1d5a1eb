/*
 * Copies a UMNCustomNativeAd into a NativeAdData by giving it a new NativeAdMaterial. Type "1"
 * adds one video item and type "2" adds image items; both then get title, description, package,
 * creative id and link fields. Any Throwable ends the copy silently, which can leave the material
 * partly filled.
 */
package com.zaltelio.proto;

import android.text.TextUtils;

import com.zaltelio.adtype.nativead.custom.UMNCustomNativeAd;
import com.zaltelio.core.api.UMNImageInfo;

import java.util.List;
import java.util.Objects;

public class NativeAdConverter {
    /**
     * Returns the same nativeAdData object it was given; when the ad is null, its material is left
     * as it was.
     */
    public static NativeAdData fillNativeAd(NativeAdData nativeAdData, UMNCustomNativeAd umnCustomNativeAd) {
        if (umnCustomNativeAd != null) {
            try {
                nativeAdData.material = new NativeAdMaterial();
                // Any other ad type adds no items and sets no material type, but the text and link
                // fields after the branch are still copied.
                if (umnCustomNativeAd.getAdType().equals("1")) {
                    nativeAdData.material.setType("1");
                    MaterialItem materialItem = new MaterialItem(1, umnCustomNativeAd.getVideoUrl(), umnCustomNativeAd.getVideoWidth(), umnCustomNativeAd.getVideoHeight());
                    materialItem.setCoverUrl(umnCustomNativeAd.getVideoCoverUrl());
                    materialItem.setDuration(umnCustomNativeAd.getVideoDuration());
                    nativeAdData.material.items.add(materialItem);
                } else if (umnCustomNativeAd.getAdType().equals("2")) {
                    nativeAdData.material.setType("2");
                    List<UMNImageInfo> list = umnCustomNativeAd.getImageUrlList();
                    String mainImageUrl = umnCustomNativeAd.getMainImageUrl();
                    // When the main image is non-empty it becomes the first item, ahead of the
                    // list entries.
                    if (!TextUtils.isEmpty(mainImageUrl)) {
                        nativeAdData.material.items.add(new MaterialItem(2, mainImageUrl, umnCustomNativeAd.getMainImgWidth(), umnCustomNativeAd.getMainImgHeight()));
                    }
                    if (list != null && !list.isEmpty()) {
                        for (UMNImageInfo umnImageInfo : list) {
                            // Entries whose url matches the main image are skipped so it is not
                            // added twice; for example, main "a" with list [a, b] yields items a,
                            // b.
                            if (!Objects.equals(umnImageInfo.url, mainImageUrl)) {
                                nativeAdData.material.items.add(new MaterialItem(2, umnImageInfo.url, umnImageInfo.width, umnImageInfo.height));
                            }
                        }
                    }
                }
                nativeAdData.material.setTitle(umnCustomNativeAd.getTitle());
                nativeAdData.material.setDescription(umnCustomNativeAd.getDescriptionText());
                nativeAdData.material.setAppPackageName(umnCustomNativeAd.getAppPackageName());
                nativeAdData.material.setCreativeId(umnCustomNativeAd.getCreativeId());
                nativeAdData.material.setDownloadUrl(umnCustomNativeAd.getDownloadUrl());
                nativeAdData.material.setDeeplinkUrl(umnCustomNativeAd.getDeeplinkUrl());
                nativeAdData.material.setLandingPageUrl(umnCustomNativeAd.getLandingPageUrl());
                nativeAdData.material.setUserName(umnCustomNativeAd.getUserName());
            } catch (Throwable ignored) {
            }
        }
        return nativeAdData;
    }
}
