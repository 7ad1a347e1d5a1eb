/*
 * Records, for each stage number, the elapsed-realtime moment when track was last called, and
 * since reports how long ago that was. Calling track again for the same stage overwrites the
 * earlier time.
 */
package t8;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/** Marks when each stage of the app's start was reached. */
public class StartupTracker {
    private static final StartupTracker INSTANCE = new StartupTracker();
    private final Map<Integer, Long> stages = new HashMap<>();

    public static StartupTracker instance() {
        return INSTANCE;
    }

    public void track(int stage) {
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // differences between its readings stay valid.
        stages.put(stage, SystemClock.elapsedRealtime());
    }

    /** Milliseconds since the stage was reached; -1 when it was not. */
    public long since(int stage) {
        Long time = stages.get(stage);
        return time == null ? -1 : SystemClock.elapsedRealtime() - time;
    }
}
