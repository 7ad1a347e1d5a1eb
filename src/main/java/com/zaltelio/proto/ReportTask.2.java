package com.zaltelio.proto;

public class ReportTask implements Runnable {
    public final byte[] requestBody;
    public final byte[] responseBody;

    public final String endpoint;

    public final long timestamp;

    public ReportTask(byte[] requestBody, byte[] responseBody, String endpoint, long timestamp) {
        this.requestBody = requestBody;
        this.responseBody = responseBody;
        this.endpoint = endpoint;
        this.timestamp = timestamp;
    }

    /**
     * Does nothing unless both the request and response bodies are non-null and non-empty.
     * endpoint and timestamp are passed on unchecked.
     */
    @Override
    public void run() {
        if (requestBody == null || requestBody.length <= 0
                || responseBody == null || responseBody.length <= 0) {
            return;
        }
        ReportSender.getInstance().report(endpoint, timestamp, requestBody, responseBody);
    }
}
