package com.lantedex.network.fancy;

import com.lantedex.api.bean.ReportMaterialInfo;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the UMT SDK's PTG helper: one material record per creative URL of the PTG ad. */
public class FancyMaterialUtils {
    public static List<ReportMaterialInfo> createMaterialInfo(List<String> materialUrls) {
        List<ReportMaterialInfo> infos = new ArrayList<>();
        for (String url : materialUrls) {
            infos.add(new ReportMaterialInfo(url));
        }
        return infos;
    }
}
