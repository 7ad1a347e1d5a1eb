package com.lantedex.api.bean;

/** Stand-in for the UMT SDK's record of one creative (image or video) an ad shows. */
public class ReportMaterialInfo {
    private final String materialUrl;
    private String materialId;

    public ReportMaterialInfo(String materialUrl) {
        this.materialUrl = materialUrl;
    }

    public String getMaterialUrl() {
        return materialUrl;
    }

    public String getMaterialId() {
        return materialId;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }
}
