/*
 * Stands in for Firebase's com.google.firebase.concurrent.ExecutorsRegistrar: the shared background,
 * lite and blocking executors, each made on first use.
 */
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;

import unnamed.LazyValue;

public final class ExecutorsRegistrar {
    private static final int CORES = Runtime.getRuntime().availableProcessors();

    public static final LazyValue BG_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(Math.max(2, CORES)));
    public static final LazyValue LITE_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(CORES));
    public static final LazyValue BLOCKING_EXECUTOR = new LazyValue(() -> Executors.newScheduledThreadPool(4));

    private ExecutorsRegistrar() {}
}
