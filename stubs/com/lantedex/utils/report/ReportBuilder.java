package com.lantedex.utils.report;

import com.lantedex.base.bean.AdData;
import com.lantedex.base.bean.AdnError;
import com.lantedex.common.request.AdRequest;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the UMT SDK's report rows: which network, request and ad type, and the error if any. */
public class ReportBuilder {
    public static Map<String, Object> buildReport(AdData ad, AdRequest adRequest) {
        Map<String, Object> report = new HashMap<>();
        report.put("adn_id", adRequest.adnInfo.adnId);
        report.put("request_id", adRequest.timing.umtRequestId);
        report.put("ad_type", ad.adInfo.adType);
        return report;
    }

    public static Map<String, Object> buildErrorReport(AdData ad, AdRequest adRequest, AdnError error, Map<String, Object> extra) {
        Map<String, Object> report = buildReport(ad, adRequest);
        report.put("code", error.code);
        report.put("msg", error.msg);
        if (extra != null) report.putAll(extra);
        return report;
    }
}
