package com.milavex.sdk;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the milavex SDK's action reporter (the ad server is not rebuilt): logs each action and keeps it in reports. */
public final class ActionReporter {
    public static final List<String> reports = new CopyOnWriteArrayList<>();

    public static void report(String uuid, String action) {
        report(uuid, new HashMap<>(), action);
    }

    public static void report(String uuid, HashMap<String, Object> extras, String action) {
        String line = uuid + " " + action + (extras.isEmpty() ? "" : " " + extras);
        reports.add(line);
        AdLog.log("report " + line);
    }
}
