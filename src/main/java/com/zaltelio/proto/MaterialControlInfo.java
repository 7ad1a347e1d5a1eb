/*
 * Plain data holder for one material's control details: its target URLs, title, description,
 * package name, ad type and a list of material items.
 */
package com.zaltelio.proto;

import java.util.ArrayList;
import java.util.List;

public class MaterialControlInfo {

    /**
     * Starts as an empty list, so it is non-null until reassigned; every other field starts as
     * null.
     */
    public List<String> targetUrls = new ArrayList<>();

    /**
     * 标题
     */
    public String title;

    /**
     * 描述
     */
    public String desc;

    /**
     * packageName
     */
    public String packageName;

    /**
     * 广告类型
     */
    public String adType;

    public List<MaterialItem> infoList;

    @Override
    public String toString() {
        // Null fields are printed as the text null, so an unset title gives title='null'.
        return "com.zaltelio.core.common.material.MaterialControlInfo{" +
                "targetUrls=" + targetUrls +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", packageName='" + packageName + '\'' +
                ", adType='" + adType + '\'' +
                ", infoList=" + infoList +
                '}';
    }
}
