/*
 * Lazily creates one process-wide holder of two executors: a cached thread pool for background
 * disk work and a MainExecutor that posts Runnables to the main looper. The static accessors
 * mainThread() and diskIO() go through get(), so the instance is built on first use from any
 * thread.
 */
package com.talrera.compose.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AppExecutors {

    private Executor diskIoExecutor;

    private MainExecutor mainExecutor;

    public static MainExecutor mainThread() {
        return get().mainExecutor;
    }

    public static Executor diskIO() {
        return get().diskIoExecutor;
    }

    private AppExecutors(Executor diskIoExecutor, MainExecutor mainThreadExecutor) {
        this.diskIoExecutor = diskIoExecutor;
        this.mainExecutor = mainThreadExecutor;
    }

    private AppExecutors() {
        // A cached pool creates threads on demand and reuses idle ones, so the number of threads
        // is unbounded.
        this(Executors.newCachedThreadPool(), new MainExecutor());
    }

    private static volatile AppExecutors instance;
    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a partly
     * constructed instance.
     */
    public static AppExecutors get() {
        if (instance == null) {
            synchronized (AppExecutors.class) {
                if (instance == null) {
                    instance = new AppExecutors();
                }
            }
        }
        return instance;
    }


    public static class MainExecutor implements Executor {

        private Handler handler;

        public MainExecutor() {
            this.handler = new Handler(Looper.getMainLooper());
        }

        public void clear() {
            // A null token removes every pending callback and message on this handler, delayed
            // ones included, and affects every caller of the shared executor.
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void execute(@NonNull Runnable runnable) {
            handler.post(runnable);
        }

        /**
         * delayed is in milliseconds relative to now.
         */
        public void post(@NonNull Runnable runnable, long delayed) {
            handler.postDelayed(runnable, delayed);
        }
    }
}
