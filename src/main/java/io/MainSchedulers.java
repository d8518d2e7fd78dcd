/*
 * Supplies an RxJava Scheduler bound to the main Looper. A holder class creates it lazily.
 * RxAndroidPlugins' init hook sees it once, and the override hook is applied on every
 * getMainScheduler call.
 */
package io;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.Scheduler;
import io.reactivex.android.plugins.RxAndroidPlugins;

import java.util.concurrent.Callable;

/**
 * 提供主线程调度器。
 */
public final class MainSchedulers {
    //此主scheduler
    private static final Scheduler lazyMainScheduler = RxAndroidPlugins.initMainThreadScheduler(new Callable<Scheduler>() {
        @Override public Scheduler call() throws Exception {
            // Touching the holder here loads it, so the Handler is only built when the init hook
            // calls this.
            return MainSchedulerHolder.mainScheduler;
        }
    });

    /**返回主线程调度程序*/
    public static Scheduler getMainScheduler() {
        return RxAndroidPlugins.onMainThreadScheduler(lazyMainScheduler);
    }

    /**
     * 延迟创建主线程调度器的持有类
     */
    private static final class MainSchedulerHolder {
        //main scheduler
        static final Scheduler mainScheduler = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
