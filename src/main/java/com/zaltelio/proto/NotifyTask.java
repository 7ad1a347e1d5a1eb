/*
 * Runnable that holds an event name and JSON payload and, when run, forwards them to the host's
 * notifyEvent under the default ad type.
 */
package com.zaltelio.proto;

import org.json.JSONObject;

public class NotifyTask implements Runnable {
    public final AdHost helper;
    public final String eventName;
    public final JSONObject eventData;

    public NotifyTask(AdHost helper, String eventName, JSONObject eventData) {
        this.helper = helper;
        this.eventName = eventName;
        this.eventData = eventData;
    }

    @Override
    public void run() {
        helper.notifyEvent(AdType.DEFAULT, eventName, eventData);
    }
}
