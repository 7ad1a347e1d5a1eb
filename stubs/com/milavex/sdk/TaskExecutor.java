package com.milavex.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/** Stand-in for the milavex SDK's task executor: one background thread for the SDK's work. */
public final class TaskExecutor {

    public static final class ExecutorHolder {
        private static final Executor EXECUTOR = Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "milavex-task");
            thread.setDaemon(true);
            return thread;
        });

        public static Executor getExecutor() {
            return EXECUTOR;
        }
    }
}
