package com.lantedex.utils.report;

import com.lantedex.utils.log.AdLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for the UMT SDK's report upload: keeps the reports in order in place of sending them to its server. */
public class ReportSender {
    public static final List<Map<String, Object>> sent = new ArrayList<>();

    public static void send(Map<String, Object> report) {
        sent.add(report);
        AdLog.logInfo("report", String.valueOf(report));
    }
}
