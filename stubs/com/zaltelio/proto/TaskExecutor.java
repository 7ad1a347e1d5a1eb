package com.zaltelio.proto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the mediation SDK's background executor: one worker thread, tasks in order. */
public class TaskExecutor {
    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "umn-task");
        thread.setDaemon(true);
        return thread;
    });

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
