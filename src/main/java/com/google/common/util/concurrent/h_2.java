package com.google.common.util.concurrent;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Builder whose settings are applied to every thread made by the factory that b() returns. A
 * setting left null keeps the underlying factory's default.
 */
public final class h_2 {
    private Integer c = null;
    private ThreadFactory e = null;
    private Boolean b = null;
    private String a = null;
    private Thread.UncaughtExceptionHandler d = null;

    private static ThreadFactory c(h_2 threadFactoryBuilder) {
        String str = threadFactoryBuilder.a;
        Boolean bool = threadFactoryBuilder.b;
        Integer num = threadFactoryBuilder.c;
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = threadFactoryBuilder.d;
        ThreadFactory threadFactory = threadFactoryBuilder.e;
        // Settings are copied into finals, so later setter calls on this builder leave factories
        // that were already built unchanged.
        final String str2 = str;
        final Boolean bool2 = bool;
        final Integer num2 = num;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler2 = uncaughtExceptionHandler;
        // With no factory set, threads come from Executors.defaultThreadFactory().
        final ThreadFactory threadFactory2 = threadFactory == null ? Executors.defaultThreadFactory() : threadFactory;
        // One counter is shared by all threads of this factory. For example, the format "w-%d"
        // gives "w-0", "w-1", and so on. No counter is made when no name format is set.
        final AtomicLong atomicLong = str == null ? null : new AtomicLong(0);
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread newThread = threadFactory2.newThread(runnable);
                String str = str2;
                if (str != null) {
                    AtomicLong counter = atomicLong;
                    // Never null here, because the counter exists whenever the format does.
                    Objects.requireNonNull(counter);
                    // The number is taken even if a later setter throws, which leaves a gap in the
                    // sequence.
                    newThread.setName(h_2.d(str, Long.valueOf(counter.getAndIncrement())));
                }
                Boolean bool = bool2;
                if (bool != null) {
                    newThread.setDaemon(bool.booleanValue());
                }
                Integer num = num2;
                if (num != null) {
                    newThread.setPriority(num.intValue());
                }
                Thread.UncaughtExceptionHandler uncaughtExceptionHandler = uncaughtExceptionHandler2;
                if (uncaughtExceptionHandler != null) {
                    newThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return newThread;
            }
        };
    }

    public h_2 f(String str) {
        // Formats once so that an invalid name format fails here rather than in newThread.
        d(str, Integer.valueOf(0));
        this.a = str;
        return this;
    }

    private static String d(String str, Object... objArr) {
        // Locale.ROOT keeps the formatted numbers the same under any default locale.
        return String.format(Locale.ROOT, str, objArr);
    }

    public h_2 e(boolean z) {
        this.b = Boolean.valueOf(z);
        return this;
    }

    /**
     * Each call builds a separate factory with its own counter starting at 0.
     */
    public ThreadFactory b() {
        return c(this);
    }
}
