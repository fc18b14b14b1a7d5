package com.minelor.spartanwar.utils.network;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The worker thread the game's HTTP requests run on, away from the UI and GL threads: made by
 * init, stopped by release.
 */
public class ExtHttpConnection {
    private static ExecutorService executor;

    public static void init() {
        executor = Executors.newSingleThreadExecutor();
    }

    public static void release() {
        executor.shutdownNow();
        executor = null;
    }
}
