package com.zaltelio.proto;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for the mediation SDK's host object: its initializer, data collector and event listeners. */
public class AdHost {
    public static class AdState {
        public boolean dataEnabled;
    }

    public interface Initializer {
        void init();

        void start() throws Exception;

        void retry() throws Exception;
    }

    public static class DataCollector {
        public boolean enabled;

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    public static final AdState adState = new AdState();
    public Initializer initializer;
    public Context context;
    public final DataCollector dataCollector = new DataCollector();
    public final List<AdListener> listeners = new CopyOnWriteArrayList<>();

    /** Hands a host event to every listener. */
    public void notifyEvent(AdType type, String name, JSONObject data) {
        for (AdListener listener : listeners) {
            listener.onEvent(name, data);
        }
    }
}
