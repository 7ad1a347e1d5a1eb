package com.zaltelio.proto;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the mediation SDK's report upload (an ad service, not rebuilt): it keeps what it
 * would send, the event records as JSON and the captured request/response pairs, in memory.
 */
public class ReportSender {
    private static final ReportSender INSTANCE = new ReportSender();
    public final List<String> events = new CopyOnWriteArrayList<>();
    public final List<String> captures = new CopyOnWriteArrayList<>();

    public static ReportSender getInstance() {
        return INSTANCE;
    }

    public void report(String json) {
        events.add(json);
    }

    public void report(String endpoint, long timestamp, byte[] request, byte[] response) {
        captures.add(endpoint + " at " + timestamp + ": " + request.length + " bytes sent, " + response.length + " received");
    }
}
