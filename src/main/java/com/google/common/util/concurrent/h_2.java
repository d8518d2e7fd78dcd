/*
 * Builds a ThreadFactory that gets each thread from a backing factory, or from
 * Executors.defaultThreadFactory when none is set. It then applies each of the name format, daemon
 * flag, priority and uncaught-exception handler that is non-null. The setters store their values
 * and return the builder for chaining. build() may be called more than once, and each call gives a
 * separate factory with its own name counter.
 */
package com.google.common.util.concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builder whose settings are applied to every thread made by the factory that build() returns. A
 * setting left null keeps the underlying factory's default.
 */
public final class h_2 {
    private Integer priority = null;
    private ThreadFactory backingThreadFactory = null;
    private Boolean daemon = null;
    private String nameFormat = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;

    private static ThreadFactory doBuild(h_2 builder) {
        // Settings are copied into final locals, so setter calls made after build() leave an
        // already built factory unchanged.
        final String nameFormat = builder.nameFormat;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        final ThreadFactory backingThreadFactory = builder.backingThreadFactory == null
                ? Executors.defaultThreadFactory() : builder.backingThreadFactory;
        // The counter starts at 0 for each factory, so with the format "worker-%d" the threads are
        // named worker-0, worker-1 and so on.
        final AtomicLong counter = nameFormat == null ? null : new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread newThread = backingThreadFactory.newThread(runnable);
                if (nameFormat != null) {
                    // This cannot fail, since counter is non-null whenever nameFormat is.
                    Objects.requireNonNull(counter);
                    newThread.setName(format(nameFormat, counter.getAndIncrement()));
                }
                if (daemon != null) {
                    newThread.setDaemon(daemon);
                }
                if (priority != null) {
                    newThread.setPriority(priority);
                }
                if (uncaughtExceptionHandler != null) {
                    newThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return newThread;
            }
        };
    }

    public h_2 setNameFormat(String nameFormat) {
        // Formats once so that an invalid name format fails here rather than in newThread.
        format(nameFormat, 0);
        this.nameFormat = nameFormat;
        return this;
    }

    private static String format(String format, Object... args) {
        // Locale.ROOT keeps thread names independent of the default locale.
        return String.format(Locale.ROOT, format, args);
    }

    public h_2 setDaemon(boolean daemon) {
        this.daemon = daemon;
        return this;
    }

    public ThreadFactory build() {
        return doBuild(this);
    }
}
