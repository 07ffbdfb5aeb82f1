package com.zenvavik.app.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Two shared pools for work off the main thread: the short pool for quick jobs, the long pool for
 * jobs that may take a while, such as compressing many photos.
 */
public class ThreadManager {

    private static ExecutorService shortPool;
    private static ExecutorService longPool;

    public static synchronized ExecutorService getShortPool() {
        if (shortPool == null) {
            shortPool = Executors.newFixedThreadPool(3);
        }
        return shortPool;
    }

    public static synchronized ExecutorService getLongPool() {
        if (longPool == null) {
            longPool = Executors.newFixedThreadPool(5);
        }
        return longPool;
    }
}
